/*
 * Robolectric tests of the border step, with native graphics so the pixels of drawn views can be
 * read. They cover the bottom bar toggling the border list and the stroke editor, and locked
 * borders that unlock only after a watched ad and stay unlocked through the stored set. They also
 * cover drag, pinch and turn gestures once a border is chosen, the stroke's width and colour, and
 * handing the container on to the save step.
 */
package norromex.islamichijabselfie;

import static android.view.MotionEvent.*;
import static norromex.islamichijabselfie.FrameStepTest.shown;
import static norromex.islamichijabselfie.MainActivity.*;
import static norromex.islamichijabselfie.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerView;

import adstandin.RewardedAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderStepTest {

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preference key under which the border step keeps its unlocked positions.
     */
    final String key = app.getString(R.string.borderKey);

    @After
    public void noAdWatched() {
        // Reset after every test so that a watched ad in one test cannot unlock items in the next.
        RewardedAd.setAdWatchedForTest(false);
    }

    int lockMark(int position) {
        // VISIBLE while the row at position is locked, GONE once it is unlocked.
        return item(borderFragment, R.id.borderRv, position).findViewById(R.id.lockMark).getVisibility();
    }

    void answerUnlockDialog(int button) {
        // Row 1 is tapped each time, so every call is another unlock attempt on the same border;
        // either button must close the dialog.
        tap(item(borderFragment, R.id.borderRv, 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(button));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomBarTogglesTheListAndTheEditorAndBackReturns() throws Exception {
        toBorderStep(Color.RED);
        View list = view(borderFragment, R.id.borderRv), editor = view(borderFragment, R.id.borderEditor);
        // The first tap shows the list. A second tap on the custom button hides the editor, and
        // two border taps show and then hide the list, so each button toggles its own panel.
        tap(view(borderFragment, R.id.bbBorderButton));
        assertEquals(View.VISIBLE, list.getVisibility());
        tap(view(borderFragment, R.id.bbCustomBorderButton));
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        tap(view(borderFragment, R.id.bbCustomBorderButton));
        assertEquals(View.GONE, editor.getVisibility());
        tap(view(borderFragment, R.id.bbBorderButton));
        tap(view(borderFragment, R.id.bbBorderButton));
        assertEquals(View.GONE, list.getVisibility());
        tap(view(borderFragment, R.id.bbBackButton));
        assertTrue(frameFragment.isVisible() && !borderFragment.isAdded());
    }

    @Test
    public void lockedBorderUnlocksOnlyAfterAWatchedAdAndStaysUnlocked() throws Exception {
        toBorderStep(Color.RED);
        tap(view(borderFragment, R.id.bbBorderButton));
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, lockMark(i));
        // NO, then YES without a watched ad: neither one unlocks row 1 or sets a border.
        answerUnlockDialog(DialogInterface.BUTTON_NEGATIVE);
        answerUnlockDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, lockMark(1));
        assertNull(((ImageView) view(borderFragment, R.id.border)).getDrawable());

        RewardedAd.setAdWatchedForTest(true);
        answerUnlockDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, lockMark(1));
        assertArrayEquals(new int[]{1}, SharedPreferencesClass.retrieveIntArray(app, key));

        // Entering again rebuilds the list from the stored set, so row 1 stays open and row 0 is
        // still locked.
        toBorderStep(Color.RED);
        tap(view(borderFragment, R.id.bbBorderButton));
        assertEquals(View.VISIBLE, lockMark(0));
        assertEquals(View.GONE, lockMark(1));
    }

    @Test
    public void storedUnlockedSetIsReadBackWhole() {
        assertArrayEquals(new int[0], SharedPreferencesClass.retrieveIntArray(app, key));
        SharedPreferencesClass.storeIntArray(app, key, new int[]{12, 0, 3});
        assertArrayEquals(new int[]{12, 0, 3}, SharedPreferencesClass.retrieveIntArray(app, key));
    }

    /** One touch event, a pointer at each (x, y); returns the image's matrix. */
    static float[] touch(ImageView image, int action, float... xy) {
        // Values pair up into pointers: (100, 100, 200, 100) gives two pointers with ids 0 and 1,
        // and an odd trailing value is ignored.
        int count = xy.length / 2;
        PointerProperties[] ids = new PointerProperties[count];
        PointerCoords[] points = new PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            points[i] = new PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void unlockedBorderLaysOverTheImageAndTurnsOnTheGestures() throws Exception {
        // Position 2 is stored as unlocked beforehand, so it can be chosen without going through
        // the ad.
        SharedPreferencesClass.storeIntArray(app, key, new int[]{2});
        toBorderStep(Color.RED);
        ImageView image = view(borderFragment, R.id.userImage);
        touch(image, ACTION_DOWN, 10, 10);
        // Before a border is chosen, a drag of 30 by 20 leaves the matrix untranslated, so the
        // gestures are off.
        assertEquals(0, touch(image, ACTION_MOVE, 40, 30)[Matrix.MTRANS_X], 0);

        tap(view(borderFragment, R.id.bbBorderButton));
        tap(item(borderFragment, R.id.borderRv, 2));
        assertEquals(Color.rgb(30, 60, 200), shown(view(borderFragment, R.id.border)).getPixel(0, 0));
        touch(image, ACTION_DOWN, 10, 10);
        float[] dragged = touch(image, ACTION_MOVE, 40, 30);
        assertEquals(30, dragged[Matrix.MTRANS_X], 0.01);
        assertEquals(20, dragged[Matrix.MTRANS_Y], 0.01);
        touch(image, ACTION_UP, 40, 30);

        touch(image, ACTION_DOWN, 100, 100);
        // Pointer index 1 goes down, starting a pinch with the two pointers 100 apart.
        touch(image, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Moving the second pointer to (300, 100) doubles the spread from 100 to 200, so the scale
        // is 2.
        assertEquals(2, touch(image, ACTION_MOVE, 100, 100, 300, 100)[Matrix.MSCALE_X], 0.01);
        // The second pointer is now 100 below the first. The spread is the same 100, so the scale
        // is back to 1, and the line has turned 90 degrees: cos 0 on MSCALE_X, sine magnitude 1 on
        // MSKEW_X.
        float[] turned = touch(image, ACTION_MOVE, 100, 100, 100, 200);
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01);
        assertEquals(1, Math.abs(turned[Matrix.MSKEW_X]), 0.01);
    }

    @Test
    public void strokeTakesTheBarsWidthAndThePickedColour() throws Exception {
        toBorderStep(Color.RED);
        tap(view(borderFragment, R.id.bbCustomBorderButton));
        SeekBar width = view(borderFragment, R.id.borderWidthBar);
        View stroke = view(borderFragment, R.id.customBorder);
        width.setProgress(20);
        // The bar's progress becomes the photo's margin, so with a 20 stroke x 15 falls inside the
        // black band and x 25 is clear.
        assertEquals(20, ((FrameLayout.LayoutParams) view(borderFragment, R.id.userImage).getLayoutParams()).leftMargin);
        assertEquals(Color.BLACK, Util.GetBitmapFromLayout(stroke).getPixel(15, 100));
        assertEquals(0, Util.GetBitmapFromLayout(stroke).getPixel(25, 100));

        tap(view(borderFragment, R.id.borderColorBtn));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView)).selectByHsvColor(Color.BLUE);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.BLUE, Util.GetBitmapFromLayout(stroke).getPixel(15, 100));
        // Widening to 30 keeps the chosen blue and now also covers x 25.
        width.setProgress(30);
        assertEquals(Color.BLUE, Util.GetBitmapFromLayout(stroke).getPixel(25, 100));
    }

    @Test
    public void nextHandsTheWholeContainerToTheSaveStep() throws Exception {
        toBorderStep(Color.RED);
        ((SeekBar) view(borderFragment, R.id.borderWidthBar)).setProgress(10);
        // Runs posted work so that the new width is laid out before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        tap(view(borderFragment, R.id.bbNextButton));
        assertTrue(saveFragment.isVisible());
        assertSame(MyBitmap.getBitmap_transfer(), shown(view(saveFragment, R.id.userImage)));
        // The 10-wide stroke is part of the captured image, so x 5 is black.
        assertEquals(Color.BLACK, MyBitmap.getBitmap_transfer().getPixel(5, 100));
    }
}
