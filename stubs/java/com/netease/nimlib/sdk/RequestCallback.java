// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

/**
 * 异步请求的回调，在主线程执行
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
