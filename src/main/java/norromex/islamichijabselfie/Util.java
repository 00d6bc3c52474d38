/*
 * Static helpers shared by the steps. They cover moving between fragments on the activity's back
 * stack, capturing a view into a bitmap, showing and hiding views, small int-array operations used
 * with the stored sets, reading bitmaps from assets, and the unlock confirmation dialog.
 */
package norromex.islamichijabselfie;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Util {

    public interface OnClickListener {
        void onYesClick(DialogInterface dialogInterface);
    }

    /** The back stack remembers the step, so GoBack returns to from as it was. */
    public static void nextFragment(MainActivity activity, Fragment from, Fragment to) {
        // from must already be added and to must not be. Each call adds one back stack entry, so
        // going from landing to the save step leaves three.
        activity.getSupportFragmentManager().beginTransaction()
                .hide(from)
                .add(R.id.container, to)
                .addToBackStack(null)
                .commit();
    }

    /** Steps back one screen; on the first screen there is nothing to pop. */
    public static void GoBack(MainActivity activity) {
        // popBackStack is asynchronous; the pop runs when the main thread's queue reaches it.
        activity.getSupportFragmentManager().popBackStack();
    }

    public static void SetBitmapFromActivity(ImageView imageView) {
        imageView.setImageBitmap(MyBitmap.getBitmap_transfer());
    }

    public static Bitmap GetBitmapFromLayout(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. A 400 by 300 view gives a 400 by 300 bitmap, and draw includes its children.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void ShowNHideViews(View show, View... hide) {
        // A null show only hides views; every view passed in hide must be non-null.
        if (show != null) show.setVisibility(View.VISIBLE);
        for (View view : hide) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean contains(int[] array, int value) {
        for (int item : array) {
            if (item == value) return true;
        }
        return false;
    }

    public static int[] addToArray(int[] array, int value) {
        // Copies into a new array one element longer, so {1} with 4 gives {1, 4}; the input array
        // is left as it was.
        int[] longer = Arrays.copyOf(array, array.length + 1);
        longer[array.length] = value;
        return longer;
    }

    /** The decoded asset, or null when it can't be read. */
    public static Bitmap GetBitmapFromAsset(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    public static void ShowUnlockItemDialogue(Context context, OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.unlockTitle)
                .setMessage(R.string.unlockDescription)
                .setPositiveButton("YES", (dialogInterface, i) -> listener.onYesClick(dialogInterface))
                .setNegativeButton("NO", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }
}
