/*
 * Checks under Robolectric that the app's launch intent opens GameActivity and that creating it
 * points the application, the SDK manager and Unity at that one activity. It then checks that an
 * activity result reaches both the publisher SDK and the base activity. Each expected call is
 * checked through the log message it writes, read back with HostCallsTest.logs.
 */
package com.lansatra.eternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import lyn.com.sdklib.DexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void appStartsGameActivityAsTheCurrentActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lansatra.eternal");
        // The manifest's launcher entry must name GameActivity, or the activity built below would
        // not be the one Android starts.
        assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(GameActivity.class, launch).setup().get();
        assertTrue(activity.getApplication() instanceof BaseApplication);
        // Both must be the very same object, because the SDK manager reads its activity from
        // UnityPlayer.currentActivity, which has to be set during setup.
        assertSame(activity, DexUtil.getSdkManagerInstance().getActivity());
        assertSame(activity, UnityPlayer.currentActivity);
        // Comparing the whole list means setup writes nothing else under the SDK tag, such as a
        // login.
        assertEquals(Arrays.asList("--GameActivity--onCreate", "--GameActivity--onResume"),
                HostCallsTest.logs(DexUtil.TAG));
    }

    @Test
    public void resultGoesToGameCaffFirstThenToTheBaseActivity() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // Clears the logs from setup and from the request, so only what the result delivery writes
        // is compared.
        ShadowLog.reset();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // Request code 7 must arrive unchanged at the publisher SDK here and at the base activity
        // on the next line.
        assertEquals(Arrays.asList("handleActivityResult requestCode=7"), HostCallsTest.logs("GameCaffSDK"));
        assertEquals(Arrays.asList("BaseActivity onActivityResult 7"), HostCallsTest.logs(DexUtil.TAG));
    }
}
