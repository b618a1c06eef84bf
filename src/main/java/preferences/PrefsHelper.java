/*
 * Shared wrapper over one SharedPreferences file. getInstance creates it on the first call, and
 * put, get and remove read and write typed values by key.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static PrefsHelper instance;
    public final SharedPreferences prefs;

    /**
     * Writes only String, Boolean, Float, Integer or Long values. Any other type, or null, leaves
     * the file unchanged, though apply still runs. apply writes in the background.
     */
    public <T> void put(String key, T data) {
        SharedPreferences.Editor editor = prefs.edit();
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        if (type == String.class) {
            return (T) prefs.getString(key, "");
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        } else if (type == Float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, 0));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        } else if (type == Long.class) {
            return (T) Long.valueOf(prefs.getLong(key, 0L));
        } else {
            return null;
        }
    }

    /**
     * The first call's name decides the file; later calls return that same instance whatever name
     * they pass.
     */
    public static PrefsHelper getInstance(String name, Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context, name);
        }
        return instance;
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
