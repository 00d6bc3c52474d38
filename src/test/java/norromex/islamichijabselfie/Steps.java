/*
 * Drives the app through Robolectric as a user would, using the fragments MainActivity keeps in
 * static fields. Every click drains the main looper before the next lookup. Until then, work the
 * click posts, such as a fragment change, has not run, and the lookups see the old screen.
 * toBorderStep chains launch, the start button, the photo picker and the next button, so tests can
 * begin at the border step.
 */
package norromex.islamichijabselfie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** Walks the app as a user would. */
class Steps {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tap(View view) {
        view.performClick();
        // Runs everything posted to the main thread so far, so the caller sees the click's effects
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View item(Fragment step, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // asking for an off-screen item throws NullPointerException here.
        return ((RecyclerView) view(step, listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends View> T view(Fragment step, int id) {
        return step.requireView().findViewById(id);
    }

    /** Answers the picker with a photo of this colour, or cancels it for null. */
    static void pickPhoto(MainActivity activity, Integer color) throws Exception {
        tap(view(MainActivity.frameFragment, R.id.bbGalleryButton));
        // Takes and removes the intent the gallery button started; it is null if the tap started
        // nothing.
        Intent request = shadowOf(activity).getNextStartedActivity(), result = null;
        if (color != null) {
            Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // The temp file is left in the system temp folder after the test.
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result = new Intent().setData(Uri.fromFile(file));
        }
        // Delivers the answer to the activity as the result of that request, so it takes the same
        // path as a real picker reply.
        shadowOf(activity).receiveResult(request, color == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * color is a primitive int here, so this path always picks a photo and never cancels.
     */
    static MainActivity toBorderStep(int color) throws Exception {
        MainActivity activity = start();
        tap(view(MainActivity.landingFragment, R.id.startBtn));
        pickPhoto(activity, color);
        tap(view(MainActivity.frameFragment, R.id.bbNextButton));
        return activity;
    }
}
