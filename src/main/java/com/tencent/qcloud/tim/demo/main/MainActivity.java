/*
 * Home screen with three buttons that each start one screen: sign-in, points transfer and
 * settings. The most recently created instance is kept in a static field so that
 * finishMainActivity can close it from code that holds no reference to it.
 */
package com.tencent.qcloud.tim.demo.main;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.profile.JifenTranActivity;
import com.tencent.qcloud.tim.demo.profile.SettingActivity;
import com.tencent.qcloud.tim.demo.profile.SignActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

public class MainActivity extends BaseLightActivity {
    private static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        findViewById(R.id.sign_btn).setOnClickListener(v -> startActivity(new Intent(this, SignActivity.class)));
        findViewById(R.id.transfer_btn).setOnClickListener(v -> startActivity(new Intent(this, JifenTranActivity.class)));
        findViewById(R.id.setting_btn).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance still registered clears the field, so a newer MainActivity created
        // before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Does nothing when no MainActivity is registered.
     */
    public static void finishMainActivity() {
        if (instance != null) {
            instance.finish();
        }
    }
}
