// Stand-in for the hospital's backend: sign-in endpoints.
package com.dalretia.hospital.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static com.dalretia.hospital.server.BackendServer.fail;

/** SMS codes, code sign-in and password sign-in of the doctors in the "doctors" table. */
class AuthApi {

    private static final Random random = new Random();

    static void register(BackendServer s) {
        s.route("GET", "/api/doctor/loginCode", call -> smsCode(s, call.param("phoneNumber")));
        s.route("POST", "/api/doctor/text", call -> {
            JsonObject code = s.find("codes", "phoneNumber", call.param("phoneNumber"));
            if (code == null || !code.get("code").getAsString().equals(call.param("text"))) {
                return fail(10002, "验证码错误");
            }
            JsonObject doctor = s.find("doctors", "phoneNumber", call.param("phoneNumber"));
            return doctor == null ? fail(10001, "该手机号未注册") : signIn(doctor);
        });
        s.route("POST", "/api/doctor", call -> {
            JsonObject doctor = s.find("doctors", "phoneNumber", call.param("phoneNumber"));
            if (doctor == null) {
                return fail(10001, "该手机号未注册");
            }
            if (!doctor.get("passWord").getAsString().equals(call.param("passWord"))) {
                return fail(10003, "账号或密码错误");
            }
            return signIn(doctor);
        });
    }

    /** Makes a 6-digit code for the phone and answers it, as the app compares it itself. */
    static JsonObject smsCode(BackendServer s, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(10004, "手机号格式不正确");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        s.table("codes").remove(s.find("codes", "phoneNumber", phone));
        JsonObject o = new JsonObject();
        o.addProperty("phoneNumber", phone);
        o.addProperty("code", code);
        s.table("codes").add(o);
        return BackendServer.ok(code);
    }

    /** A new token for the doctor; the answer is a LoginRootBean. */
    static JsonObject signIn(JsonObject doctor) {
        String token = UUID.randomUUID().toString();
        doctor.addProperty("tokenId", token);
        JsonObject answer = BackendServer.ok(doctor);
        answer.addProperty("tokenId", token);
        return answer;
    }
}
