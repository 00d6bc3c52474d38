package norromex.islamichijabselfie;

import static norromex.islamichijabselfie.Steps.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameStepTest {

    @Test
    public void pickedPhotoShowsInTheStep() throws Exception {
        MainActivity activity = start();
        tap(find(activity, R.id.startBtn));
        pickPhoto(activity, Color.RED);
        ImageView userImage = MainActivity.frameFragment.requireView().findViewById(R.id.userImage);
        assertNotNull(userImage.getDrawable());
    }
}
