/*
 * Builds its content as a bare ListView in code, shows the base class's loading dialog and posts
 * to the points-record endpoint through HttpApi, whose callbacks arrive on the main thread. A
 * success turns the JSON array body into text rows for a simple adapter, and a failure toasts the
 * error message; OnHttpComplete follows both, so the dialog is dismissed after either outcome.
 */
package com.tencent.qcloud.tim.demo.main;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.http.ApiUrl;
import com.tencent.qcloud.tuikit.timcommon.http.CallBackListener;
import com.tencent.qcloud.tuikit.timcommon.http.HttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Lists the member's points records, one per row
public class IntegralRecordActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        showLoading();
        // An empty map is serialized as {}, so the request carries no parameters.
        HttpApi.getInstance().postWithJsonBody(ApiUrl.INTEGRAL_RECORD, new HashMap<>(), new CallBackListener() {
            @Override
            public void OnHttpSuccessful(String response) {
                List<String> rows = new ArrayList<>();
                try {
                    JSONArray records = new JSONArray(response);
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        // For {"title":"签到","amount":5}, getString gives "5" and the row reads "签到
                        // 5积分".
                        rows.add(record.getString("title") + "  " + record.getString("amount") + "积分");
                    }
                } catch (JSONException e) {
                    // A parse error ends the loop early but keeps the rows already built, so a bad
                    // record yields a shortened list rather than none.
                    e.printStackTrace();
                }
                listView.setAdapter(new ArrayAdapter<>(IntegralRecordActivity.this,
                        android.R.layout.simple_list_item_1, rows));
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
}
