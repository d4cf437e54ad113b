/*
 * Fallback for unrecognised type codes: it keeps the incoming data object as a JSON string and
 * parses it back when packed.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        // Repacking writes type 0, not the code the message arrived with.
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // Returns null if parsing the stored string throws, so the packed envelope then carries no
        // "data" key.
        JSONObject data = null;
        try{
            data = JSONObject.parseObject(content);
        }catch (Exception e)
        {}

        return data;
    }

    public String getContent(){
        return content;
    }

}
