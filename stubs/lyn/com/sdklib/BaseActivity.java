// Stand-in for the SDK framework (lyn.com.sdklib): the game's activity, current once created,
// that handles the results the publisher SDK leaves.
package lyn.com.sdklib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(DexUtil.TAG, "BaseActivity onActivityResult " + requestCode);
    }
}
