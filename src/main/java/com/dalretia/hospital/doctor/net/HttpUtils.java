/*
 * Holds mutable base addresses. HTTPS_URL and PIC_ADRESS copy DataCommon.INT_ADRE once, when the
 * class loads, so later changes to it never reach them.
 */
package com.dalretia.hospital.doctor.net;

import com.dalretia.hospital.doctor.common.DataCommon;

public class HttpUtils {

    public static String HTTPS_URL = DataCommon.INT_ADRE;
    public static String HTTP_URL = DataCommon.API_ADRESS;
    public static String PICADRESS = "/upload/PepDoctor/";
    public static String PIC_ADRESS = DataCommon.INT_ADRE + "/upload/";

    public static String CONTRACT_ADRESS = "/DoctorProtocol.html";
}
