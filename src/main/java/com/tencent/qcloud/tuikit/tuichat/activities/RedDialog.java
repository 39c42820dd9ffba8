/*
 * Fills red_custom_message_layout1 from the launching intent; RedDetailsActivity extends this
 * class with no changes and so shows the same screen.
 */
package com.tencent.qcloud.tuikit.tuichat.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRedMessageBean;

// Shows the red packet of the bean under "msg"
public class RedDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_custom_message_layout1);
        // The intent must hold a CustomRedMessageBean under "msg"; without it, msg is null and the
        // next line throws.
        CustomRedMessageBean msg = (CustomRedMessageBean) getIntent().getSerializableExtra("msg");
        ((TextView) findViewById(R.id.tvText)).setText(msg.getText());
    }
}
