// Stand-in for the hospital's backend: the doctor's workbench and its patient lists.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * Records of data.json made here: "familyServices" (a family-doctor contract of a customer's family member pId:
 * doctorId, state 1 in service / 2 ended, amount, duration in days, payDate, seen once the doctor listed it),
 * "faceFollowups" (follow-up visits: state 1 in progress / 4 ended, amount, payDate, subscribeDate, subscribeTime
 * M|N|AN), "articlePurchases" (a customer bought the doctor's science article: title, amount, createDate) and
 * "prescriptionApplies" (a patient asks for a prescription on the order oldPayRecordId, awaited until that order
 * has a prescription). Read: "customers", "patients", "orders", "prescriptions", "articles", "tags", "patientTags".
 * The lists are the signed-in doctor's, filtered by state, searched by patientName and paged by page.
 */
class WorkbenchApi {

    private static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        route(s, "GET", "/api/v3/index", (call, d) -> ok(workbench(s, d)));
        route(s, "POST", "/api/doctors/studios/background", (call, d) -> {
            byte[] image = call.files.get("imagePath");
            if (image == null || image.length == 0) {
                return fail(10001, "请选择图片");
            }
            d.addProperty("backGround", s.store(call.fileNames.get("imagePath"), image).substring("/upload/".length()));
            JsonObject studio = new JsonObject();
            studio.add("backGround", d.get("backGround"));
            JsonObject answer = ok(studio);
            answer.add("data", studio);
            return answer;
        });

        route(s, "GET", "/api/v3/familypatient/", (call, d) -> {
            int state = call.intParam("state", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : mine(s, "familyServices", d)) {
                if (f.get("state").getAsInt() == state) {
                    list.add(family(s, f));
                    f.addProperty("seen", true);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("inService", count(s, "familyServices", d, 1));
            result.addProperty("endService", count(s, "familyServices", d, 2));
            result.add("pageInfo", page(list, call.intParam("page", 1)));
            return ok(result);
        });
        route(s, "GET", "/api/v3/facePatients/", (call, d) -> {
            int state = call.intParam("state", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : mine(s, "faceFollowups", d)) {
                if (f.get("state").getAsInt() == state) {
                    list.add(face(s, f));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("inService", count(s, "faceFollowups", d, 1));
            result.addProperty("endService", count(s, "faceFollowups", d, 4));
            result.add("pageInfo", page(list, call.intParam("page", 1)));
            return ok(result);
        });
        route(s, "GET", "/api/v3/prescriptionPatients/", (call, d) -> {
            int state = call.intParam("state", 1);
            List<JsonObject> list = state == 1 ? awaiting(s, d) : new ArrayList<>();
            int[] counts = new int[5];
            for (JsonObject p : prescriptions(s, d)) {
                int audit = audit(p);
                counts[audit]++;
                if (audit == state) {
                    list.add(prescription(s, p));
                }
            }
            JsonObject countsBean = new JsonObject();
            countsBean.addProperty("audit", counts[2]);
            countsBean.addProperty("fail", counts[3]);
            countsBean.addProperty("pass", counts[4]);
            JsonObject result = new JsonObject();
            result.add("patients", page(list, call.intParam("page", 1)));
            result.add("counts", countsBean);
            return ok(result);
        });
        route(s, "GET", "/api/v3/awaitPrescriptionPatients/", (call, d) -> ok(page(awaiting(s, d), call.intParam("page", 1))));
        route(s, "GET", "/api/v3/KPPatients/", (call, d) -> ok(page(purchases(s, d, null), call.intParam("page", 1))));

        route(s, "GET", "/api/v3/familypatientByPatientName/", (call, d) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : mine(s, "familyServices", d)) {
                if (named(s, f, call.param("patientName"))) {
                    list.add(family(s, f));
                }
            }
            return ok(list);
        });
        route(s, "GET", "/api/v3/facePatientsByPatientName/", (call, d) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : mine(s, "faceFollowups", d)) {
                if (named(s, f, call.param("patientName"))) {
                    JsonObject item = face(s, f);
                    item.add("subscribeDate", f.get("subscribeDate"));
                    item.add("subscribeTime", f.get("subscribeTime"));
                    item.addProperty("phoneNumber", text(patient(s, f), "phoneNumber"));
                    list.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("pageInfo", array(list));
            return ok(result);
        });
        route(s, "GET", "/api/v3/prescriptionPatientsByPatientName/", (call, d) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : prescriptions(s, d)) {
                if (named(s, p, call.param("patientName"))) {
                    JsonObject item = prescription(s, p);
                    item.addProperty("audit", audit(p));
                    list.add(item);
                }
            }
            return ok(list);
        });
        route(s, "GET", "/api/v3/KPPatientsByPatientName/", (call, d) -> ok(purchases(s, d, call.param("patientName"))));
        route(s, "GET", "/api/v3/tagPatientsByPatientName/", (call, d) -> ok(tagged(s, d, call.param("patientName"))));
    }

    private interface DoctorHandler {
        Object handle(BackendServer.Call call, JsonObject doctor) throws Exception;
    }

    /** Every endpoint here is the signed-in doctor's. */
    private static void route(BackendServer s, String method, String prefix, DoctorHandler handler) {
        s.route(method, prefix, call -> call.doctor() == null ? expired() : handler.handle(call, call.doctor()));
    }

    /** WorkSelfBean: certification state (the doctor's doctorState), counters, studio, released articles and departments. */
    private static JsonObject workbench(BackendServer s, JsonObject d) {
        Set<Integer> patients = new TreeSet<>();
        Set<Integer> newPatients = new TreeSet<>();
        for (String table : new String[]{"orders", "familyServices", "faceFollowups", "articlePurchases"}) {
            for (JsonObject o : mine(s, table, d)) {
                patients.add(o.get("customerId").getAsInt());
                if (table.equals("orders") && o.get("state").getAsInt() == 1) {
                    newPatients.add(o.get("customerId").getAsInt());
                }
            }
        }
        int newFamily = 0;
        for (JsonObject f : mine(s, "familyServices", d)) {
            if (f.get("state").getAsInt() == 1 && !(f.has("seen") && f.get("seen").getAsBoolean())) {
                newFamily++;
            }
        }
        JsonArray articles = new JsonArray();
        for (JsonObject a : mine(s, "articles", d)) {
            if (a.has("state") && a.get("state").getAsInt() == 2) {
                articles.add(a);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("state", d.has("doctorState") ? d.get("doctorState").getAsInt() : 0);
        result.addProperty("cause", text(d, "cause"));
        result.addProperty("patientCount", patients.size());
        result.addProperty("newPatientCount", newPatients.size());
        result.addProperty("familyrDoctorCount", count(s, "familyServices", d, 1));
        result.addProperty("newFamilyDoctorCount", newFamily);
        result.addProperty("prescriptionCount", prescriptions(s, d).size());
        result.addProperty("applyPrescriptionCount", awaiting(s, d).size());
        result.addProperty("isperfect", text(d, "beGood").isEmpty() || text(d, "brief").isEmpty() ? 0 : 1);
        result.addProperty("studioName", text(d, "studioName"));
        result.addProperty("backGround", text(d, "backGround"));
        result.add("articleList", articles);
        JsonObject info = new JsonObject();
        info.addProperty("department", text(d, "department"));
        info.addProperty("secondDepartment", text(d, "secondDepartment"));
        result.add("doctorInfoEntity", info);
        return result;
    }

    /** FamilyPatientBean.ListBean of a contract; the days left count from payDate over its duration. */
    private static JsonObject family(BackendServer s, JsonObject f) {
        JsonObject item = person(s, f);
        item.add("state", f.get("state"));
        item.add("amount", f.get("amount"));
        item.addProperty("duration", f.get("duration").getAsString());
        item.add("payDate", f.get("payDate"));
        long left = ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(f.get("payDate").getAsString()).plusDays(f.get("duration").getAsInt()));
        item.addProperty("timeRemaining", String.valueOf(f.get("state").getAsInt() == 1 ? Math.max(0, left) : 0));
        return item;
    }

    private static JsonObject face(BackendServer s, JsonObject f) {
        JsonObject item = person(s, f);
        item.add("state", f.get("state"));
        item.add("amount", f.get("amount"));
        item.add("payDate", f.get("payDate"));
        return item;
    }

    /** ChufangPatientBean.ListBean of a prescription; its review state as the lists number it. */
    private static JsonObject prescription(BackendServer s, JsonObject p) {
        JsonObject item = person(s, p);
        item.add("payRecordId", p.get("payRecordId"));
        item.add("createDate", p.get("createTime"));
        item.addProperty("reason", text(p, "reasons"));
        return item;
    }

    private static int audit(JsonObject p) {
        String state = text(p, "state");
        return state.equals("未通过") ? 3 : state.equals("已通过") ? 4 : 2;
    }

    /** The applications whose order has no prescription yet, oldest first. */
    private static List<JsonObject> awaiting(BackendServer s, JsonObject d) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : mine(s, "prescriptionApplies", d)) {
            if (s.find("prescriptions", "payRecordId", a.get("oldPayRecordId").getAsInt()) == null) {
                JsonObject item = person(s, a);
                item.add("oldPayRecordId", a.get("oldPayRecordId"));
                item.addProperty("payRecordId", a.get("oldPayRecordId").getAsInt());
                item.add("createDate", a.get("createDate"));
                item.add("descriptions", a.get("descriptions"));
                list.add(item);
            }
        }
        return list;
    }

    /** The buyers of the doctor's science articles (whose name contains the text, when given), newest first. */
    private static List<JsonObject> purchases(BackendServer s, JsonObject d, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : mine(s, "articlePurchases", d)) {
            if (name == null || named(s, b, name)) {
                JsonObject item = person(s, b);
                item.add("amount", b.get("amount"));
                item.add("createDate", b.get("createDate"));
                item.add("title", b.get("title"));
                list.add(0, item);
            }
        }
        return list;
    }

    /** The customers the doctor tagged, with their tags, whose own or tagged member's name contains the text. */
    private static List<JsonObject> tagged(BackendServer s, JsonObject d, String name) {
        Map<Integer, JsonObject> found = new LinkedHashMap<>();
        for (JsonElement e : s.table("patientTags")) {
            JsonObject pt = e.getAsJsonObject();
            JsonObject tag = s.find("tags", "tagId", pt.get("tagId").getAsInt());
            JsonObject customer = s.find("customers", "customerId", pt.get("customerId").getAsInt());
            JsonObject member = s.find("patients", "pId", pt.get("patientId").getAsInt());
            if (tag == null || customer == null || tag.get("doctorId").getAsInt() != d.get("doctorId").getAsInt()
                    || !(contains(customer, "loginName", name) || contains(member, "patientName", name))) {
                continue;
            }
            JsonObject item = found.get(customer.get("customerId").getAsInt());
            if (item == null) {
                item = new JsonObject();
                for (String field : new String[]{"customerId", "loginName", "sex", "age", "photoUrl"}) {
                    item.add(field, customer.get(field));
                }
                item.add("tags", new JsonArray());
                found.put(customer.get("customerId").getAsInt(), item);
            }
            JsonObject brief = new JsonObject();
            brief.add("customerId", customer.get("customerId"));
            brief.add("tagName", tag.get("tagName"));
            item.getAsJsonArray("tags").add(brief);
        }
        return new ArrayList<>(found.values());
    }

    /** The account (loginName, photoUrl) and the family member (patientName, sex, age, relationship) of a record. */
    private static JsonObject person(BackendServer s, JsonObject record) {
        JsonObject customer = s.find("customers", "customerId", record.get("customerId").getAsInt());
        JsonObject member = patient(s, record);
        JsonObject who = member != null ? member : customer;
        JsonObject item = new JsonObject();
        item.add("customerId", record.get("customerId"));
        item.addProperty("loginName", text(customer, "loginName"));
        item.addProperty("photoUrl", text(customer, "photoUrl"));
        item.addProperty("patientName", member != null ? text(member, "patientName") : text(customer, "loginName"));
        item.addProperty("sex", text(who, "sex"));
        item.addProperty("age", text(who, "age"));
        item.addProperty("relationship", member != null ? text(member, "relationship") : "本人");
        return item;
    }

    private static JsonObject patient(BackendServer s, JsonObject record) {
        String field = record.has("pId") ? "pId" : "patientId";
        return record.has(field) ? s.find("patients", "pId", record.get(field).getAsInt()) : null;
    }

    private static boolean named(BackendServer s, JsonObject record, String name) {
        JsonObject customer = s.find("customers", "customerId", record.get("customerId").getAsInt());
        return contains(customer, "loginName", name) || contains(patient(s, record), "patientName", name);
    }

    private static boolean contains(JsonObject o, String field, String text) {
        return text != null && !text.trim().isEmpty() && !text(o, field).isEmpty() && text(o, field).contains(text.trim());
    }

    /** The doctor's records of a table. */
    private static List<JsonObject> mine(BackendServer s, String table, JsonObject d) {
        return s.filter(table, "doctorId", d.get("doctorId").getAsInt());
    }

    private static List<JsonObject> prescriptions(BackendServer s, JsonObject d) {
        List<JsonObject> list = mine(s, "prescriptions", d);
        list.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
        return list;
    }

    private static int count(BackendServer s, String table, JsonObject d, int state) {
        return (int) mine(s, table, d).stream().filter(o -> o.get("state").getAsInt() == state).count();
    }

    /** A page of the list: {hasNext, list}. */
    private static JsonObject page(List<JsonObject> all, int page) {
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", all.size() > page * PAGE_SIZE ? 1 : 0);
        result.add("list", array(all.subList(Math.min(all.size(), Math.max(0, page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))));
        return result;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
