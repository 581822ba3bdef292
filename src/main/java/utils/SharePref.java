package utils;

import android.content.SharedPreferences;

/**
 * The login preferences, opened by MenuFragment and cleared on logout.
 */
public class SharePref {
    public static SharedPreferences loginPreferences;
}
