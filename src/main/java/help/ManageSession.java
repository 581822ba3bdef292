/*
 * Reads and writes string values in one private SharedPreferences file, and can wipe that whole
 * file.
 */
package help;

import android.content.Context;
import android.content.SharedPreferences;

public class ManageSession {

    /**
     * Replaced by a fresh editor on each setPreference call.
     */
    public static SharedPreferences.Editor editor;
    private static final String PREFS_NAME = "LoginStatusManage";

    public static boolean setPreference(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and reports whether the write succeeded, and that becomes
        // this method's result.
        return editor.commit();
    }

    public static String getPreference(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null, so callers such as TraxActivity
        // can call equalsIgnoreCase on the result directly.
        String value = settings.getString(key, "");
        return value;
    }

    /**
     * Empties the preferences file, also when no setPreference call has run in this process.
     */
    public static void clearShared(Context context) {
        context.getSharedPreferences(PREFS_NAME, context.MODE_PRIVATE).edit().clear().commit();
    }

}
