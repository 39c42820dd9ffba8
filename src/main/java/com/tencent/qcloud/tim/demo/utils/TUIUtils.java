/*
 * Starts an activity by its simple class name from the application context that TUICore holds.
 */
package com.tencent.qcloud.tim.demo.utils;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

public class TUIUtils {
    public static void startActivity(String activityName, Bundle param) {
        TUICore.startActivity(TUICore.getAppContext(), activityName, param);
    }
}
