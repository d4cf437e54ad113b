/*
 * Turns the JSON text of a custom chat message into a typed attachment, and builds that JSON back
 * from a type code and a payload. parse reads an envelope with an integer "type" and an optional
 * "data" object. It picks the attachment subclass for that type and hands the data to it. packData
 * builds the same envelope, and CustomAttachment.toJson calls it, so written and read messages
 * share one layout.
 */
package com.dalretia.hospital.doctor.chatting.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.CheckInfoAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ChufangAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.CustomAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.DefaultCustomAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.DrugSuggestAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.HuizhenCreateAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ReferralAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.SendEvaluateAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.UnLineAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String content) {
        // Stays null if the content cannot be read far enough to choose a type, so callers may get
        // null back.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(content);
            // Unboxing: a missing "type" key gives null and throws here, and the catch below
            // absorbs it, so parse returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Each known code maps to one subclass. Any other code, including 0, falls to
            // DefaultCustomAttachment, which keeps the raw data. Example: {"type":6,"data":{...}}
            // gives a ChufangAttachment.
            switch (type) {
                case CustomAttachmentType.Face_Unline: {
                    attachment = new UnLineAttachment();
                    break;
                }
                case CustomAttachmentType.Referral: {
                    attachment = new ReferralAttachment();
                    break;
                }
                // Sticker and Drug_Suggest share the value 3, so this case serves both.
                case CustomAttachmentType.Sticker: {
                    attachment = new DrugSuggestAttachment();
                    break;
                }
                case CustomAttachmentType.Send_Evaluate:{
                    attachment = new SendEvaluateAttachment();
                    break;
                }
                case CustomAttachmentType.Check_Info:{
                    attachment = new CheckInfoAttachment();
                    break;
                }
                case CustomAttachmentType.ChufangInfo: {
                    attachment = new ChufangAttachment();
                    break;
                }
                case CustomAttachmentType.HuiZhenAgree: {
                    attachment = new HuizhenCreateAttachment();
                    break;
                }
                default: {
                    attachment = new DefaultCustomAttachment();
                    break;
                }
            }

            // fromJson skips the subclass parse when "data" is absent, which leaves the fields at
            // their defaults.
            attachment.fromJson(data);
        } catch (Exception e) {

        }

        // Any exception while parsing is dropped, so the result may be null or an attachment whose
        // fields were only partly filled.
        return attachment;
    }

    /**
     * Builds {"type":type,"data":data} as a string. With null data the "data" key is left out, and
     * parse then treats the message as having no payload.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }

}
