/*
 * Chat message bean that Gson builds from the custom message JSON into a nested Serializable
 * holder, so the whole bean can be passed in an intent.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

public class CustomRedMessageBean extends TUIMessageBean {
    private final CustomRedMessage customRedMessage;

    // data is the custom message's JSON, such as {"id":"1","text":"恭喜发财"}
    public CustomRedMessageBean(String data) {
        // Keys missing from the JSON leave their fields null, and unknown keys are skipped.
        customRedMessage = new Gson().fromJson(data, CustomRedMessage.class);
    }

    public CustomRedMessage getCustomRedMessage() {
        return customRedMessage;
    }

    public String getText() {
        return customRedMessage.text;
    }

    public static class CustomRedMessage implements Serializable {
        public String id;
        public String text;
    }
}
