/*
 * Base for every custom attachment: it fixes the type code at construction. toJson wraps the
 * subclass payload through CustomAttachParser.packData. fromJson reads incoming data, calling the
 * subclass parseData only when data is present.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment{
    protected int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if(data != null)
        {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not used; the same JSON is produced either way.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }


    protected abstract void parseData(JSONObject date);


    protected abstract JSONObject packData();
}
