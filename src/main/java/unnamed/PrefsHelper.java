/*
 * Reads and writes string values in the private "settings" preferences file, which is looked up
 * again on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, each kept as text.
 */
public class PrefsHelper {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when the key was never saved.
     */
    public static String getSettings(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void saveSettings(Context context, String key, String value) {
        // apply writes to storage asynchronously, but a following getSettings in this process
        // already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The stored setting as a number, 0 when the key was never saved.
     */
    public static int getLocation(Context context, String key) {
        // Parses the stored text, so a saved value that is not an integer, such as "abc", throws
        // NumberFormatException.
        return Integer.parseInt(preferences(context).getString(key, "0"));
    }
}
