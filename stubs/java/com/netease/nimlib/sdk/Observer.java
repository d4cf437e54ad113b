// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * 观察者，SDK 在主线程回调
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
