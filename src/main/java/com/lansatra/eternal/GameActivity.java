/*
 * Game activity that logs create and resume events and gives GameCaffSDK the first chance at
 * activity results, falling back to the superclass only when the SDK does not claim them.
 */
package com.lansatra.eternal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.onlinegamedaily.GameCaffSDK;

import lyn.com.sdklib.BaseActivity;
import lyn.com.sdklib.DexUtil;

public class GameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(DexUtil.TAG, "--GameActivity--onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(DexUtil.TAG, "--GameActivity--onResume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when GameCaffSDK has handled the result;
        // super.onActivityResult runs only when it returns false, so each result is handled once.
        if (!GameCaffSDK.handleActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
