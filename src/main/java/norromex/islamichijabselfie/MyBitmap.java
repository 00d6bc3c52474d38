/*
 * Holds one bitmap in a static field: the step that is leaving writes it and the step that opens
 * reads it. Each write replaces the last, and the field is null until the first write.
 */
package norromex.islamichijabselfie;

import android.graphics.Bitmap;

/**
 * Carries the composed image from one step to the next.
 */
public class MyBitmap {

    private static Bitmap bitmap_transfer;

    public static Bitmap getBitmap_transfer() {
        return bitmap_transfer;
    }

    public static void setBitmap_transfer(Bitmap bitmap) {
        bitmap_transfer = bitmap;
    }
}
