/*
 * Connects the lyn.com.sdklib SDK hooks to GameCaffSDK for a Unity game, handling login, payment,
 * level tracking, the exit prompt and the product price table. Login starts in loginBefore and
 * runs through loginFunction, which keeps retrying until GameCaffSDK returns a session id and
 * passes it to DexUtil.login. Payments and level events read Level and ServerNo from SDCard
 * storage, so those keys must hold decimal integers before either hook runs. Three lookups must
 * stay in the same order: the game product ids, the local price lists and the store SKUs. Index i
 * in each refers to the same product, and the price table is sent to Unity's GameCenter object
 * through CreatejsonData.
 */
package com.lansatra.eternal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.onlinegamedaily.GCUserInfo;
import com.onlinegamedaily.GameCaffSDK;
import com.onlinegamedaily.billing.SkuDetails;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lyn.com.sdklib.DexUtil;
import lyn.com.sdklib.SDCard;
import lyn.com.sdklib.SdkInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Source implements SdkInterface {


    private static String TAG = "SOURCE";


    @Override
    public Map<String, String> initBefore() {
        return null;
    }

    @Override
    public void initAfter(Map<String, String> map) {
        Log.d(TAG,"initAfter");
        // The Facebook SDK is set up only when it is not already running, so a second initAfter
        // call does not initialise it twice.
        if(!FacebookSdk.isInitialized()){
            FacebookSdk.sdkInitialize(DexUtil.getSdkManagerInstance().getContext());
        }
        String appID = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        String fuid = "android_eternal";
        GameCaffSDK.setAppInfo(DexUtil.getSdkManagerInstance().getActivity(), appID, appKey, fuid);
        Log.d(TAG,"sdk初始化成功");
    }

    @Override
    public void callPayFail() {
    }

    @Override
    public void loginBefore() {
        // 登陆相关逻辑，需要显示登陆界面的地方进行登陆并获取token，
        Log.d(TAG,"loginBefore");
        // Login is always started on the SDK manager's current activity, and a valid session ends
        // in DexUtil.login inside loginFunction.
        loginFunction(DexUtil.getSdkManagerInstance().getActivity());
    }

    @Override
    public Map<String, String> callPayBefore(String s) {
        return null;
    }



    @Override
    public void loginFail(String s) {
        // A failed login simply restarts the login flow, so the user gets the sign-in screen again
        // and no failure path ends it.
        loginBefore();
    }

    @Override
    public void loginSuccess(String s) {
        Log.d(TAG,"loginSuccess"+s);
    }

    @Override
    public void callPayAfter(Map<String, String> map, String orderId) {
        Log.e(TAG,"callPayAfter");
            // Game product ids map to store SKUs; for example "3" becomes
            // com.lansatra.eternal.1180. The same ids and SKUs are listed in enterGameAfter and
            // addProductid.
            Map<String,String> skuByProductId = new HashMap<>();
            skuByProductId.put("1","com.lansatra.eternal.120");
            skuByProductId.put("2","com.lansatra.eternal.600");
            skuByProductId.put("3","com.lansatra.eternal.1180");
            skuByProductId.put("4","com.lansatra.eternal.1780");
            skuByProductId.put("5","com.lansatra.eternal.2980");
            skuByProductId.put("6","com.lansatra.eternal.5980");
            skuByProductId.put("7","com.lansatra.eternal.10780");
            skuByProductId.put("99997","com.lansatra.eternal.200");
            skuByProductId.put("99998","com.lansatra.eternal.300");
            skuByProductId.put("99999","com.lansatra.eternal.980");
        String PayMoney = map.get("PayMoney");
        // Level must be a decimal integer string, because Integer.parseInt below throws on
        // anything else, including null.
        String Level = SDCard.getString("Level",DexUtil.getSdkManagerInstance().getContext());
        String ServerNo = SDCard.getString("ServerNo",DexUtil.getSdkManagerInstance().getContext());
        String ProductID = map.get("ProductID");
        String sku = skuByProductId.get(ProductID);
        // An unknown ProductID gives a null SKU, and then nothing is charged and no callback
        // fires.
        if(sku!=null){
            Log.e(TAG,"callPayAfter: 产品id:"+sku+"服务器id:"+ServerNo+"透传参数mark:"+orderId+"[@*L_Y_N*@]"+PayMoney+"等级:level"+Integer.parseInt(Level));
            // The pass-through mark joins the order id and the amount with the [@*L_Y_N*@]
            // separator; orderId "A1" with PayMoney "65" gives "A1[@*L_Y_N*@]65". The listener
            // only logs, so the order's result has to come back by another route.
            GameCaffSDK.payWithProductID(DexUtil.getSdkManagerInstance().getActivity(), sku, ServerNo, orderId+"[@*L_Y_N*@]"+PayMoney, Integer.parseInt(Level), new GameCaffSDK.PaymentListener() {
                        @Override
                        public void onPayment(SkuDetails skuDetails) {
                            if (skuDetails != null) {
                                Log.e(TAG,"支付成功"+skuDetails.toString());
                            }
                        }

                        @Override
                        public void onCancel() {
                            Log.e(TAG,"出错或支付取消");
                        }
            });
            Log.e(TAG,"callPayAfter-1: 产品id:"+sku+"服务器id:"+ServerNo+"透传参数mark:"+orderId+"[@*L_Y_N*@]"+PayMoney+"等级:level"+Integer.parseInt(Level));
        }
    }

    @Override
    public void logout() {
        // Signing out clears the GameCaffSDK session before loginBefore shows sign-in again, so
        // the next login cannot reuse the old account.
        GameCaffSDK.signOut(DexUtil.getSdkManagerInstance().getActivity());
        loginBefore();
    }

    @Override
    public void exitApp() {
        // The dialog cannot be cancelled, so Back and outside taps do nothing; only the confirm
        // button ends the process, through System.exit(0).
        new AlertDialog.Builder(UnityPlayer.currentActivity)
                .setTitle("確定要退出嗎?")
                .setPositiveButton("確定", new DialogInterface.OnClickListener() { //设置确定按钮，并给确定按钮设置监听
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {  //设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭alertDialog
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();  //显示此dialog
    }


    @Override
    public void levelAfter(Map<String, String> map, String s) {
        // Both values come from SDCard storage; Integer.valueOf throws if Level is not a decimal
        // integer string.
        String Level = SDCard.getString("Level",DexUtil.getSdkManagerInstance().getContext());
        String ServerNo = SDCard.getString("ServerNo",DexUtil.getSdkManagerInstance().getContext());
        GameCaffSDK.evtUnlockedAchievement(DexUtil.getSdkManagerInstance().getActivity());
        GameCaffSDK.trackAccount(DexUtil.getSdkManagerInstance().getActivity(),ServerNo,Integer.valueOf(Level));
    }

    @Override
    public void enterGameAfter(Map<String, String> map, String s) {
        List<String> Productid = new ArrayList<>();
        Productid.add("1");
        Productid.add("2");
        Productid.add("3");
        Productid.add("4");
        Productid.add("5");
        Productid.add("6");
        Productid.add("7");
        Productid.add("99997");
        Productid.add("99998");
        Productid.add("99999");
        final List<String> ProductPrice = new ArrayList<>();
        ProductPrice.add("NT$65");
        ProductPrice.add("NT$315");
        ProductPrice.add("NT$630");
        ProductPrice.add("NT$935");
        ProductPrice.add("NT$1565");
        ProductPrice.add("NT$3140");
        ProductPrice.add("NT$5650");
        ProductPrice.add("NT$24");
        ProductPrice.add("NT$158");
        ProductPrice.add("NT$550");
        final List<String> ProductMoney = new ArrayList<>();
        ProductMoney.add("65");
        ProductMoney.add("315");
        ProductMoney.add("630");
        ProductMoney.add("935");
        ProductMoney.add("1565");
        ProductMoney.add("3140");
        ProductMoney.add("5650");
        ProductMoney.add("24");
        ProductMoney.add("158");
        ProductMoney.add("550");
        final JSONArray array = new JSONArray();
        // The three lists are parallel: entry i of each describes the same product, so a new
        // product needs an entry at the same position in every list.
        for(int i = 0;i<Productid.size();i++){
            JSONObject data = new JSONObject();
            try {
                data.put("Product_id",Productid.get(i));
                data.put("Price",ProductPrice.get(i));
                data.put("Money",ProductMoney.get(i));
                array.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG,"-----------------array---------------: "+array.toString());
        // Unity gets the local table at once, before the asynchronous store query finishes.
        CreatejsonData(array);
        // products is filled in the same order as Productid, so skus.get(i) in the callback lines
        // up with Productid.get(i).
        addProductid();
        GameCaffSDK.queryWithProducts(DexUtil.getSdkManagerInstance().getActivity(), products, new GameCaffSDK.ProductQueringListener() {
            @Override
            public void onQuery(List<SkuDetails> skus) {
                if(skus==null){
                    Log.e(TAG,"查询失败");
                    // If the query fails, the local table is sent again, so Unity still ends up
                    // with a complete table.
                    CreatejsonData(array);
                    return;
                }else{
                    JSONArray arrayData = new JSONArray();
                    for(int i = 0;i<Productid.size();i++) {
                        // This assumes skus has at least as many entries as Productid, in the same
                        // order; a null entry leaves that product out of the live table.
                        SkuDetails skuDetails = skus.get(i);
                        if (skuDetails == null) {
                            continue;
                        }
                        // currency_code takes the currency of the most recent SKU read in this
                        // loop.
                        currency_code = skuDetails.getCur();
                        Log.e(TAG,"onQuery:"+currency_code);
                        try {
                            JSONObject data = new JSONObject();
                            data.put("Product_id", Productid.get(i));
                            data.put("Price", skuDetails.getDisplayPrice());
                            // Money is the store amount times 100, turned into text with
                            // String.valueOf.
                            data.put("Money", String.valueOf(skuDetails.getAmount() * 100));
                            arrayData.put(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e(TAG,"-----------------arrayData---------------: "+arrayData.toString());
                    CreatejsonData(arrayData);
                }
            }
        });
    }

    /**
     * Store SKU list handed to queryWithProducts; its order must match Productid in
     * enterGameAfter.
     */
    private List<String> products = new ArrayList<>();
    private void addProductid(){
        products.add("com.lansatra.eternal.120");
        products.add("com.lansatra.eternal.600");
        products.add("com.lansatra.eternal.1180");
        products.add("com.lansatra.eternal.1780");
        products.add("com.lansatra.eternal.2980");
        products.add("com.lansatra.eternal.5980");
        products.add("com.lansatra.eternal.10780");
        products.add("com.lansatra.eternal.200");
        products.add("com.lansatra.eternal.300");
        products.add("com.lansatra.eternal.980");
    }
    /**
     * Starts as NT$ and is overwritten with each SKU's currency during a successful store query.
     */
    private String currency_code = "NT$";
    //把json数据传给 U3D
    private void CreatejsonData(JSONArray array){
        Log.e(TAG,"CreatejsonData: "+array.toString());
        // Calls method GetRechargeFromSDK on Unity object GameCenter, passing the JSON array text
        // as its only argument.
        DexUtil.getSdkManagerInstance().SdkToU3d("GameCenter","GetRechargeFromSDK",array.toString());
    }

    /**
     * Signs in through GameCaffSDK. When that succeeds, the session id is passed to DexUtil.login
     * with empty first and second arguments.
     */
    public void loginFunction(final Activity activity){
         GameCaffSDK.signIn(activity, new GameCaffSDK.SignInDelegete() {
            @Override
            public void didPassport() {
                GCUserInfo userInfo = GameCaffSDK.getUserInfo(activity);
                // A missing user record or an empty sid counts as a failed login.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.sid)) {
                    DexUtil.login("","",userInfo.sid);
                } else {
                    // 没有有效的sid时先登出再重新登录
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sign-out and a new sign-in run on the UI thread, and this repeats
                            // until a non-empty sid comes back.
                            GameCaffSDK.signOut(activity);
                            loginFunction(activity);
                        }
                    });
                }
            }
        });
    }
}
