// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * 消息附件
 */
public interface MsgAttachment extends Serializable {
    /**
     * 附件序列化为 json
     *
     * @param send true 表示用于发送
     */
    String toJson(boolean send);
}
