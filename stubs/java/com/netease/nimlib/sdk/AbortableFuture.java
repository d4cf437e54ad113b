// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

/**
 * 可以取消的异步调用结果
 */
public class AbortableFuture<T> extends InvocationFuture<T> {

    protected AbortableFuture(int code, T result) {
        super(code, result, null);
    }

    public static <T> AbortableFuture<T> of(int code, T result) {
        return new AbortableFuture<>(code, result);
    }

    /**
     * 取消后不再回调
     */
    public boolean abort() {
        abortCallback();
        return true;
    }
}
