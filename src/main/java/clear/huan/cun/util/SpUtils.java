/*
 * Wraps one private SharedPreferences file chosen by name, and reads and writes strings in it.
 */
package clear.huan.cun.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称打开的 SharedPreferences，存取字符串。
 */
public class SpUtils {

    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putValue(String key, String value) {
        // apply writes to disk in the background but updates memory at once, so a following
        // getValue already sees the value.
        sp.edit().putString(key, value).apply();
    }
}
