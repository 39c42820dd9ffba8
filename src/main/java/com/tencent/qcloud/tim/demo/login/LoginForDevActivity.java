/*
 * On a button press, copies the typed text into the shared UserInfo, starts MainActivity and
 * finishes, so Back from the main screen does not return here.
 */
package com.tencent.qcloud.tim.demo.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.UserInfo;
import com.tencent.qcloud.tim.demo.main.MainActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

// The dev login: records the phone and opens MainActivity
public class LoginForDevActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_dev);
        EditText userView = findViewById(R.id.login_user);
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            // The text is saved exactly as typed; an empty field stores an empty string, not null.
            UserInfo.getInstance().setPhone(userView.getText().toString());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
