// Stand-in for the hospital's backend: the doctor's photo, filing form, feedback, account cancellation and app version.
package com.dalretia.hospital.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * The photo of a doctor (his record's photoUrl), the filing forms the regulator made for doctors ("filingPhotos":
 * doctorId, putonrecordPhoto, putonrecords_up_state 0/1 under review, 2 passed, 3 failed, reason), the feedback sent
 * from the app ("feedbacks"), the cancellation of an account, which takes the doctor out of "doctors", and the
 * latest version of the app (the highest versionCode of "versions").
 */
class ProfileApi {

    static void register(BackendServer s) {
        s.route("GET", "/api/version/doctor", call -> {
            int latest = 0;
            for (JsonElement version : s.table("versions")) {
                latest = Math.max(latest, version.getAsJsonObject().get("versionCode").getAsInt());
            }
            return ok(latest);
        });
        s.route("POST", "/api/photos", call -> {
            JsonObject doctor = call.doctor();
            byte[] photo = call.files.get("imagePath");
            if (doctor == null) {
                return expired();
            }
            if (photo == null || photo.length == 0) {
                return fail(10040, "请选择图片");
            }
            doctor.addProperty("photoUrl", s.store(call.fileNames.get("imagePath"), photo).substring("/upload/".length()));
            JsonObject result = new JsonObject();
            result.add("photoUrl", doctor.get("photoUrl"));
            return AuthApi.uploaded(result);
        });
        s.route("GET", "/api/v3/patient/getPutonrecordPhoto", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject filing = s.find("filingPhotos", "doctorId", call.intParam("doctorId", 0));
            if (filing == null) {
                filing = new JsonObject();
                filing.addProperty("putonrecords_up_state", 0);
            }
            return ok(filing);
        });
        s.route("POST", "/api/feedback", call -> {
            JsonObject doctor = call.doctor();
            String content = call.param("content");
            if (doctor == null) {
                return expired();
            }
            if (content == null || content.trim().isEmpty()) {
                return fail(10041, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedbackId", s.nextId("feedbacks", "feedbackId"));
            feedback.add("customerId", doctor.get("customerId"));
            feedback.addProperty("content", content.trim());
            feedback.addProperty("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            s.table("feedbacks").add(feedback);
            return ok(feedback.get("feedbackId"));
        });
        s.route("GET", "/api/unsubscribe", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            if (!doctor.get("customerId").getAsString().equals(call.param("customerId"))) {
                return fail(10042, "只能注销本人的账号");
            }
            s.table("doctors").remove(doctor);
            return ok(null);
        });
    }
}
