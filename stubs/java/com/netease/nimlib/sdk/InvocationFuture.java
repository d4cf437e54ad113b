// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * 异步调用的结果：setCallback 后在主线程回调
 */
public class InvocationFuture<T> {
    private final int code;
    private final T result;
    private final Throwable exception;
    private boolean aborted;

    protected InvocationFuture(int code, T result, Throwable exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result, null);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(code, null, null);
    }

    /**
     * Here the outcome is fixed at construction and just posted to the main thread, while the SDK
     * calls back once the request completes.
     */
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    protected void abortCallback() {
        aborted = true;
    }
}
