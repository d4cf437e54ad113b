/*
 * Integer codes written to and read from the "type" field of custom messages; Sticker and
 * Drug_Suggest hold the same value.
 */
package com.dalretia.hospital.doctor.chatting.session.extension;

public interface CustomAttachmentType {
    int Face_Unline = 1;
    int Referral = 2;

    int Sticker = 3;
    int Drug_Suggest = 3;   //开药建议
    int Send_Evaluate = 4;
    int Check_Info = 5;
    int ChufangInfo = 6;
    int HuiZhenAgree = 7;
}
