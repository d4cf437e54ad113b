// Stand-in for the hospital's backend: chat tools (common phrases, patient details), doctors to refer to or invite, remote consultations.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * Records of data.json made here: "commonPhrases" (a doctor's quick replies: messageId, customerId of the doctor,
 * content); "patientComments" (a doctor's note on a patient account: commentId, doctorId, customerId, comment,
 * type "1"|"2" where the patient came from); "referrals" (referralId, fromDoctorId, doctorId, customerId);
 * "faceInvites" (a face consultation a doctor opened for a patient from the chat: doctorId, customerId, createDate);
 * "consultationRooms" (a remote consultation held in the IM team consultationRoomId: initiatorDoctorId, customerId,
 * doctorIds, totalAmount, state 0 open | 1 fee sent to the patient | 2 finished).
 * Read: "doctors" (certified ones are listed), "customers", "orders" and "medicals" (a doctor's patients), "tags",
 * "patientTags" (patientId 0 tags the account), "prices" (a doctor's consultation fee huiZhenPrice).
 */
class ChatApi {

    private static final int PAGE_SIZE = 10;
    private static final int EMPTY = 20001;

    interface DoctorHandler {
        Object handle(BackendServer.Call call, JsonObject doctor) throws Exception;
    }

    static void register(BackendServer s) {
        route(s, "GET", "/api/doctors/referralsFreedom", (call, d) -> {
            String name = clean(call.param("name"));
            String department = clean(call.param("department"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.filter("doctors", null, null)) {
                if (o != d && text(o, "doctorState").equals(String.valueOf(AuthApi.INFO_PASS)) && text(o, "loginName").contains(name)
                        && (department.isEmpty() || department.equals(text(o, "department")) || department.equals(text(o, "secondDepartment")))) {
                    list.add(doctorInfo(s, o));
                }
            }
            int page = Math.max(call.intParam("page", 1), 1);
            JsonObject result = page(list, page);
            result.addProperty("pageNum", page);
            return ok(result);
        });
        route(s, "POST", "/api/yunxin/doctors", (call, d) -> {
            JsonObject doctor = s.find("doctors", "doctorId", call.param("doctorId"));
            JsonObject customer = s.find("customers", "customerId", String.valueOf(call.param("customerId")).replace("dahm_", ""));
            if (doctor == null || customer == null) {
                return fail(10021, doctor == null ? "医生不存在" : "患者不存在");
            }
            JsonObject referral = new JsonObject();
            referral.addProperty("referralId", s.nextId("referrals", "referralId"));
            referral.add("fromDoctorId", d.get("doctorId"));
            referral.add("doctorId", doctor.get("doctorId"));
            referral.add("customerId", customer.get("customerId"));
            s.table("referrals").add(referral);
            JsonObject result = doctorInfo(s, doctor);
            result.add("referralId", referral.get("referralId"));
            return ok(result);
        });
        route(s, "POST", "/api/yunxin/face", (call, d) -> {
            JsonObject customer = s.find("customers", "customerId", String.valueOf(call.param("customerId")).replace("dahm_", ""));
            if (customer == null) {
                return fail(10021, "患者不存在");
            }
            JsonObject invite = new JsonObject();
            invite.add("doctorId", d.get("doctorId"));
            invite.add("customerId", customer.get("customerId"));
            invite.addProperty("createDate", now());
            s.table("faceInvites").add(invite);
            return ok(null);
        });

        route(s, "GET", "/api/v3/my/getMessages/", (call, d) -> {
            List<JsonObject> list = s.filter("commonPhrases", "customerId", call.intParam("customerId", 0));
            return list.isEmpty() ? fail(EMPTY, "暂无常用语") : ok(list);
        });
        route(s, "POST", "/api/v3/my/createMessage/", (call, d) -> {
            String content = clean(call.param("content"));
            if (content.isEmpty()) {
                return fail(10040, "请输入常用语");
            }
            JsonObject phrase = new JsonObject();
            phrase.addProperty("messageId", s.nextId("commonPhrases", "messageId"));
            phrase.add("customerId", d.get("customerId"));
            phrase.addProperty("content", content);
            s.table("commonPhrases").add(phrase);
            return ok(null);
        });
        route(s, "GET", "/api/v3/my/updateMessages/", (call, d) -> {
            JsonObject phrase = phrase(s, call, d);
            String content = clean(call.param("content"));
            if (phrase == null || content.isEmpty()) {
                return fail(10040, phrase == null ? "常用语不存在" : "请输入常用语");
            }
            phrase.addProperty("content", content);
            return ok(null);
        });
        route(s, "GET", "/api/v3/my/deleteMessages/", (call, d) -> {
            JsonObject phrase = phrase(s, call, d);
            if (phrase == null) {
                return fail(10040, "常用语不存在");
            }
            s.table("commonPhrases").remove(phrase);
            return ok(null);
        });

        route(s, "GET", "/api/v3/getPatientDetails/", (call, d) -> {
            JsonObject customer = s.find("customers", "customerId", call.param("customerId"));
            if (customer == null) {
                return fail(10021, "患者不存在");
            }
            JsonObject note = note(s, d, customer.get("customerId").getAsInt());
            JsonObject result = new JsonObject();
            for (String field : new String[]{"loginName", "sex", "age", "photoUrl", "local", "registerDate"}) {
                result.add(field, customer.get(field));
            }
            for (String field : new String[]{"type", "comment", "commentId"}) {
                result.add(field, note.get(field));
            }
            JsonArray tags = new JsonArray();
            for (JsonObject pt : s.filter("patientTags", "customerId", customer.get("customerId").getAsInt())) {
                JsonObject tag = s.find("tags", "tagId", pt.get("tagId").getAsInt());
                if (pt.get("patientId").getAsInt() == 0 && tag != null && tag.get("doctorId").equals(d.get("doctorId"))) {
                    tags.add(tag.deepCopy());
                }
            }
            result.add("tags", tags);
            return ok(result);
        });
        route(s, "POST", "/api/v3/addPatientComment/", (call, d) -> {
            if (s.find("customers", "customerId", call.param("customerId")) == null) {
                return fail(10021, "患者不存在");
            }
            JsonObject note = note(s, d, call.intParam("customerId", 0));
            note.addProperty("comment", clean(call.param("comment")));
            if (!s.table("patientComments").contains(note)) {
                note.addProperty("commentId", s.nextId("patientComments", "commentId"));
                s.table("patientComments").add(note);
            }
            return ok(note.get("commentId").getAsInt());
        });
        route(s, "GET", "/api/v3/patient/setType/", (call, d) -> {
            String type = clean(call.param("type"));
            if (s.find("customers", "customerId", call.param("customerId")) == null || !type.matches("[12]")) {
                return fail(10021, "患者或来源不正确");
            }
            JsonObject note = note(s, d, call.intParam("customerId", 0));
            note.addProperty("type", type);
            if (!s.table("patientComments").contains(note)) {
                note.addProperty("commentId", s.nextId("patientComments", "commentId"));
                s.table("patientComments").add(note);
            }
            return ok(null);
        });
        route(s, "GET", "/api/v3/getDocPatients/", (call, d) -> {
            Map<String, JsonObject> patients = new LinkedHashMap<>();
            for (String table : new String[]{"orders", "medicals"}) {
                for (JsonObject o : s.filter(table, "doctorId", d.get("doctorId").getAsInt())) {
                    JsonObject customer = s.find("customers", "customerId", o.get("customerId").getAsInt());
                    if (customer != null && text(customer, "loginName").contains(clean(call.param("param")))) {
                        JsonObject p = new JsonObject();
                        for (String field : new String[]{"customerId", "loginName", "sex", "age", "photoUrl"}) {
                            p.add(field, customer.get(field));
                        }
                        patients.put(text(customer, "customerId"), p);
                    }
                }
            }
            return patients.isEmpty() ? fail(EMPTY, "暂无患者")
                    : ok(page(new ArrayList<>(patients.values()), Math.max(call.intParam("page", 1), 1)));
        });

        route(s, "POST", "/api/v3/createConsultationOrder/", (call, d) -> {
            String roomId = clean(call.param("consultationRoomId"));
            JsonArray doctorIds = doctorIds(call);
            if (s.find("customers", "customerId", call.param("customerId")) == null || roomId.isEmpty()) {
                return fail(10021, "患者不存在");
            }
            if (doctorIds.size() == 0) {
                return fail(10050, "请选择会诊医生");
            }
            if (s.find("consultationRooms", "consultationRoomId", roomId) != null) {
                return fail(10051, "该会诊室已创建会诊");
            }
            JsonObject room = new JsonObject();
            room.addProperty("consultationRoomId", roomId);
            room.add("initiatorDoctorId", d.get("doctorId"));
            room.addProperty("customerId", call.intParam("customerId", 0));
            room.add("doctorIds", doctorIds);
            room.addProperty("totalAmount", 0);
            room.addProperty("state", 0);
            room.addProperty("createDate", now());
            s.table("consultationRooms").add(room);
            return ok(null);
        });
        route(s, "GET", "/api/v3/getOrderByConsultationRoomId/", (call, d) -> {
            JsonObject room = s.find("consultationRooms", "consultationRoomId", call.param("consultationRoomId"));
            if (room == null) {
                return fail(EMPTY, "暂无会诊");
            }
            JsonObject result = new JsonObject();
            result.add("customerId", room.get("customerId"));
            return ok(result);
        });
        roomRoute(s, "/api/v3/inviteConsultationDoctor/", (call, room) -> {
            JsonArray doctorIds = room.getAsJsonArray("doctorIds");
            JsonArray invited = doctorIds(call);
            if (invited.size() == 0) {
                return fail(10050, "请选择会诊医生");
            }
            for (JsonElement id : invited) {
                if (!doctorIds.contains(id)) {
                    doctorIds.add(id);
                }
            }
            return ok("邀请成功");
        });
        roomRoute(s, "/api/v3/getConsultationPrice/", (call, room) -> ok(price(s, room)));
        roomRoute(s, "/api/v3/confirmPayRecordPrice/", (call, room) -> {
            BigDecimal total = price(s, room).get("totalAmount").getAsBigDecimal();
            String amount = clean(call.param("totalAmount"));
            if (!amount.matches("\\d*(\\.\\d+)?") || amount.isEmpty() || new BigDecimal(amount).compareTo(total) != 0) {
                return fail(10052, "会诊费用已变化，请重新收款");
            }
            room.addProperty("totalAmount", total);
            room.addProperty("state", 1);
            return ok("已发送");
        });
        roomRoute(s, "/api/v3/finishConsultationRecord/", (call, room) -> {
            room.addProperty("state", 2);
            return ok(null);
        });
    }

    /** A handler for a signed-in doctor (errcode 20003 otherwise). */
    private static void route(BackendServer s, String method, String prefix, DoctorHandler handler) {
        s.route(method, prefix, call -> call.doctor() == null ? expired() : handler.handle(call, call.doctor()));
    }

    /** A GET on the consultation of the room consultationRoomId, while it is not finished. */
    private static void roomRoute(BackendServer s, String prefix, DoctorHandler handler) {
        route(s, "GET", prefix, (call, d) -> {
            JsonObject room = s.find("consultationRooms", "consultationRoomId", call.param("consultationRoomId"));
            if (room == null) {
                return fail(EMPTY, "暂无会诊");
            }
            return room.get("state").getAsInt() == 2 ? fail(10053, "本次会诊已结束") : handler.handle(call, room);
        });
    }

    /** A doctor as DoctorInfoBean (doctorInfoId is his doctorId), with his consultation fee. */
    private static JsonObject doctorInfo(BackendServer s, JsonObject doctor) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"customerId", "doctorId", "sex", "title", "photoUrl", "provinceName", "cityName",
                "countyName", "hospital", "department", "secondDepartment", "beGood", "brief"}) {
            o.add(field, doctor.get(field));
        }
        o.add("doctorInfoId", doctor.get("doctorId"));
        o.add("doctorName", doctor.get("loginName"));
        o.addProperty("huiZhenPrice", fee(s, doctor).intValue());
        return o;
    }

    private static BigDecimal fee(BackendServer s, JsonObject doctor) {
        JsonObject price = s.find("prices", "doctorId", doctor.get("doctorId").getAsInt());
        return price != null && price.has("huiZhenPrice") ? price.get("huiZhenPrice").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The fee of a consultation: the fees of its doctors (the guide doctor, not a doctor of the hospital, is free). */
    private static JsonObject price(BackendServer s, JsonObject room) {
        BigDecimal total = BigDecimal.ZERO;
        JsonArray doctors = new JsonArray();
        for (JsonElement id : room.getAsJsonArray("doctorIds")) {
            JsonObject doctor = s.find("doctors", "doctorId", id.getAsInt());
            if (doctor != null) {
                total = total.add(fee(s, doctor));
                JsonObject name = new JsonObject();
                name.add("doctorName", doctor.get("loginName"));
                doctors.add(name);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalAmount", total);
        result.add("doctors", doctors);
        return result;
    }

    private static JsonArray doctorIds(BackendServer.Call call) {
        JsonArray ids = new JsonArray();
        for (String id : clean(call.param("doctorIds")).split(",")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    /** The doctor's own phrase messageId, or null. */
    private static JsonObject phrase(BackendServer s, BackendServer.Call call, JsonObject d) {
        JsonObject phrase = s.find("commonPhrases", "messageId", call.intParam("messageId", 0));
        return phrase != null && phrase.get("customerId").equals(d.get("customerId")) ? phrase : null;
    }

    /** The doctor's note on the patient account; a new one (not yet stored) when there is none. */
    private static JsonObject note(BackendServer s, JsonObject d, int customerId) {
        for (JsonObject o : s.filter("patientComments", "customerId", customerId)) {
            if (o.get("doctorId").equals(d.get("doctorId"))) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("commentId", 0);
        o.add("doctorId", d.get("doctorId"));
        o.addProperty("customerId", customerId);
        o.addProperty("comment", "");
        o.addProperty("type", "1");
        return o;
    }

    /** {hasNext, list} of the page (from 1). */
    private static JsonObject page(List<JsonObject> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        JsonArray array = new JsonArray();
        list.subList(from, Math.min(from + PAGE_SIZE, list.size())).forEach(array::add);
        JsonObject o = new JsonObject();
        o.addProperty("hasNext", page * PAGE_SIZE < list.size() ? 1 : 0);
        o.add("list", array);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A parameter without blanks; the app sends "null" and "全部科室" for no filter. */
    private static String clean(String text) {
        return text == null || text.equals("null") || text.equals("全部科室") ? "" : text.trim();
    }
}
