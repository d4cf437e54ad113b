/*
 * Holds two strings, a pay record id and a creation time, under the type code ChufangInfo (6).
 * parseData and packData use the same two keys, so a packed object parses back to equal values.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;

public class ChufangAttachment extends CustomAttachment {

    private String payRecordId;
    private String createTime;

    public ChufangAttachment() {
        super(CustomAttachmentType.ChufangInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString gives null for a missing key, so either field can be null after parsing.
        this.payRecordId = data.getString("payRecordId");
        this.createTime = data.getString("createTime");
    }

    @Override
    protected JSONObject packData() {
        // These keys must stay identical to the ones read in parseData, or a round trip loses the
        // values.
        JSONObject data = new JSONObject();
        data.put("payRecordId", this.payRecordId);
        data.put("createTime", this.createTime);
        return data;
    }

    public String getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(String payRecordId) {
        this.payRecordId = payRecordId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
