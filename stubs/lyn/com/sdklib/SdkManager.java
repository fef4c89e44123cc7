// Stand-in for the SDK framework's manager (lyn.com.sdklib): the current activity and the way to Unity.
package lyn.com.sdklib;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class SdkManager {
    public Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public Context getContext() {
        return getActivity().getApplicationContext();
    }

    public void SdkToU3d(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
