/*
 * Robolectric tests of the save step. They cover saving with the media permission granted up front
 * or answered through Dexter's request, and sharing the saved picture as a JPEG content URI. They
 * also cover refusing to share before a save, Home asking first before it unwinds to landing, and
 * Back keeping the border step's chosen border.
 */
package norromex.islamichijabselfie;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static norromex.islamichijabselfie.MainActivity.*;
import static norromex.islamichijabselfie.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveStepTest {

    /**
     * Taps Next on the border step reached with a red photo, so the save step shows that composed
     * image.
     */
    static MainActivity toSaveStep() throws Exception {
        MainActivity activity = toBorderStep(Color.RED);
        tap(view(borderFragment, R.id.bbNextButton));
        return activity;
    }

    @Test
    public void saveWithPermissionThenShareSendsTheSavedPicture() throws Exception {
        // Granted before starting, so the saved toast follows the Save tap directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
        MainActivity activity = toSaveStep();
        tap(view(saveFragment, R.id.bbSaveButton));
        assertEquals("Photo Saved!", ShadowToast.getTextOfLatestToast());

        // Sharing works only after a save; shareBeforeSaveShowsNotSaved checks the other case.
        tap(view(saveFragment, R.id.bbShareButton));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The picture goes out as a content URI, not a file path, and the text names the app.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void saveWaitsForTheAnswerToThePermissionRequest() throws Exception {
        MainActivity activity = toSaveStep();
        // Denied first, then granted, on the same step; each Save tap starts a fresh request
        // because the previous one has ended.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            tap(view(saveFragment, R.id.bbSaveButton));
            // The user answers Dexter's request, which ends it.
            Activity asking = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode,
                    new String[]{READ_MEDIA_IMAGES}, new int[]{answer});
            assertEquals(answer == PackageManager.PERMISSION_GRANTED ? "Photo Saved!" : "Please grant permissions",
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareBeforeSaveShowsNotSaved() throws Exception {
        MainActivity activity = toSaveStep();
        tap(view(saveFragment, R.id.bbShareButton));
        assertEquals(activity.getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeAsksFirstThenYesUnwindsToLandingAndNoStays() throws Exception {
        MainActivity activity = toSaveStep();
        tap(view(saveFragment, R.id.bbHomeButton));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.BackHomeDescription),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // The step is still visible after NO, so the dismissed dialog did not start the unwind.
        assertTrue(saveFragment.isVisible());

        tap(view(saveFragment, R.id.bbHomeButton));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(landingFragment.isVisible());
        // YES pops every step, so all three later fragments are removed, not just hidden.
        assertFalse(frameFragment.isAdded() || borderFragment.isAdded() || saveFragment.isAdded());
    }

    @Test
    public void backReturnsToTheBorderStepStillShowingItsBorder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Position 0 is stored as unlocked so it can be chosen without going through the ad.
        SharedPreferencesClass.storeIntArray(app, app.getString(R.string.borderKey), new int[]{0});
        toBorderStep(Color.RED);
        tap(view(borderFragment, R.id.bbBorderButton));
        tap(item(borderFragment, R.id.borderRv, 0));
        ImageView border = view(borderFragment, R.id.border);
        Drawable chosen = border.getDrawable();
        assertNotNull(chosen);
        tap(view(borderFragment, R.id.bbNextButton));

        tap(view(saveFragment, R.id.bbBackButton));
        assertTrue(borderFragment.isVisible());
        // Same drawable instance: the border step was hidden, not rebuilt, while the save step was
        // on top, and Back removed only the save step.
        assertSame(chosen, border.getDrawable());
    }
}
