/*
 * A result callback: success carries no data, and failure carries an error code and message.
 */
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
