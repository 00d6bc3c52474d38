/*
 * Robolectric tests of the frame step, with native graphics for pixel reads. They cover a picked
 * red photo, frames replacing each other over it, and the captured container handed to the border
 * step. They also cover a cancelled pick followed by Back to landing.
 */
package norromex.islamichijabselfie;

import static norromex.islamichijabselfie.MainActivity.*;
import static norromex.islamichijabselfie.Steps.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameStepTest {

    static Bitmap shown(ImageView image) {
        // The view must hold a BitmapDrawable; any other drawable, or none at all, makes this
        // throw.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoGetsAFrameAndGoesOnToTheBorderStep() throws Exception {
        MainActivity activity = start();
        tap(view(landingFragment, R.id.startBtn));
        pickPhoto(activity, Color.RED);
        assertEquals(Color.RED, shown(view(frameFragment, R.id.userImage)).getPixel(50, 50));
        tap(item(frameFragment, R.id.frameRv, 0));
        assertEquals(Color.rgb(240, 140, 0), shown(view(frameFragment, R.id.frame)).getPixel(0, 0));
        tap(item(frameFragment, R.id.frameRv, 2));
        // The second frame replaces the first rather than stacking on top of it.
        assertEquals(Color.rgb(0, 140, 140), shown(view(frameFragment, R.id.frame)).getPixel(0, 0));

        tap(view(frameFragment, R.id.bbNextButton));
        assertTrue(borderFragment.isVisible() && !frameFragment.isVisible());
        Bitmap handedOn = shown(view(borderFragment, R.id.userImage));
        // Same instance: the border step shows exactly the bitmap stored in MyBitmap.
        assertSame(MyBitmap.getBitmap_transfer(), handedOn);
        // The centre still shows the photo and the corner the last frame, so the capture holds
        // both layers.
        assertEquals(Color.RED, handedOn.getPixel(handedOn.getWidth() / 2, handedOn.getHeight() / 2));
        assertEquals(Color.rgb(0, 140, 140), handedOn.getPixel(1, 1));
    }

    @Test
    public void cancelledPickLeavesTheStepAndBackReturnsToLanding() throws Exception {
        MainActivity activity = start();
        tap(view(landingFragment, R.id.startBtn));
        pickPhoto(activity, null);
        // With no result, the photo view stays empty.
        assertNull(((ImageView) view(frameFragment, R.id.userImage)).getDrawable());
        tap(view(frameFragment, R.id.bbBackButton));
        assertTrue(landingFragment.isVisible() && !frameFragment.isAdded());
    }
}
