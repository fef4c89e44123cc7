/*
 * Drives Source, GradeSystem and UnityMessage as the SDK framework would, and checks each outcome
 * through the log tags of the publisher SDK, the SDK framework, Unity and Source. Every test
 * starts from a freshly set-up GameActivity, a stored level 12 and server 3, a store that gives no
 * answer and refuses payment, and an empty log. Tests that need other behaviour call setStore or
 * signInNextWithoutSid before calling Source. The sign-in checks work because signIn calls its
 * delegate at once, so the login is logged before the assertions run.
 */
package com.lansatra.eternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.onlinegamedaily.GameCaffSDK;
import com.onlinegamedaily.billing.SkuDetails;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lyn.com.sdklib.DexUtil;
import lyn.com.sdklib.ExtInterface;
import lyn.com.sdklib.SDCard;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK framework's calls on Source, GradeSystem and UnityMessage. */
@RunWith(RobolectricTestRunner.class)
public class HostCallsTest {
    /**
     * Unity log lines read "object.method: message", so this prefix is what comes before the JSON
     * price table in each message sent to the game.
     */
    private static final String PRICES = "GameCenter.GetRechargeFromSDK: ";
    private Activity activity;
    private Source source = new Source();

    /**
     * Returns the messages logged under one tag since the last ShadowLog.reset, oldest first;
     * GameActivityTest uses it too.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void launch() {
        // The activity must exist before the SDCard writes, because the SDK manager's context
        // comes from UnityPlayer.currentActivity, which is set when the activity is created.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        SDCard.putString("Level", "12", DexUtil.getSdkManagerInstance().getContext());
        SDCard.putString("ServerNo", "3", DexUtil.getSdkManagerInstance().getContext());
        // GameCaffSDK keeps its store in static fields, so each test puts it back to no answer and
        // no payment rather than keeping an earlier test's setStore.
        GameCaffSDK.setStore(null, false);
        // Drops the setup's logs so each test compares only what its own calls write.
        ShadowLog.reset();
    }

    @Test
    public void initAfterInitialisesFacebookOnceAndSetsAppInfo() {
        source.initAfter(new HashMap<String, String>());
        source.initAfter(new HashMap<String, String>());
        assertTrue(FacebookSdk.isInitialized());
        // Two initAfter calls but only one sdkInitialize log, so Source must initialise Facebook
        // only once.
        assertEquals(1, logs("FacebookSdk").size());
        assertTrue(logs("GameCaffSDK").get(0).startsWith("setAppInfo " + activity + " appID="));
    }

    @Test
    public void signInHandsTheSidToTheFramework() {
        source.loginBefore();
        source.loginSuccess("ok");
        String sid = GameCaffSDK.getUserInfo(activity).sid;
        // The login gets an empty user and password and the signed-in user's sid as its token; the
        // list holds one entry, so login ran once.
        assertEquals(Arrays.asList("login user= password= token=" + sid), logs(DexUtil.TAG));
        assertTrue(logs("SOURCE").contains("loginSuccessok"));
    }

    @Test
    public void signInWithNoSidSignsOutAndSignsInAgain() {
        // Makes the first signIn come back with a null sid. The expected log shows Source
        // answering with signOut and a second signIn, and only the second sid reaches the login.
        GameCaffSDK.signInNextWithoutSid();
        source.loginBefore();
        String sid = GameCaffSDK.getUserInfo(activity).sid;
        assertEquals(Arrays.asList("signIn sid=null", "signOut", "signIn sid=" + sid), logs("GameCaffSDK"));
        assertEquals(Arrays.asList("login user= password= token=" + sid), logs(DexUtil.TAG));
    }

    @Test
    public void failedLoginShowsSignInAgain() {
        source.loginFail("denied");
        assertTrue(logs("GameCaffSDK").get(0).startsWith("signIn sid="));
    }

    @Test
    public void logoutSignsOutThenSignsIn() {
        source.logout();
        List<String> calls = logs("GameCaffSDK");
        assertEquals("signOut", calls.get(0));
        assertTrue(calls.get(1).startsWith("signIn sid="));
        // Exactly one SdkLib entry, so the sign-in that follows signOut still leads to exactly one
        // login.
        assertEquals(1, logs(DexUtil.TAG).size());
    }

    /**
     * Sends a purchase for one product id through callPayAfter, with PayMoney 65 and order id A1.
     */
    private void pay(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("PayMoney", "65");
        source.callPayAfter(map, "A1");
    }

