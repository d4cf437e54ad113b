// Stand-in for the hospital's backend: sign-in, registration, passwords, basic info and certification endpoints.
package com.dalretia.hospital.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * The doctors of the "doctors" table: SMS codes ("codes"), sign-in, registration and passwords; the basic info
 * of a doctor, a medical student or a pharmacist; the uploaded certificates ("doctorPapers") and their review
 * state (the doctor's paperState: -1 none, 0 under review, 1 approved, 2 rejected). Areas and departments are
 * the reference data "areas" and "offices".
 */
class AuthApi {

    /** doctorState of a new account, of submitted info, of a pharmacist and of a medical student (DataCommon). */
    static final int NO_IDENTITY = 2, INFO_SUBMIT = 3, INFO_PASS = 5, DRUGING = 7, STUDENT = 8;

    private static final Random random = new Random();

    static void register(BackendServer s) {
        s.route("GET", "/api/doctor/loginCode", call -> smsCode(s, call.param("phoneNumber")));
        s.route("GET", "/api/verificationCode", call -> smsCode(s, call.param("phoneNumber")));
        s.route("POST", "/api/doctor/text", call -> {
            if (!codeMatches(s, call.param("phoneNumber"), call.param("text"))) {
                return fail(10002, "验证码错误");
            }
            JsonObject doctor = s.find("doctors", "phoneNumber", call.param("phoneNumber"));
            return doctor == null ? fail(10001, "该手机号未注册") : signIn(doctor);
        });
        s.route("POST", "/api/doctor", call -> {
            if (!call.rest.isEmpty()) {
                return null;
            }
            JsonObject doctor = s.find("doctors", "phoneNumber", call.param("phoneNumber"));
            if (doctor == null) {
                return fail(10001, "该手机号未注册");
            }
            if (!doctor.get("passWord").getAsString().equals(call.param("passWord"))) {
                return fail(10003, "账号或密码错误");
            }
            return signIn(doctor);
        });
        s.route("POST", "/api/doctor/register", call -> {
            String phone = call.param("phoneNumber");
            if (!codeMatches(s, phone, call.param("verificationCode"))) {
                return fail(10002, "验证码错误");
            }
            if (s.find("doctors", "phoneNumber", phone) != null) {
                return fail(10006, "该手机号已注册");
            }
            int customerId = Math.max(s.nextId("doctors", "customerId"), s.nextId("customers", "customerId"));
            JsonObject doctor = new JsonObject();
            doctor.addProperty("doctorId", s.nextId("doctors", "doctorId"));
            doctor.addProperty("customerId", customerId);
            doctor.addProperty("phoneNumber", phone);
            doctor.addProperty("passWord", call.param("passWord"));
            doctor.addProperty("yunxinId", "dahm_" + customerId);
            doctor.addProperty("yunxinToken", "im-token-" + customerId);
            doctor.addProperty("type", 1);
            doctor.addProperty("doctorState", NO_IDENTITY);
            doctor.addProperty("drugs", false);
            s.table("doctors").add(doctor);
            return signIn(doctor);
        });
        s.route("POST", "/api/doctor/resetPassWord", call -> {
            if (!codeMatches(s, call.param("phoneNumber"), call.param("verificationCode"))) {
                return fail(10002, "验证码错误");
            }
            JsonObject doctor = s.find("doctors", "phoneNumber", call.param("phoneNumber"));
            if (doctor == null) {
                return fail(10001, "该手机号未注册");
            }
            doctor.addProperty("passWord", call.param("passWord"));
            return ok(doctor);
        });
        s.route("POST", "/api/editpassword", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            if (!doctor.get("passWord").getAsString().equals(call.param("oldPassWord"))) {
                return fail(10005, "原密码错误");
            }
            doctor.addProperty("passWord", call.param("passWord"));
            return ok(null);
        });
        s.route("GET", "/areas", call -> ok(s.table("areas")));
        s.route("GET", "/departments", call -> ok(s.table("offices")));
        s.route("POST", "/api/doctors/authentication", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            saveInfo(s, call, doctor, "paperUrl");
            if (doctor.get("doctorState").getAsInt() < INFO_SUBMIT) {
                doctor.addProperty("doctorState", INFO_SUBMIT);
            }
            JsonObject answer = uploaded(doctor);
            answer.add("result", doctor.get("doctorId"));
            return answer;
        });
        s.route("POST", "/api/student/authentication", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            saveInfo(s, call, doctor, "paperUrl");
            doctor.addProperty("doctorState", STUDENT);
            JsonObject answer = uploaded(doctor);
            answer.add("result", doctor.get("doctorId"));
            return answer;
        });
        s.route("POST", "/api/doctors/pharmacist", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            saveInfo(s, call, doctor, "practising");
            doctor.addProperty("doctorState", DRUGING);
            doctor.addProperty("isPass", 0);
            return uploaded(doctor);
        });
        s.route("GET", "/api/doctors/pharmacist", call -> call.doctor() == null ? expired() : ok(call.doctor()));
        s.route("GET", "/api/student/authentication", call -> call.doctor() == null ? expired() : ok(call.doctor()));
        s.route("POST", "/api/doctor/authentications", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            storePapers(s, call, doctor);
            doctor.addProperty("paperState", 0);
            if (doctor.get("doctorState").getAsInt() < INFO_PASS) {
                doctor.addProperty("doctorState", INFO_SUBMIT);
            }
            return uploaded(doctor);
        });
        s.route("GET", "/api/doctors/authentications/state", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject result = new JsonObject();
            result.addProperty("state", doctor.has("paperState") ? doctor.get("paperState").getAsInt() : -1);
            result.add("list", new Gson().toJsonTree(s.filter("doctorPapers", "doctorId", doctor.get("doctorId"))));
            return ok(result);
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
        return ok(code);
    }

    static boolean codeMatches(BackendServer s, String phone, String code) {
        JsonObject sent = s.find("codes", "phoneNumber", phone);
        return sent != null && sent.get("code").getAsString().equals(code);
    }

    /** A new token for the doctor; the answer is a LoginRootBean. */
    static JsonObject signIn(JsonObject doctor) {
        String token = UUID.randomUUID().toString();
        doctor.addProperty("tokenId", token);
        JsonObject answer = ok(doctor);
        answer.addProperty("tokenId", token);
        return answer;
    }

    /**
     * Keeps the fields of a basic-info form on the doctor (the area code also as its names; a field left empty is
     * not changed) and its uploaded picture, whose path goes to the field paperField.
     */
    static void saveInfo(BackendServer s, BackendServer.Call call, JsonObject doctor, String paperField) {
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!e.getKey().equals("customerId") && !"".equals(call.param(e.getKey()))) {
                doctor.add(e.getKey(), e.getValue());
            }
        }
        String name = call.param("doctorName") != null ? call.param("doctorName") : call.param("name");
        if (name != null) {
            doctor.addProperty("loginName", name);
        }
        for (JsonElement province : s.table("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement county : city.getAsJsonObject().getAsJsonArray("children")) {
                    if (county.getAsJsonObject().get("value").getAsString().equals(call.param("county"))) {
                        doctor.add("provinceName", province.getAsJsonObject().get("label"));
                        doctor.add("cityName", city.getAsJsonObject().get("label"));
                        doctor.add("countyName", county.getAsJsonObject().get("label"));
                    }
                }
            }
        }
        String paper = storePapers(s, call, doctor);
        if (paper != null) {
            doctor.addProperty(paperField, paper);
        }
    }

    /** Keeps each uploaded file as the doctor's paper of its part's name; answers the path of the last one. */
    static String storePapers(BackendServer s, BackendServer.Call call, JsonObject doctor) {
        String url = null;
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            url = s.store(call.fileNames.get(file.getKey()), file.getValue()).substring("/upload/".length());
            JsonObject paper = null;
            for (JsonObject p : s.filter("doctorPapers", "doctorId", doctor.get("doctorId"))) {
                if (p.get("type").getAsString().equals(file.getKey())) {
                    paper = p;
                }
            }
            if (paper == null) {
                paper = new JsonObject();
                paper.addProperty("doctorPapersId", s.nextId("doctorPapers", "doctorPapersId"));
                paper.add("doctorId", doctor.get("doctorId"));
                paper.addProperty("type", file.getKey());
                s.table("doctorPapers").add(paper);
            }
            paper.addProperty("paperUrl", url);
        }
        return url;
    }

    /** The answer to an upload through the app's net/Http, which reads its "data". */
    static JsonObject uploaded(JsonObject result) {
        JsonObject answer = ok(result);
        answer.add("data", result);
        return answer;
    }
}
