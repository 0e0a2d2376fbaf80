/*
 * Each call opens the same private preferences file and picks the typed accessor from the runtime
 * class of the value or default passed in, so a key must be written and read with the same kind of
 * value.
 */
package h;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; a value is read and written by its type (boolean or long).
 */
public class PreferenceHelper {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        // Anything that is not a Boolean is cast to Long, so the default must be a Long: passing 0
        // instead of 0L throws ClassCastException.
        return prefs(context).getLong(key, (Long) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        // apply() makes the value visible to the next get at once and writes the file in the
        // background.
        editor.apply();
    }
}
