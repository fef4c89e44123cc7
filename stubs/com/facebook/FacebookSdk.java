// Stand-in for the Facebook SDK: only remembers that it was initialised.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
        Log.d("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
