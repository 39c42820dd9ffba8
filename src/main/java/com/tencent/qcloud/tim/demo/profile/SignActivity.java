/*
 * Shows the daily sign-in screen. getInfo loads the current state from the server, fills the total
 * and the sign button, parses the "sign_integral" array into listData and passes the "sign_days"
 * count to buildViews, which marks up to seven day slots. Tapping the sign button calls sign,
 * which posts the sign-in and, on success, calls getInfo again so the slots and total reflect the
 * new day. The three view lists are filled in setupViews before the first getInfo call, because
 * buildViews indexes them by position alongside listData.
 */
package com.tencent.qcloud.tim.demo.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.SignModel;
import com.tencent.qcloud.tim.demo.main.BaseWebKitActivity;
import com.tencent.qcloud.tim.demo.main.IntegralRecordActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.http.ApiUrl;
import com.tencent.qcloud.tuikit.timcommon.http.CallBackListener;
import com.tencent.qcloud.tuikit.timcommon.http.HttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SignActivity extends BaseLightActivity implements View.OnClickListener {
    /**
     * Receives the server's "total_sign" value in getInfo.
     */
    private TextView tvJifen;
    private TextView tvSign;
    /**
     * Per-day reward entries parsed from "sign_integral"; it stays null until the first successful
     * getInfo and is replaced as a whole on every refresh.
     */
    private List<SignModel> listData;
    /**
     * Parallel lists with one entry per day slot in layout order: index i in each refers to the
     * same slot, and their shared size of seven caps how many listData entries are shown.
     */
    private List<View> itemLayouts = new ArrayList<>();
    private List<TextView> jiFens = new ArrayList<>();
    private List<TextView> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        setupViews();
    }

    private void setupViews() {
        findViewById(com.jieankj.friend.R.id.ll_title_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the sign-in rules page in the web view, with the URL built from the public
        // system-settings address plus a fixed "sign_rule" name segment.
        findViewById(R.id.rightLayout).setOnClickListener((v) -> {
            Intent mIntent = new Intent(this, BaseWebKitActivity.class);
            mIntent.putExtra("title", "积分规则");
            mIntent.putExtra("url", ApiUrl.PUBLIC_SYS_SET + "/name/sign_rule");
            startActivity(mIntent);
        });
        tvJifen = findViewById(com.jieankj.friend.R.id.tvJifen);
        tvSign = findViewById(R.id.tvSign);
        tvSign.setOnClickListener(view -> {
            sign();
        });
        findViewById(R.id.tvInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignActivity.this,IntegralRecordActivity.class);
                intent.putExtra("isSign", true);
                startActivity(intent);
            }
        });
        itemLayouts.add(findViewById(R.id.itemLayout1));
        itemLayouts.add(findViewById(R.id.itemLayout2));
        itemLayouts.add(findViewById(R.id.itemLayout3));
        itemLayouts.add(findViewById(R.id.itemLayout4));
        itemLayouts.add(findViewById(R.id.itemLayout5));
        itemLayouts.add(findViewById(R.id.itemLayout6));
        itemLayouts.add(findViewById(R.id.itemLayout7));
        jiFens.add(findViewById(com.jieankj.friend.R.id.tvJifen1));
        jiFens.add(findViewById(com.jieankj.friend.R.id.tvJifen2));
        jiFens.add(findViewById(R.id.tvJifen3));
        jiFens.add(findViewById(R.id.tvJifen4));
        jiFens.add(findViewById(R.id.tvJifen5));
        jiFens.add(findViewById(R.id.tvJifen6));
        jiFens.add(findViewById(R.id.tvJifen7));
        days.add(findViewById(R.id.tvTitle1));
        days.add(findViewById(R.id.tvTitle2));
        days.add(findViewById(R.id.tvTitle3));
        days.add(findViewById(R.id.tvTitle4));
        days.add(findViewById(R.id.tvTitle5));
        days.add(findViewById(R.id.tvTitle6));
        days.add(findViewById(R.id.tvTitle7));

        // Called last so that all three slot lists are filled before any response can reach
        // buildViews.
        getInfo();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts an empty body; the server returns the reward, and the follow-up getInfo refresh is
     * what updates the slots, total and button state.
     */
    private void sign() {
        Map<String, String> params = new HashMap<>();
        HttpApi.getInstance().postWithJsonBody(ApiUrl.SIGN_SIGN, params,
                new CallBackListener() {
                    @Override
                    public void OnHttpSuccessful(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response without "amount" produces no toast at all, while one that
                            // is not valid JSON falls into the catch and shows the plain success
                            // message; either way getInfo still runs.
                            if (jsonObject.has("amount")) {
                                ToastUtil.toastShortMessage("签到成功 +" + jsonObject.getString("amount") + "积分");
                            }
                        } catch (Exception ignored) {
                            ToastUtil.toastShortMessage("签到成功");
                        }
                        getInfo();
                    }

                    @Override
                    public void OnHttpFailed(Throwable throwable) {
                        ToastUtil.toastShortMessage("" + throwable.getMessage());
                    }

                    @Override
                    public void OnHttpComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * For each listData entry up to the number of slots, a slot is enabled only if its 1-based
     * position is past sign_days. For example, with sign_days = 3 and seven entries, slots 1–3 are
     * disabled and labelled as signed, while slots 4–7 stay enabled and show their day text. Every
     * slot, signed or not, shows its reward as num followed by the points suffix.
     */
    private void buildViews(int sign_days) {
        for (int i = 0; i < listData.size(); i++) {
            SignModel model = listData.get(i);
            // Entries beyond the seven slots are ignored; if the list is shorter, the remaining
            // slots keep whatever they showed before.
            if (i >= itemLayouts.size()) {
                break;
            }
            // Days up to sign_days are already signed and shown as disabled
            boolean canClick = (i + 1) > sign_days;
            itemLayouts.get(i).setEnabled(canClick);
            TextView tvDay = days.get(i);
            tvDay.setEnabled(canClick);
            if (canClick) {
                tvDay.setText(model.getDay());
            } else {
                tvDay.setText("已签到");
            }
            jiFens.get(i).setText(model.getNum() + "积分");
        }
    }

    /**
     * Fetches the sign-in state. Each field is applied only when its key is present, so a response
     * missing a key leaves that part of the screen unchanged.
     */
    public void getInfo() {
        Map<String, String> params = new HashMap<>();
        HttpApi.getInstance().postWithJsonBody(ApiUrl.SIGN_INFO, params, new CallBackListener() {
            @Override
            public void OnHttpSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Defaults to zero, so if "sign_days" is absent every slot is treated as not
                    // yet signed.
                    int day = 0;
                    if (jsonObject.has("is_sign") && jsonObject.getBoolean("is_sign")) {
                        // The button is only ever disabled here and never re-enabled, so once a
                        // response reports is_sign as true it stays disabled for the life of this
                        // activity.
                        tvSign.setEnabled(false);
                        tvSign.setText("已签到");
                    }
                    if (jsonObject.has("sign_days")) {
                        day = jsonObject.getInt("sign_days");
                    }
                    if (jsonObject.has("total_sign") && jsonObject.getString("total_sign") != null) {
                        tvJifen.setText(jsonObject.getString("total_sign"));
                    }
                    if (jsonObject.has("sign_integral")) {
                        Gson gson = new Gson();
                        listData = gson.fromJson(jsonObject.getJSONArray("sign_integral").toString(), new TypeToken<List<SignModel>>() {
                        }.getType());
                        if (listData != null) {
                            buildViews(day);
                        }
                    }
                } catch (Exception e) {
                    // A parse error stops processing at the failing key, so updates already made
                    // from earlier fields of this response remain on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void OnHttpFailed(Throwable throwable) {
                ToastUtil.toastShortMessage("" + throwable.getMessage());
            }

            @Override
            public void OnHttpComplete() {
                dismissLoading();
            }
        });
    }
     private void showLogoutDialog() {

    }

}
