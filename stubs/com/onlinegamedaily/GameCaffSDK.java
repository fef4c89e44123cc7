// Stand-in for the publisher SDK (sign-in, store, review, tracking). There is no store here: it
// answers unpaid and with no products, unless a test's own call to setStore says otherwise.
package com.onlinegamedaily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.onlinegamedaily.billing.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameCaffSDK {
    private static final String TAG = "GameCaffSDK";
    private static GCUserInfo user;
    private static boolean nextSignInWithoutSid;
    private static List<SkuDetails> store;
    private static boolean pays;

    public interface SignInDelegete {
        void didPassport();
    }

    public interface PaymentListener {
        void onPayment(SkuDetails skuDetails);

        void onCancel();
    }

    public interface ProductQueringListener {
        void onQuery(List<SkuDetails> skus);
    }

    public interface storeReviewListener {
        void onClickReview();

        void onClickWait();

        void onClickRefuse();
    }

    /** For tests: the store's products (null: no store answer), and whether a payment goes through. */
    public static void setStore(List<SkuDetails> products, boolean paying) {
        store = products;
        pays = paying;
    }

    /** For tests: the next sign-in comes back with no sid. */
    public static void signInNextWithoutSid() {
        nextSignInWithoutSid = true;
    }

    public static void setAppInfo(Activity activity, String appID, String appKey, String fuid) {
        Log.d(TAG, "setAppInfo " + activity + " appID=" + appID + " appKey=" + appKey + " fuid=" + fuid);
    }

    public static void signIn(Activity activity, SignInDelegete delegate) {
        user = new GCUserInfo();
        user.sid = nextSignInWithoutSid ? null : UUID.randomUUID().toString();
        nextSignInWithoutSid = false;
        Log.d(TAG, "signIn sid=" + user.sid);
        delegate.didPassport();
    }

    public static GCUserInfo getUserInfo(Activity activity) {
        return user;
    }

    public static void signOut(Activity activity) {
        user = null;
        Log.d(TAG, "signOut");
    }

    public static void queryWithProducts(Activity activity, List<String> products, ProductQueringListener listener) {
        Log.d(TAG, "queryWithProducts " + products);
        if (store == null) {
            listener.onQuery(null);
            return;
        }
        List<SkuDetails> skus = new ArrayList<>();
        for (String product : products) {
            skus.add(find(product));
        }
        listener.onQuery(skus);
    }

    public static void payWithProductID(Activity activity, String sku, String serverNo, String mark, int level, PaymentListener listener) {
        Log.d(TAG, "payWithProductID sku=" + sku + " server=" + serverNo + " mark=" + mark + " level=" + level);
        if (pays) {
            listener.onPayment(find(sku));
        } else {
            listener.onCancel();
        }
    }

    private static SkuDetails find(String sku) {
        for (SkuDetails details : store == null ? new ArrayList<SkuDetails>() : store) {
            if (details.getSku().equals(sku)) {
                return details;
            }
        }
        return null;
    }

    public static void storeReview(Activity activity, final storeReviewListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("評分")
                .setPositiveButton("評分", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickReview();
                    }
                }).setNeutralButton("下次", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickWait();
                    }
                }).setNegativeButton("拒絕", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickRefuse();
                    }
                }).create().show();
        Log.d(TAG, "storeReview shown");
    }

    public static void evtUnlockedAchievement(Activity activity) {
        Log.d(TAG, "evtUnlockedAchievement");
    }

    public static void trackAccount(Activity activity, String serverNo, int level) {
        Log.d(TAG, "trackAccount server=" + serverNo + " level=" + level);
    }

    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleActivityResult requestCode=" + requestCode);
        return false;
    }
}
