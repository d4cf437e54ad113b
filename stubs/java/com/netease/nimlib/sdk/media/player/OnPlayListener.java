// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.media.player;

/**
 * 播放过程的回调
 */
public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    /**
     * @param curPosition 当前播放位置（毫秒）
     */
    void onPlaying(long curPosition);
}
