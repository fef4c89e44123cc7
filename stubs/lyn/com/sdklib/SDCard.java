// Stand-in for the SDK framework (lyn.com.sdklib): values the game stores, in one SharedPreferences file.
package lyn.com.sdklib;

import android.content.Context;
import android.content.SharedPreferences;

public class SDCard {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("sdklib", Context.MODE_PRIVATE);
    }

    public static String getString(String key, Context context) {
        return preferences(context).getString(key, null);
    }

    public static void putString(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }
}
