/*
 * Stores an int array as one comma-joined string under the given key and parses it back. Both
 * methods open the same preferences file, named after the package, so a stored array is read back
 * in the same order.
 */
package norromex.islamichijabselfie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps int arrays in the app's preferences as comma-separated text, so they survive a restart.
 */
public class SharedPreferencesClass {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void storeIntArray(Context context, String key, int[] array) {
        StringBuilder stored = new StringBuilder();
        for (int value : array) {
            // A comma goes only between values, so {12, 0, 3} becomes "12,0,3" and an empty array
            // becomes the empty string.
            if (stored.length() > 0) stored.append(',');
            stored.append(value);
        }
        preferences(context).edit().putString(key, stored.toString()).apply();
    }

    /** The stored array, or an empty one when nothing is stored under the key. */
    public static int[] retrieveIntArray(Context context, String key) {
        String stored = preferences(context).getString(key, "");
        // Because an empty array is stored as the empty string, it also comes back as an empty
        // array, the same as a missing key.
        if (stored.isEmpty()) return new int[0];
        String[] values = stored.split(",");
        int[] array = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = Integer.parseInt(values[i]);
        }
        return array;
    }
}
