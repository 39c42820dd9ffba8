/*
 * Fills activity_base_webkit from the launching intent: the title bar gets the title text and a
 * back action that finishes the activity, and the WebView starts loading the URL.
 */
package com.tencent.qcloud.tim.demo.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

// Shows the page of the extra "url" under the extra "title"
public class BaseWebKitActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webkit);
        TitleBarLayout titleBarLayout = findViewById(R.id.title_bar);
        // TitleBarLayout.setTitle ignores the Position argument and always writes the middle
        // title.
        titleBarLayout.setTitle(getIntent().getStringExtra("title"), ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setOnLeftClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
