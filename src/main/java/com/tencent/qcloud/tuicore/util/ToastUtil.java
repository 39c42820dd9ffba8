/*
 * Shows short or long toasts through TUICore's application context, so TUICore.init must have run
 * before either is called.
 */
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUICore;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(TUICore.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongMessage(String message) {
        Toast.makeText(TUICore.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
