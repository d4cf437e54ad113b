// Stand-in for the hospital's backend: patient files, patient tags, mass-message notices and medical records.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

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
 * Records of data.json: "customers" (patient accounts, IM dahm_customerId) and their family members "patients" (pId);
 * "tags" (tagId, tagName, doctorId) and "patientTags" (tagId, customerId, patientId; patientId 0 tags the account);
 * "eyeChecks" (reports of a patient); "medicals" (a medical record per order payRecordId: doctorId, customerId,
 * patientId, createDate, describes, images; firstPayRecordId when it follows up an earlier record);
 * "weappMessages" (mini-program notices sent to patients). A record's chat notes are the doctor's IM conversation
 * with the patient, as the IM cloud copies it to the backend.
 */
class PatientApi {

    private static final int PAGE_SIZE = 10;
    private static final int EMPTY = 20001;

    static void register(BackendServer s) {
        s.route("GET", "/api/v3/getPatients/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.filter("patients", "customerId", call.intParam("customerId", 0))) {
                list.add(file(s, p));
            }
            return ok(list);
        });
        s.route("GET", "/api/v2/messages/patients/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject p = orderPatient(s, parseInt(call.rest));
            return p == null ? fail(EMPTY, "暂无就诊者信息") : ok(patientBean(file(s, p)));
        });
        s.route("GET", "/api/reportReceiveList", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.filter("eyeChecks", "patientId", call.intParam("patientId", 0))) {
                if (o.get("customerId").getAsInt() == call.intParam("customerId", 0)) {
                    list.add(o);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", page(list, call.intParam("page", 1)));
            return ok(result);
        });

        s.route("GET", "/api/getTags/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            List<JsonObject> tags = s.filter("tags", "doctorId", doctorId(doctor));
            return tags.isEmpty() ? fail(EMPTY, "暂无标签") : ok(tags);
        });
        s.route("POST", "/api/createTag/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            String name = trim(call.param("tagName"));
            String error = checkTagName(s, doctor, name, 0);
            if (error != null) {
                return fail(10020, error);
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", s.nextId("tags", "tagId"));
            tag.addProperty("tagName", name);
            tag.addProperty("doctorId", doctorId(doctor));
            s.table("tags").add(tag);
            return ok(tag.get("tagId").getAsInt());
        });
        s.route("GET", "/api/updateTag/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject tag = myTag(s, doctor, call.intParam("tagId", 0));
            String name = trim(call.param("tagName"));
            String error = tag == null ? "标签不存在" : checkTagName(s, doctor, name, tag.get("tagId").getAsInt());
            if (error != null) {
                return fail(10020, error);
            }
            tag.addProperty("tagName", name);
            return ok(null);
        });
        s.route("GET", "/api/deleteTag/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject tag = myTag(s, doctor, call.intParam("tagId", 0));
            if (tag == null) {
                return fail(10020, "标签不存在");
            }
            s.table("tags").remove(tag);
            for (JsonObject o : s.filter("patientTags", "tagId", tag.get("tagId").getAsInt())) {
                s.table("patientTags").remove(o);
            }
            return ok(null);
        });
        s.route("POST", "/api/v3/addPatientTag/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            int customerId = call.intParam("customerId", 0);
            int patientId = call.intParam("patientId", 0);
            JsonObject tag = myTag(s, doctor, call.intParam("tagId", 0));
            JsonObject patient = s.find("patients", "pId", patientId);
            if (tag == null) {
                return fail(10020, "标签不存在");
            }
            if (s.find("customers", "customerId", customerId) == null
                    || patientId != 0 && (patient == null || patient.get("customerId").getAsInt() != customerId)) {
                return fail(10021, "患者不存在");
            }
            if (patientTag(s, tag.get("tagId").getAsInt(), customerId, patientId) != null) {
                return fail(10022, "已添加该标签");
            }
            JsonObject o = new JsonObject();
            o.addProperty("tagId", tag.get("tagId").getAsInt());
            o.addProperty("customerId", customerId);
            o.addProperty("patientId", patientId);
            s.table("patientTags").add(o);
            return ok(null);
        });
        s.route("GET", "/api/v3/deletePatientTag/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            int patientId = call.intParam("patientId", 0);
            JsonObject patient = s.find("patients", "pId", patientId);
            int customerId = patient != null ? patient.get("customerId").getAsInt() : call.intParam("customerId", 0);
            JsonObject o = patientTag(s, call.intParam("tagId", 0), customerId, patientId);
            if (o == null) {
                return fail(10023, "未添加该标签");
            }
            s.table("patientTags").remove(o);
            return ok(null);
        });

        s.route("GET", "/api/v3/tagPatients/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            List<JsonObject> customers = tagged(s, doctor, 0, 0);
            List<JsonObject> counts = new ArrayList<>();
            for (JsonObject tag : s.filter("tags", "doctorId", doctorId(doctor))) {
                JsonObject count = new JsonObject();
                count.addProperty("tagId", tag.get("tagId").getAsInt());
                count.addProperty("tagName", tag.get("tagName").getAsString());
                count.addProperty("count", tagged(s, doctor, tag.get("tagId").getAsInt(), 0).size());
                counts.add(count);
            }
            JsonObject pageInfo = pageInfo(customers, call.intParam("page", 1));
            pageInfo.addProperty("total", customers.size());
            JsonObject result = new JsonObject();
            result.add("tagPatientsCount", array(counts));
            result.add("pageInfo", pageInfo);
            return ok(result);
        });
        s.route("GET", "/api/v3/tagPatientsByTagId/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            return ok(pageInfo(tagged(s, doctor, call.intParam("tagId", 0), 0), call.intParam("page", 1)));
        });
        s.route("GET", "/api/v3/tagPatientsCustomerIdByTagId/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            return ok(tagged(s, doctor, call.intParam("tagId", 0), call.intParam("sex", 0)));
        });
        s.route("GET", "/api/sendWeappMessage", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            String thing = trim(call.param("thing"));
            String ids = trim(call.param("customerId"));
            if (thing.isEmpty() || ids.isEmpty()) {
                return fail(10030, "通知内容不能为空");
            }
            for (String id : ids.split(",")) {
                if (s.find("customers", "customerId", id.trim()) == null) {
                    return fail(10031, "患者不存在");
                }
            }
            for (String id : ids.split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("customerId", Integer.parseInt(id.trim()));
                o.addProperty("doctorId", doctorId(doctor));
                o.addProperty("doctorName", call.param("doctorName"));
                o.addProperty("thing", thing);
                o.addProperty("sendDate", now());
                s.table("weappMessages").add(o);
            }
            return ok("发送成功");
        });

        s.route("GET", "/api/doctors/medicals", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            List<JsonObject> records = s.filter("medicals", "doctorId", doctorId(doctor));
            records.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : records) {
                list.add(managerBean(s, record));
            }
            if (list.isEmpty()) {
                return fail(EMPTY, "暂无病历");
            }
            JsonObject result = new JsonObject();
            result.add("list", page(list, call.intParam("page", 1)));
            int refused = 0;
            for (JsonObject p : s.filter("prescriptions", "doctorId", doctorId(doctor))) {
                refused += "未通过".equals(p.get("state").getAsString()) ? 1 : 0;
            }
            result.addProperty("comment", String.valueOf(refused));
            return ok(result);
        });
        s.route("GET", "/api/v2/customer/cases/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject record = s.find("medicals", "payRecordId", parseInt(call.rest));
            if (record == null) {
                return fail(EMPTY, "病历不存在");
            }
            JsonObject patient = patientBean(s.find("patients", "pId", record.get("patientId").getAsInt()));
            patient.addProperty("describes", record.get("describes").getAsString());
            JsonArray images = new JsonArray();
            for (JsonElement url : record.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.add("url", url);
                images.add(image);
            }
            patient.add("imageList", images);
            JsonObject result = new JsonObject();
            result.add("patient", patient);
            result.add("doctor", doctorBean(s, record));
            result.add("communication", array(chat(s, record)));
            return ok(result);
        });
        s.route("GET", "/api/doctors/remedicals/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject second = s.find("medicals", "payRecordId", parseInt(call.rest));
            JsonObject first = second == null || !second.has("firstPayRecordId") ? null
                    : s.find("medicals", "payRecordId", second.get("firstPayRecordId").getAsInt());
            if (first == null) {
                return fail(EMPTY, "复诊病历不存在");
            }
            JsonObject result = new JsonObject();
            result.add("patient", patientBean(s.find("patients", "pId", second.get("patientId").getAsInt())));
            result.add("firstDoctor", doctorBean(s, first));
            result.add("secondDoctor", doctorBean(s, second));
            return ok(result);
        });
        s.route("GET", "/api/communication/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject record = s.find("medicals", "payRecordId", parseInt(call.rest));
            List<JsonObject> notes = record == null ? new ArrayList<>() : chat(s, record);
            return notes.isEmpty() ? fail(EMPTY, "暂无聊天记录") : ok(notes);
        });
        s.route("GET", "/api/v3/createFreeOrder/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject patient = s.find("patients", "pId", call.intParam("patientId", 0));
            if (patient == null || patient.get("customerId").getAsInt() != call.intParam("customerId", 0)) {
                return fail(10021, "患者不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("payRecordId", Math.max(s.nextId("medicals", "payRecordId"), 5001));
            record.addProperty("doctorId", doctorId(doctor));
            record.addProperty("customerId", patient.get("customerId").getAsInt());
            record.addProperty("patientId", patient.get("pId").getAsInt());
            record.addProperty("price", 0);
            record.addProperty("createDate", now());
            record.addProperty("describes", "");
            record.add("images", new JsonArray());
            s.table("medicals").add(record);
            return ok(record.get("payRecordId").getAsInt());
        });
    }

    /** A family member as PatientsInfoBean.ResultBean: the stored file and the tags doctors put on it. */
    private static JsonObject file(BackendServer s, JsonObject patient) {
        JsonObject o = patient.deepCopy();
        JsonArray tags = new JsonArray();
        for (JsonObject pt : s.filter("patientTags", "patientId", patient.get("pId").getAsInt())) {
            JsonObject tag = s.find("tags", "tagId", pt.get("tagId").getAsInt());
            if (tag != null) {
                tags.add(tag.deepCopy());
            }
        }
        o.add("tags", tags);
        return o;
    }

    /** A family member as PatientBean, with the tags of their file. */
    private static JsonObject patientBean(JsonObject patient) {
        JsonObject o = patient.deepCopy();
        o.addProperty("patientId", patient.get("pId").getAsInt());
        o.addProperty("name", patient.get("patientName").getAsString());
        return o;
    }

    /** The family member an order is for: a medical record of this area, or an order of another table (pId). */
    private static JsonObject orderPatient(BackendServer s, int payRecordId) {
        List<String> tables = new ArrayList<>(s.db.keySet());
        tables.add(0, "medicals");
        for (String table : tables) {
            JsonObject o = s.db.get(table).isJsonArray() ? s.find(table, "payRecordId", payRecordId) : null;
            for (String field : new String[]{"patientId", "pId"}) {
                if (o != null && o.has(field)) {
                    return s.find("patients", "pId", o.get(field).getAsInt());
                }
            }
        }
        return null;
    }

    /**
     * The patient accounts that carry the doctor's tag (any of the doctor's tags when tagId is 0), on the account or
     * on a family member of the sex asked for (0 any, 1 男, 2 女); each with the doctor's tags on it.
     */
    private static List<JsonObject> tagged(BackendServer s, JsonObject doctor, int tagId, int sex) {
        Map<Integer, JsonObject> customers = new LinkedHashMap<>();
        for (JsonElement e : s.table("patientTags")) {
            JsonObject pt = e.getAsJsonObject();
            JsonObject tag = myTag(s, doctor, pt.get("tagId").getAsInt());
            int customerId = pt.get("customerId").getAsInt();
            JsonObject customer = s.find("customers", "customerId", customerId);
            JsonObject person = pt.get("patientId").getAsInt() == 0 ? customer : s.find("patients", "pId", pt.get("patientId").getAsInt());
            if (tag == null || customer == null || person == null) {
                continue;
            }
            boolean match = (tagId == 0 || tagId == tag.get("tagId").getAsInt())
                    && (sex == 0 || person.get("sex").getAsString().equals(sex == 1 ? "男" : "女"));
            JsonObject o = customers.get(customerId);
            if (o == null) {
                o = new JsonObject();
                o.addProperty("cId", customerId);
                for (String field : new String[]{"loginName", "sex", "age", "photoUrl"}) {
                    o.add(field, customer.get(field));
                }
                o.add("tags", new JsonArray());
                o.addProperty("match", false);
                customers.put(customerId, o);
            }
            JsonObject brief = new JsonObject();
            brief.addProperty("customerId", customerId);
            brief.addProperty("doctorId", doctorId(doctor));
            brief.add("tagName", tag.get("tagName"));
            o.getAsJsonArray("tags").add(brief);
            o.addProperty("match", o.get("match").getAsBoolean() || match);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : customers.values()) {
            if (o.remove("match").getAsBoolean()) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject myTag(BackendServer s, JsonObject doctor, int tagId) {
        JsonObject tag = s.find("tags", "tagId", tagId);
        return tag != null && tag.get("doctorId").getAsInt() == doctorId(doctor) ? tag : null;
    }

    private static JsonObject patientTag(BackendServer s, int tagId, int customerId, int patientId) {
        for (JsonObject o : s.filter("patientTags", "tagId", tagId)) {
            if (o.get("customerId").getAsInt() == customerId && o.get("patientId").getAsInt() == patientId) {
                return o;
            }
        }
        return null;
    }

    /** Why the doctor can't name a tag so (other than tag exceptTagId), or null. */
    private static String checkTagName(BackendServer s, JsonObject doctor, String name, int exceptTagId) {
        if (name.isEmpty()) {
            return "请输入标签内容";
        }
        if (name.length() > 10) {
            return "标签不能超过10个字";
        }
        for (JsonObject tag : s.filter("tags", "doctorId", doctorId(doctor))) {
            if (tag.get("tagName").getAsString().equals(name) && tag.get("tagId").getAsInt() != exceptTagId) {
                return "标签已存在";
            }
        }
        return null;
    }

    /** A record of the list as ManagerBean; remedicalId is set on a follow-up record. */
    private static JsonObject managerBean(BackendServer s, JsonObject record) {
        JsonObject patient = s.find("patients", "pId", record.get("patientId").getAsInt());
        JsonObject customer = s.find("customers", "customerId", record.get("customerId").getAsInt());
        JsonObject doctor = s.find("doctors", "doctorId", record.get("doctorId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("payRecordId", record.get("payRecordId"));
        o.add("createDate", record.get("createDate"));
        o.add("customerName", patient.get("patientName"));
        o.add("sex", patient.get("sex"));
        o.add("age", patient.get("age"));
        o.add("relationship", patient.get("relationship"));
        o.add("phoneNumber", patient.get("phoneNumber"));
        o.add("address", customer.get("local"));
        o.add("doctorName", doctor == null ? null : doctor.get("loginName"));
        if (record.has("firstPayRecordId")) {
            o.add("remedicalId", record.get("payRecordId"));
        }
        return o;
    }

    /** The doctor of a record as DoctorBean. */
    private static JsonObject doctorBean(BackendServer s, JsonObject record) {
        JsonObject doctor = s.find("doctors", "doctorId", record.get("doctorId").getAsInt());
        JsonObject o = doctor == null ? new JsonObject() : doctor.deepCopy();
        o.remove("passWord");
        o.remove("tokenId");
        if (doctor != null) {
            o.add("name", doctor.get("loginName"));
            o.add("doctorName", doctor.get("loginName"));
        }
        o.add("payRecordId", record.get("payRecordId"));
        o.add("confirmDate", record.get("createDate"));
        return o;
    }

    /** The text messages of the record's doctor and patient account, oldest first, as CommounicationBean. */
    private static List<JsonObject> chat(BackendServer s, JsonObject record) {
        JsonObject doctor = s.find("doctors", "doctorId", record.get("doctorId").getAsInt());
        JsonObject customer = s.find("customers", "customerId", record.get("customerId").getAsInt());
        List<JsonObject> notes = new ArrayList<>();
        if (doctor == null || customer == null) {
            return notes;
        }
        String doctorAccount = doctor.get("yunxinId").getAsString();
        for (IMMessage m : StandInCloud.getMessages(customer.get("yunxinId").getAsString(), SessionTypeEnum.P2P)) {
            boolean fromDoctor = doctorAccount.equals(m.getFromAccount());
            if (m.getMsgType() != null && (fromDoctor || customer.get("yunxinId").getAsString().equals(m.getFromAccount()))) {
                JsonObject o = new JsonObject();
                o.addProperty("msgType", m.getMsgType().name().toUpperCase());
                o.add("fromNick", (fromDoctor ? doctor : customer).get("loginName"));
                o.addProperty("body", m.getContent());
                notes.add(o);
            }
        }
        return notes;
    }

    private static JsonArray page(List<JsonObject> list, int page) {
        int from = Math.min((Math.max(page, 1) - 1) * PAGE_SIZE, list.size());
        return array(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    private static JsonObject pageInfo(List<JsonObject> list, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("hasNext", Math.max(page, 1) * PAGE_SIZE < list.size() ? 1 : 0);
        o.add("list", page(list, page));
        return o;
    }

    private static int doctorId(JsonObject doctor) {
        return doctor.get("doctorId").getAsInt();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.replace("/", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
