/*
 * Activity base that owns one loading dialog, created on the first show, not cancelable by the
 * user and reused afterwards; dismissing before any show does nothing.
 */
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.app.Activity;
import android.app.ProgressDialog;

public class BaseLightActivity extends Activity {
    private ProgressDialog loading;

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中…");
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
