/*
 * HttpApi calls the success or the failure method, then OnHttpComplete.
 */
package com.tencent.qcloud.tuikit.timcommon.http;

public interface CallBackListener {
    void OnHttpSuccessful(String response);

    void OnHttpFailed(Throwable throwable);

    void OnHttpComplete();
}
