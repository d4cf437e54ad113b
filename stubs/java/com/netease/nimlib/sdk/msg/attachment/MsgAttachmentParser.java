// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * 自定义消息附件的解析器：把 toJson 的结果还原成附件
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
