/*
 * Offers two ways to leave the account, each behind a confirmation dialog: logging out, and
 * deleting the account through a server request. Both end in startLogin, which signs out of
 * TUILogin, clears the cached user, opens the login screen with a "logout" flag and finishes the
 * main screen and this one. Deletion adds a step in front: the server call must succeed before
 * startLogin runs, otherwise the user stays signed in and sees the error text.
 */
package com.tencent.qcloud.tim.demo.profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.UserInfo;
import com.tencent.qcloud.tim.demo.main.MainActivity;
import com.tencent.qcloud.tim.demo.utils.TUIUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.http.ApiUrl;
import com.tencent.qcloud.tuikit.timcommon.http.CallBackListener;
import com.tencent.qcloud.tuikit.timcommon.http.HttpApi;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseLightActivity implements View.OnClickListener {

    private TitleBarLayout titleBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_im);
        titleBarLayout = findViewById(R.id.about_im_title_bar);
        setupViews();
    }

    /**
     * Wires the back arrow and both buttons; the two buttons share this activity's onClick, which
     * tells them apart by view id.
     */
    private void setupViews() {
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setTitle("设置", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.logout_btn).setOnClickListener(this);
        findViewById(R.id.del_btn).setOnClickListener(this);
    }

    /**
     * Posts an empty parameter map to the member-deletion endpoint, so no account is named in this
     * code. The loading indicator shown here is left up on success and is dismissed by
     * startLogin's callback once sign-out finishes.
     */
    private void del() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        HttpApi.getInstance().postWithJsonBody(ApiUrl.MEMBER_DEL, params,
                new CallBackListener() {
                    @Override
                    public void OnHttpSuccessful(String response) {
                        ToastUtil.toastShortMessage("注销成功");
                        startLogin();
                    }

                    @Override
                    public void OnHttpFailed(Throwable throwable) {
                        dismissLoading();
                        // If getMessage() returns null, the string concatenation makes the toast
                        // read "null".
                        ToastUtil.toastShortMessage("" + throwable.getMessage());
                    }

                    @Override
                    public void OnHttpComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both branches only open a confirmation dialog; the chosen action runs from the positive
        // button, and the negative button's listener is empty, so cancelling leaves the account
        // untouched.
        if (v.getId() == R.id.del_btn) {
            new TUIKitDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle("您确定要注销当前账号吗？")
                    .setDialogWidth(0.75f)
                    .setPositiveButton(getString(com.jieankj.friend.R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            del();
                        }
                    })
                    .setNegativeButton(getString(com.jieankj.friend.R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        } else if (v.getId() == R.id.logout_btn) {
            new TUIKitDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle(getString(R.string.logout_tip))
                    .setDialogWidth(0.75f)
                    .setPositiveButton(getString(com.jieankj.friend.R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logout skips any server call and goes straight to signing out; no
                            // loading indicator was shown on this path, so the dismissLoading
                            // calls in startLogin run without a matching showLoading here.
                            startLogin();
                        }
                    })
                    .setNegativeButton(getString(com.jieankj.friend.R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Signs out of TUILogin and then, in both the success and the error callback, performs the
     * same local cleanup and navigation. A failed remote sign-out therefore still clears the
     * cached profile and sends the user to the login screen.
     */
    private void startLogin() {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                UserInfo.getInstance().cleanUserInfo();
                Bundle bundle = new Bundle();
                // The login screen is opened by name through TUIUtils rather than by class, and
                // receives the "logout" flag as a boolean extra.
                bundle.putBoolean("logout", true);
                TUIUtils.startActivity("LoginForDevActivity", bundle);
                MainActivity.finishMainActivity();
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissLoading();
                UserInfo.getInstance().cleanUserInfo();
                Bundle bundle = new Bundle();
                bundle.putBoolean("logout", true);
                TUIUtils.startActivity("LoginForDevActivity", bundle);
                MainActivity.finishMainActivity();
                finish();
            }
        });
    }

}