    @Test
    public void purchaseAsksTheStoreForTheMappedSku() {
        pay("1");
        // Product 1 maps to sku com.lansatra.eternal.120. Server 3 and level 12 come from the
        // stored values, and the mark joins order id A1 and money 65 with a separator. Because the
        // default store refuses payment, onCancel runs, and the next line checks Source's cancel
        // log.
        assertEquals(Arrays.asList("payWithProductID sku=com.lansatra.eternal.120 server=3 mark=A1[@*L_Y_N*@]65 level=12"),
                logs("GameCaffSDK"));
        assertTrue(logs("SOURCE").contains("出错或支付取消"));
    }

    @Test
    public void paidPurchaseLogsTheSkuDetails() {
        SkuDetails sku = new SkuDetails("com.lansatra.eternal.980", "TWD", "NT$550", 5.5);
        GameCaffSDK.setStore(Arrays.asList(sku), true);
        pay("99999");
        // Product 99999 must map to sku com.lansatra.eternal.980. Any other sku would find no
        // details, and the logged text would end in null instead of the details.
        assertTrue(logs("SOURCE").contains("支付成功" + sku));
    }

    @Test
    public void unknownProductCallsNoStore() {
        pay("8");
        // Product 8 has no sku mapping, so not even payWithProductID is logged.
        assertTrue(logs("GameCaffSDK").isEmpty());
    }

    @Test
    public void exitDialogShowsAndCancelCloses() {
        source.exitApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("確定要退出嗎?", shadowOf(dialog).getTitle().toString());
        assertEquals("確定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog is dismissed through the main looper after the click, so the looper must run
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void levelReportTracksTheStoredServerAndLevel() {
        source.levelAfter(new HashMap<String, String>(), "");
        // The achievement event comes first, then trackAccount with the stored server 3 and level
        // 12.
        assertEquals(Arrays.asList("evtUnlockedAchievement", "trackAccount server=3 level=12"), logs("GameCaffSDK"));
    }

    @Test
    public void priceTableIsSentAgainWhenTheStoreDoesNotAnswer() throws Exception {
        // With no store set, the query answers null, and the expected result is two identical
        // messages: the table is unchanged by the null answer.
        source.enterGameAfter(new HashMap<String, String>(), "");
        List<String> sent = logs("Unity");
        assertEquals(2, sent.size());
        assertEquals(sent.get(0), sent.get(1));
        JSONArray table = new JSONArray(sent.get(0).substring(PRICES.length()));
        // There are ten products; the last entry, product 99999, has price NT$550 and money 550.
        assertEquals(10, table.length());
        assertEquals("{\"Product_id\":\"99999\",\"Price\":\"NT$550\",\"Money\":\"550\"}", table.get(9).toString());
    }

    @Test
    public void storePricesReplaceTheTableAndSkipNullSkus() {
        // Only sku com.lansatra.eternal.600 exists, so the query returns null for every other
        // product. The expected table keeps just product 2, so null entries are dropped, and an
        // amount of 10 shows as Money 1000.0.
        GameCaffSDK.setStore(Arrays.asList(new SkuDetails("com.lansatra.eternal.600", "USD", "US$10", 10)), false);
        source.enterGameAfter(new HashMap<String, String>(), "");
        // Index 1 is the second message sent, the one built from the store's answer.
        assertEquals(PRICES + "[{\"Product_id\":\"2\",\"Price\":\"US$10\",\"Money\":\"1000.0\"}]", logs("Unity").get(1));
    }

    /**
     * Runs an extension with parameter "p", which must return null and show a dialog. It then
     * presses one button on the latest dialog and idles the main looper so the click's logs are
     * written. It returns every UnityMessage log so far.
     */
    private List<String> review(ExtInterface ext, int button) {
        assertNull(ext.execute("p"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return logs("UnityMessage");
    }

    @Test
    public void reviewPromptLogsTheButtonPressed() {
        assertEquals(Collections.singletonList("用户点击了评分"), review(new GradeSystem(), DialogInterface.BUTTON_POSITIVE));
        // Logs are not reset between the two calls, so the second press's log is at index 1, after
        // the first one's.
        assertEquals("用户点击了评分", review(new UnityMessage(), DialogInterface.BUTTON_POSITIVE).get(1));
    }

    @Test
    public void reviewLaterAndRefuseReachTheirListenerMethods() {
        review(new GradeSystem(), DialogInterface.BUTTON_NEUTRAL);
        // The GradeSystem neutral press logs first, then the UnityMessage negative press; both go
        // under the UnityMessage tag.
        assertEquals(Arrays.asList("用户点击了下次评分", "用户点击拒绝评分"), review(new UnityMessage(), DialogInterface.BUTTON_NEGATIVE));
    }
}
