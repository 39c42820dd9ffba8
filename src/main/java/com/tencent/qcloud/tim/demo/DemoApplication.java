/*
 * Registers the application context with TUICore when the process starts, before any activity is
 * created.
 */
package com.tencent.qcloud.tim.demo;

import android.app.Application;

import com.tencent.qcloud.tuicore.TUICore;

public class DemoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TUICore.init(this);
    }
}
