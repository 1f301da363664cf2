/*
 * Reads and writes string values in a private shared-preferences file named session. The get
 * method returns null for a key never set, and set stores its value with apply, which writes to
 * disk in the background.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context, int kind) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
