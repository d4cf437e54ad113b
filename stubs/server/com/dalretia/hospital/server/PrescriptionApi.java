// Stand-in for the hospital's backend: prescribing (catalogues, diagnoses, e-signature, templates) and prescriptions.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * Records of data.json: "drugs" (western catalogue: drugsId, drugsName, content = specification, dosageForm and the
 * usual direction, frequency, consumption, smallUnit), "chineseDrugs" (medicineid, medicine, medicineCode),
 * "diagnoses" (diseaseId, diseaseName), "signatures" (doctorId, signUrl under /upload/), "prescriptionTemplates"
 * (a doctor's Chinese-medicine templates) and "prescriptions": one per order payRecordId (doctorId, customerId, pId,
 * preCode, type western|chinese, diagResult, drugsList, createTime, doctorUrl, state 审核中|未通过|已通过 with the
 * pharmacists' reasons, modifyUser, modifyUserb). A submitted prescription waits for the pharmacists' review;
 * "running" ones are not yet passed, "finished" ones passed, "untreated" ones were refused.
 */
class PrescriptionApi {

    private static final int PAGE_SIZE = 10;
    private static final int EMPTY = 20001;
    private static final String AUDIT = "审核中";
    private static final String FAIL = "未通过";
    private static final String PASS = "已通过";

    static void register(BackendServer s) {
        s.route("GET", "/api/doctors/signV3", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject result = new JsonObject();
            result.addProperty("prescriptionControl", doctor.has("drugs") && doctor.get("drugs").getAsBoolean() ? 1 : 0);
            result.addProperty("signCertificate", signature(s, doctor) == null ? 0 : 1);
            return ok(result);
        });
        s.route("POST", "/api/doctors/signV3", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            byte[] image = call.files.get("imagePath");
            if (image == null || image.length == 0) {
                return fail(10001, "请上传签名图片");
            }
            String url = s.store(call.fileNames.get("imagePath"), image).substring("/upload/".length());
            s.table("signatures").remove(s.find("signatures", "doctorId", doctorId(doctor)));
            JsonObject sign = new JsonObject();
            sign.addProperty("doctorId", doctorId(doctor));
            sign.addProperty("signUrl", url);
            s.table("signatures").add(sign);
            return ok(url);
        });

        s.route("GET", "/api/v2/prescriptions/disease/", call -> {
            String query = decode(call.rest).trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : s.filter("diagnoses", null, null)) {
                if (!query.isEmpty() && d.get("diseaseName").getAsString().contains(query)) {
                    list.add(d);
                }
            }
            return ok(list);
        });
        s.route("POST", "/api/v2/prescriptions/addDisease/", call -> add(s, "diagnoses", "diseaseId", "diseaseName", call.param("diseaseName"), "疾病名称不能为空"));
        s.route("GET", "/api/prescription/drugs", call -> {
            List<JsonObject> list = search(s, "drugs", "drugsName", call.param("name"));
            return list.isEmpty() ? fail(EMPTY, "暂无该药品") : ok(list);
        });
        s.route("POST", "/api/prescription/addDrug/", call -> call.doctor() == null ? expired()
                : add(s, "drugs", "drugsId", "drugsName", call.param("drugsName"), "药品名称不能为空"));
        s.route("GET", "/api/prescription/medicineList", call -> ok(search(s, "chineseDrugs", "medicine", call.param("medicine"))));

        s.route("POST", "/api/prescription/medicineTemplatesAdd", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            String name = call.param("templateName");
            if (name == null || name.trim().isEmpty()) {
                return fail(10001, "模板名称不能为空");
            }
            for (JsonObject t : s.filter("prescriptionTemplates", "doctorId", doctorId(doctor))) {
                if (t.get("templateName").getAsString().equals(name.trim())) {
                    return fail(10002, "模板名称已存在");
                }
            }
            int templateId = s.nextId("prescriptionTemplates", "templateId");
            JsonObject template = new JsonObject();
            template.addProperty("templateId", templateId);
            template.addProperty("doctorId", doctorId(doctor));
            template.addProperty("templateName", name.trim());
            for (String field : new String[]{"dosage", "direction", "dose", "severalTimes", "dayDosage", "isProcessing", "remarks"}) {
                template.addProperty(field, call.param(field) == null ? "" : call.param(field));
            }
            JsonArray drugs = call.params.has("drugsList") ? call.params.getAsJsonArray("drugsList").deepCopy() : new JsonArray();
            for (JsonElement d : drugs) {
                d.getAsJsonObject().addProperty("templateId", String.valueOf(templateId));
            }
            template.add("drugsList", drugs);
            s.table("prescriptionTemplates").add(template);
            return ok(templateId);
        });
        s.route("GET", "/api/prescription/medicineTemplatesList", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            List<JsonObject> list = s.filter("prescriptionTemplates", "doctorId", call.intParam("doctorId", 0));
            return list.isEmpty() ? fail(EMPTY, "暂无模板") : ok(list);
        });

        s.route("GET", "/api/prescription/informationTwo/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject order = order(s, parseInt(call.rest));
            return order == null ? fail(10001, "订单不存在") : ok(opening(s, doctor, order));
        });
        s.route("GET", "/api/prescription/information/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject customer = s.find("customers", "yunxinId", call.rest);
            JsonObject self = customer == null ? null : s.find("patients", "customerId", customer.get("customerId").getAsInt());
            if (self == null) {
                return fail(10001, "暂无就诊者信息");
            }
            JsonObject order = new JsonObject();
            order.addProperty("payRecordId", 0);
            order.addProperty("customerId", self.get("customerId").getAsInt());
            order.addProperty("pId", self.get("pId").getAsInt());
            return ok(opening(s, doctor, order));
        });
        s.route("GET", "/api/prescription/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject p = s.find("prescriptions", "payRecordId", parseInt(call.rest));
            if (p == null) {
                return fail(10001, "处方不存在");
            }
            JsonObject patient = patient(s, p);
            JsonObject result = p.deepCopy();
            result.addProperty("customerName", text(patient, "patientName"));
            result.addProperty("age", text(patient, "age"));
            result.addProperty("sex", text(patient, "sex"));
            result.addProperty("department", text(call.doctor(), "department"));
            result.addProperty("createDate", p.get("createTime").getAsString());
            return ok(result);
        });
        s.route("POST", "/api/prescription/", call -> submit(s, call));

        s.route("GET", "/api/v2/prescriptions/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            String[] statePage = call.rest.split("_");
            boolean finished = "1".equals(statePage[0]);
            int page = statePage.length > 1 ? parseInt(statePage[1]) : 1;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : prescriptions(s, doctor)) {
                if (PASS.equals(p.get("state").getAsString()) == finished) {
                    all.add(listItem(s, p));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasNext", all.size() > page * PAGE_SIZE ? 1 : 0);
            result.add("list", page(all, page));
            return ok(result);
        });
        s.route("GET", "/api/v2/prescriptions/history/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject p = s.find("prescriptions", "payRecordId", parseInt(call.rest));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject other : prescriptions(s, doctor)) {
                if (p != null && other.get("pId").getAsInt() == p.get("pId").getAsInt()) {
                    list.add(listItem(s, other));
                }
            }
            return list.isEmpty() ? fail(EMPTY, "暂无处方记录") : ok(list);
        });
        s.route("GET", "/api/v2/prescriptions/detail/", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject p = s.find("prescriptions", "payRecordId", parseInt(call.rest));
            if (p == null) {
                return fail(10001, "处方不存在");
            }
            JsonObject patient = patient(s, p);
            JsonObject result = p.deepCopy();
            result.addProperty("patientName", text(patient, "patientName"));
            result.addProperty("age", text(patient, "age"));
            result.addProperty("sex", text(patient, "sex"));
            result.addProperty("department", text(doctor, "department"));
            result.addProperty("time", p.get("createTime").getAsString());
            result.addProperty("doctorName", name(doctor));
            return ok(result);
        });
        s.route("GET", "/api/doctors/prescription/unthrough", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : prescriptions(s, doctor)) {
                if (FAIL.equals(p.get("state").getAsString())) {
                    JsonObject item = listItem(s, p);
                    item.addProperty("createDate", p.get("createTime").getAsString());
                    item.addProperty("customerName", item.get("patientName").getAsString());
                    item.addProperty("address", item.get("area").getAsString());
                    item.addProperty("doctorName", name(doctor));
                    all.add(item);
                }
            }
            JsonArray list = page(all, call.intParam("page", 1));
            if (list.size() == 0) {
                return fail(EMPTY, "暂无未处理处方");
            }
            JsonObject result = new JsonObject();
            result.addProperty("comment", String.valueOf(all.size()));
            result.add("list", list);
            return ok(result);
        });
    }

    /**
     * SubminDrug: writes (or rewrites) the prescription of an order with the diagnosis and the drugs (a JSON list)
     * and hands it to the pharmacists' review; the answer is the time it was submitted.
     */
    private static JsonObject submit(BackendServer s, BackendServer.Call call) {
        JsonObject doctor = call.doctor();
        if (doctor == null) {
            return expired();
        }
        int payRecordId = call.intParam("payRecordId", call.intParam("prescriptionId", 0));
        JsonObject p = s.find("prescriptions", "payRecordId", payRecordId);
        JsonObject order = p != null ? p : order(s, payRecordId);
        if (order == null || (order.has("doctorId") && order.get("doctorId").getAsInt() != doctorId(doctor))) {
            return fail(10001, "订单不存在");
        }
        if (p != null && PASS.equals(p.get("state").getAsString())) {
            return fail(10003, "处方已审核通过，订单已结束");
        }
        String diagnosis = call.param("diagResult");
        if (diagnosis == null || diagnosis.trim().isEmpty()) {
            return fail(10002, "诊断不能为空");
        }
        String drugsText = call.param("drugs");
        JsonArray drugs = drugsText == null || !drugsText.trim().startsWith("[") ? new JsonArray()
                : JsonParser.parseString(drugsText).getAsJsonArray();
        if (drugs.size() == 0) {
            return fail(10002, "请添加处方药品");
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("payRecordId", payRecordId);
            p.addProperty("doctorId", doctorId(doctor));
            p.addProperty("customerId", order.get("customerId").getAsInt());
            p.addProperty("pId", patientId(order));
            p.addProperty("preCode", preCode(payRecordId));
            p.addProperty("type", "western");
            s.table("prescriptions").add(p);
        }
        String type = call.param("type");
        if (type != null && !type.isEmpty() && !"null".equals(type)) {
            p.addProperty("type", type);
        }
        p.addProperty("diagResult", diagnosis.trim());
        p.add("drugsList", drugs);
        JsonObject sign = signature(s, doctor);
        p.addProperty("doctorUrl", sign == null ? "" : sign.get("signUrl").getAsString());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        p.addProperty("createTime", time);
        p.addProperty("state", AUDIT);
        p.remove("reasons");
        p.remove("modifyUser");
        p.remove("modifyUserb");
        return ok(time);
    }

    /** DrugSuggestBean: the order's patient, the prescription number and the doctor's signature. */
    private static JsonObject opening(BackendServer s, JsonObject doctor, JsonObject order) {
        int payRecordId = order.get("payRecordId").getAsInt();
        JsonObject p = s.find("prescriptions", "payRecordId", payRecordId);
        JsonObject patient = s.find("patients", "pId", patientId(order));
        JsonObject sign = signature(s, doctor);
        JsonObject result = new JsonObject();
        result.addProperty("payRecordId", payRecordId);
        result.addProperty("customerId", order.get("customerId").getAsInt());
        result.addProperty("patientName", text(patient, "patientName"));
        result.addProperty("sex", text(patient, "sex"));
        result.addProperty("age", text(patient, "age"));
        result.addProperty("department", text(doctor, "department"));
        result.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        result.addProperty("orderNo", p != null ? p.get("preCode").getAsString() : preCode(payRecordId));
        result.addProperty("sign", sign == null ? "" : sign.get("signUrl").getAsString());
        result.addProperty("doctorName", name(doctor));
        return result;
    }

    /** PresciptionBean: a prescription with its patient, as the lists show it. */
    private static JsonObject listItem(BackendServer s, JsonObject p) {
        JsonObject patient = patient(s, p);
        JsonObject customer = s.find("customers", "customerId", p.get("customerId").getAsInt());
        String time = p.get("createTime").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("payRecordId", p.get("payRecordId").getAsInt());
        item.addProperty("createTime", time);
        item.addProperty("time", time.substring(0, Math.min(10, time.length())));
        item.addProperty("patientName", text(patient, "patientName"));
        item.addProperty("sex", text(patient, "sex"));
        item.addProperty("age", text(patient, "age"));
        item.addProperty("relationship", text(patient, "relationship"));
        item.addProperty("area", text(customer, "local"));
        item.addProperty("phoneNumber", text(patient, "phoneNumber"));
        item.addProperty("state", p.get("state").getAsString());
        item.addProperty("reasons", text(p, "reasons"));
        return item;
    }

    /** The doctor's prescriptions, newest first. */
    private static List<JsonObject> prescriptions(BackendServer s, JsonObject doctor) {
        List<JsonObject> list = s.filter("prescriptions", "doctorId", doctorId(doctor));
        list.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return list;
    }

    /** The order payRecordId: a prescription's, or a record of another area's table that names its patient. */
    private static JsonObject order(BackendServer s, int payRecordId) {
        List<String> tables = new ArrayList<>(s.db.keySet());
        tables.remove("prescriptions");
        tables.add(0, "prescriptions");
        for (String table : tables) {
            JsonObject o = s.db.get(table).isJsonArray() ? s.find(table, "payRecordId", payRecordId) : null;
            if (o != null && o.has("customerId") && (o.has("pId") || o.has("patientId"))) {
                return o;
            }
        }
        return null;
    }

    private static int patientId(JsonObject order) {
        return order.has("pId") ? order.get("pId").getAsInt() : order.get("patientId").getAsInt();
    }

    private static JsonObject patient(BackendServer s, JsonObject p) {
        return s.find("patients", "pId", p.get("pId").getAsInt());
    }

    private static JsonObject signature(BackendServer s, JsonObject doctor) {
        return s.find("signatures", "doctorId", doctorId(doctor));
    }

    private static String preCode(int payRecordId) {
        return "CF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", payRecordId);
    }

    /** Records of a catalogue whose name contains the text. */
    private static List<JsonObject> search(BackendServer s, String table, String field, String text) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.filter(table, null, null)) {
            if (text != null && !text.trim().isEmpty() && o.get(field).getAsString().contains(text.trim())) {
                list.add(o);
            }
        }
        return list;
    }

    /** Enters a name into a catalogue (once) and answers its id. */
    private static JsonObject add(BackendServer s, String table, String idField, String nameField, String name, String empty) {
        if (name == null || name.trim().isEmpty()) {
            return fail(10001, empty);
        }
        JsonObject o = s.find(table, nameField, name.trim());
        if (o == null) {
            o = new JsonObject();
            o.addProperty(idField, s.nextId(table, idField));
            o.addProperty(nameField, name.trim());
            s.table(table).add(o);
        }
        return ok(o.get(idField).getAsInt());
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < all.size() && i < page * PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static int doctorId(JsonObject doctor) {
        return doctor.get("doctorId").getAsInt();
    }

    private static String name(JsonObject doctor) {
        return doctor.has("doctorName") ? text(doctor, "doctorName") : text(doctor, "loginName");
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.replaceAll("^/|/$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
