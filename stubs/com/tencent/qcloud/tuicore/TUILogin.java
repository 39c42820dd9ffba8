package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Stand-in for the chat service's login SDK, which can't be had here: only the sign-out that the
 * app calls. There is no chat session to end, so it reports success.
 */
public class TUILogin {
    public static void logout(TUICallback callback) {
        callback.onSuccess();
    }
}
