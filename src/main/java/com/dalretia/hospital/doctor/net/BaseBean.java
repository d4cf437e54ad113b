package com.dalretia.hospital.doctor.net;

import java.io.Serializable;

/**
 * 功能  上传到服务器的数据 bean 的基类（转为 json 后作为 data 参数提交）
 */
public class BaseBean implements Serializable {
}
