/*
 * Transfers a user-entered number of points in two chained requests. The confirm button passes the
 * typed text to kouJifen, which shows a loading indicator and posts it as "amount" to the transfer
 * endpoint. Only when that succeeds does tranJifen post the same text as "price", keyed to the
 * logged-in user's phone, to the recharge endpoint. The loading indicator stays up across both
 * calls and is dismissed by whichever callback ends the chain, and the screen closes only after
 * the second request succeeds.
 */
package com.tencent.qcloud.tim.demo.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.UserInfo;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.http.ApiUrl;
import com.tencent.qcloud.tuikit.timcommon.http.CallBackListener;
import com.tencent.qcloud.tuikit.timcommon.http.HttpApi;

import java.util.HashMap;
import java.util.Map;

public class JifenTranActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_tran_layout);
        TitleBarLayout titleBarLayout = findViewById(com.jieankj.friend.R.id.titleBarLayout);
        titleBarLayout.setTitle("转移积分", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightGroup().setVisibility(View.GONE);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EditText etJifen = findViewById(R.id.etJifen);
        TextView tvOk = findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> {
            String price = etJifen.getText().toString();
            // The only check here is for empty text; anything else, such as "12" or "abc", is
            // passed to kouJifen exactly as typed.
            if (TextUtils.isEmpty(price)) {
                ToastUtil.toastLongMessage("请输入积分");
                return;
            } else {
                kouJifen(price);
            }
        });
    }

    // Credits the points on the remote side, once kouJifen has deducted them here
    public void tranJifen(final String price) {
        Map<String, String> params = new HashMap<>();
        // The recipient is identified by the phone number cached in the UserInfo singleton, not by
        // anything entered on this screen.
        params.put("rechar_id", UserInfo.getInstance().getPhone());
        params.put("price", price);
        HttpApi.getInstance().postWithJsonBody("https://pay.example/imrecharge.php",
                params, new CallBackListener() {
                    @Override
                    public void OnHttpSuccessful(String response) {
                        // Dismisses the indicator that kouJifen showed; this success path is the
                        // only one that closes the activity.
                        dismissLoading();
                        ToastUtil.toastShortMessage("操作成功");
                        finish();
                    }

                    @Override
                    public void OnHttpFailed(Throwable throwable) {
                        dismissLoading();
                        ToastUtil.toastShortMessage("操作失败");
                    }

                    @Override
                    public void OnHttpComplete() {

                    }
                });
    }

    /**
     * Runs the first step: it shows the loading indicator, then posts the points as "amount". On
     * success it hands the same string to tranJifen without dismissing the indicator, so the user
     * sees one continuous wait across both requests. On failure it dismisses the indicator and
     * stops, so tranJifen is never called.
     */
    private void kouJifen(String price) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("amount", price);
        HttpApi.getInstance().postWithJsonBody(ApiUrl.TRANSFER, params,
                new CallBackListener() {
                    @Override
                    public void OnHttpSuccessful(String response) {
                        tranJifen(price);
                    }

                    @Override
                    public void OnHttpFailed(Throwable throwable) {
                        dismissLoading();
                        ToastUtil.toastShortMessage("操作失败");
                    }

                    @Override
                    public void OnHttpComplete() {

                    }
                });
    }
}
