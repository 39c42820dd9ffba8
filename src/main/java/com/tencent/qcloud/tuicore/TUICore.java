/*
 * Keeps the application context that init records, which ToastUtil and TUIUtils read, and starts
 * activities of this package, found by name in its manifest.
 */
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TUICore {
    private static Context appContext;

    public static void init(Context context) {
        // Holding the application context keeps no Activity alive; getAppContext returns null
        // until init runs.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Starts the activity of this app's manifest whose class has the simple name activityName.
     */
    public static void startActivity(Context context, String activityName, Bundle param) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                // The dot prefix makes "MainActivity" match com.x.MainActivity but not
                // com.x.OtherMainActivity; the first match in manifest order is started.
                if (info.name.endsWith("." + activityName)) {
                    Intent intent = new Intent().setClassName(context, info.name).putExtras(param);
                    if (!(context instanceof Activity)) {
                        // Starting an activity from a non-Activity context, such as the
                        // application context, requires this flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
