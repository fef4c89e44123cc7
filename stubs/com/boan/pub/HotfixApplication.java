// Stand-in for the hotfix framework's Application: a plain Application.
package com.boan.pub;

import android.app.Application;

public class HotfixApplication extends Application {
}
