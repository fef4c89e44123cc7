// Stand-in for the SDK framework (lyn.com.sdklib) that loads this adapter: what it calls on Source.
package lyn.com.sdklib;

import java.util.Map;

public interface SdkInterface {
    Map<String, String> initBefore();

    void initAfter(Map<String, String> map);

    void callPayFail();

    void loginBefore();

    Map<String, String> callPayBefore(String s);

    void loginFail(String s);

    void loginSuccess(String s);

    void callPayAfter(Map<String, String> map, String orderId);

    void logout();

    void exitApp();

    void levelAfter(Map<String, String> map, String s);

    void enterGameAfter(Map<String, String> map, String s);
}
