/*
 * Runs the whole host sequence once: launch, stored level and server, init, sign-in, entering the
 * game, a level report, a purchase, logout, both review prompts and the exit dialog. It asserts
 * nothing. Each call's logs are printed as they happen, and the last line reports whether the exit
 * dialog is showing.
 */
package com.lansatra.eternal;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import lyn.com.sdklib.DexUtil;
import lyn.com.sdklib.SDCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app as Android would, then does the lyn.com.sdklib host's part. Run with
 * mvn test -Dtest=HostExample; the logs go to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        // Sends every Android log line to stdout as it is written, instead of only keeping it for
        // ShadowLog queries.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lansatra.eternal");
        // Must run before the SDCard writes, because getContext reads the activity that is set
        // while GameActivity is created.
        Robolectric.buildActivity(GameActivity.class, launch).setup();
        Context context = DexUtil.getSdkManagerInstance().getContext();
        SDCard.putString("Level", "12", context);
        SDCard.putString("ServerNo", "3", context);

        Source source = new Source();
        source.initAfter(new HashMap<String, String>());
        source.loginBefore();
        source.loginSuccess("ok");
        source.enterGameAfter(new HashMap<String, String>(), "");
        source.levelAfter(new HashMap<String, String>(), "");
        Map<String, String> pay = new HashMap<>();
        pay.put("ProductID", "1");
        pay.put("PayMoney", "65");
        source.callPayAfter(pay, "A1");
        source.logout();
        // The two review dialogs opened here are never answered.
        new GradeSystem().execute("");
        new UnityMessage().execute("");
        // The exit dialog opens last, so getLatestAlertDialog on the next line returns it.
        source.exitApp();
        System.out.println("dialog shown: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
