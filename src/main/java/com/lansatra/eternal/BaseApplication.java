/*
 * Startup entry point; all startup behaviour comes from the HotfixApplication superclass.
 */
package com.lansatra.eternal;

import com.boan.pub.HotfixApplication;

public class BaseApplication extends HotfixApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
