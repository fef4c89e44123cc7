// Stand-in for the SDK framework (lyn.com.sdklib): the game's activity, current once created.
package lyn.com.sdklib;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
