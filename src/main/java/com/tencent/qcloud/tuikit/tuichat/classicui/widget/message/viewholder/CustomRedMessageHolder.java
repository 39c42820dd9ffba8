/*
 * Renders a custom red-packet chat message as short text that wraps after four characters, and on
 * a tap asks the server for the packet's state before opening a screen. layoutVariableViews strips
 * spaces and commas from the bean text, splits it, and installs a click listener that calls
 * getRedDetail. getRedDetail posts the packet id to the status endpoint, and its callback launches
 * either "RedDialog" through openRedPacket or "RedDetailsActivity". Both screens are started
 * through TUICore, with the message bean in a Bundle under the key "msg".
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.http.ApiUrl;
import com.tencent.qcloud.tuikit.timcommon.http.CallBackListener;
import com.tencent.qcloud.tuikit.timcommon.http.HttpApi;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRedMessageBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRedMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomRedMessageHolder";
    /**
     * Looked up once in the constructor from the item view and reused on each bind.
     */
    private TextView textView;

    public CustomRedMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tvText);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.red_custom_message_layout1;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        // Stays empty for any other bean type, which leaves the label blank.
        String text = "";
        if(msg instanceof CustomRedMessageBean){
            text = ((CustomRedMessageBean) msg).getText().replace(" ","").replace(",","");
        }

        // Break the text after the first four characters
        if(text.length()>4){
            // Example: "12 345,678" is stripped to "12345678" above and shown as "1234" over
            // "5678". Text of four characters or fewer stays on one line.
            text = text.substring(0,4) + "\n" + text.substring(4);
        }
        textView.setText(text);
        // The listener is replaced on each bind, so a recycled holder acts on the message it
        // currently shows.
        msgContentFrame.setClickable(true);
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedDetail((CustomRedMessageBean) msg);
            }
        });
    }

    private void openRedPacket(CustomRedMessageBean msg){
        Bundle bundle = new Bundle();
        // putSerializable needs CustomRedMessageBean to be Serializable for the bean to reach the
        // launched screen.
        bundle.putSerializable("msg",msg);
        TUICore.startActivity(mContentLayout.getContext(),"RedDialog",bundle);
    }

    // Queries the packet state: state 4 opens the packet dialog, any other state shows the details
    private void getRedDetail(CustomRedMessageBean msg){
        HashMap<String,String> map = new HashMap<>();
        // The server looks the packet up by the id carried in the message's custom payload.
        map.put("id",msg.getCustomRedMessage().id);
        HttpApi.getInstance().postWithJsonBody(ApiUrl.SEND_RED_STATUS, map, new CallBackListener() {
            @Override
            public void OnHttpSuccessful(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // If the response has no state field, nothing opens and the tap has no visible
                    // effect.
                    if (json.has("state")) {
                        if(json.getInt("state")==4){
                            openRedPacket(msg);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("msg", msg);
                            TUICore.startActivity(mContentLayout.getContext(),"RedDetailsActivity",bundle);
                        }
                    }
                } catch (JSONException e) {
                    // An unparseable body, or a state that is not an integer, falls back to
                    // opening the packet dialog.
                    e.printStackTrace();
                    openRedPacket(msg);
                }
            }

            @Override
            public void OnHttpFailed(Throwable t) {
                // A request failure also opens the packet dialog, the same as a bad response.
                openRedPacket(msg);
            }

            @Override
            public void OnHttpComplete() {

            }
        });
    }

    @Override
    protected void setMessageAreaPadding() {

    }
}
