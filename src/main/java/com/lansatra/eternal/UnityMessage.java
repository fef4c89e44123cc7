/*
 * Extension command that opens the GameCaffSDK store review prompt on the SDK manager's activity.
 * It logs the user's choice (review, later, or refuse) and does not pass it back.
 */
package com.lansatra.eternal;

import android.util.Log;

import com.onlinegamedaily.GameCaffSDK;

import lyn.com.sdklib.DexUtil;
import lyn.com.sdklib.ExtInterface;

public class UnityMessage implements ExtInterface {

    @Override
    public String execute(String param) {
        GameCaffSDK.storeReview(DexUtil.getSdkManagerInstance().getActivity(),new GameCaffSDK.storeReviewListener() {
            @Override
            public void onClickReview() {
                Log.d("UnityMessage","用户点击了评分");
            }

            @Override
            public void onClickWait() {
                Log.d("UnityMessage","用户点击了下次评分");
            }

            @Override
            public void onClickRefuse() {
                Log.d("UnityMessage","用户点击拒绝评分");
            }
        });
        // The review prompt runs asynchronously, so execute returns null at once and ignores
        // param.
        return null;
    }
}
