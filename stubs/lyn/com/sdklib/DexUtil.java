// Stand-in for the SDK framework (lyn.com.sdklib): its entry point; login would go to the game's server.
package lyn.com.sdklib;

import android.util.Log;

public class DexUtil {
    public static final String TAG = "SdkLib";
    private static final SdkManager MANAGER = new SdkManager();

    public static SdkManager getSdkManagerInstance() {
        return MANAGER;
    }

    public static void login(String user, String password, String token) {
        Log.d(TAG, "login user=" + user + " password=" + password + " token=" + token);
    }
}
