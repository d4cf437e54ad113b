// Stand-in for the hospital's backend: consultation orders and triage orders.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * The doctor's consultation orders ("orders": payRecordId, doctorId, customerId, pId, type 1 text inquiry,
 * 2 referral, 3 face-to-face, 4 voice, 5 video; state 1 awaiting, 2 running, 5 to be rated, 4 ended, 3 refused;
 * price, createTime, subscribeDate and time of a face-to-face visit, referrer of a referral, describes, reason)
 * and the triage orders ("triageOrders": state 5 waiting, 4 finished). Accepting, refusing, ending and reminding
 * to rate move an order from one list to the next. Whether the doctor opened a service is read from "prices".
 */
class OrderApi {

    private static final int PAGE_SIZE = 10;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(BackendServer s) {
        s.route("GET", "/api/doctors/consultation/", call -> call.doctor() == null ? expired() : pending(s, call));
        String[] services = {"lineservice", "referrService", "faceService", "voiceService", "videoService"};
        int[] types = {1, 2, 3, 4, 5};
        for (int i = 0; i < services.length; i++) {
            final int type = types[i];
            s.route("GET", "/api/v2/messages/" + services[i] + "/", call -> call.doctor() == null ? expired() : service(s, call, type));
        }
        s.route("POST", "/api/doctors/receives", call -> move(call, s.table("orders"), 1, 2, "该订单已处理"));
        s.route("POST", "/api/doctors/unreceives", call -> {
            if (call.param("reason") == null || call.param("reason").trim().isEmpty()) {
                return fail(10002, "拒绝理由不能为空");
            }
            return move(call, s.table("orders"), 1, 3, "该订单已处理");
        });
        s.route("POST", "/api/v2/messages/interrogation", call -> {
            JsonObject triage = order(s.table("triageOrders"), call);
            return triage != null ? move(call, s.table("triageOrders"), 5, 4, "该订单已结束")
                    : move(call, s.table("orders"), 2, 5, "该问诊不在进行中");
        });
        s.route("POST", "/api/v2/messages/remind", call -> move(call, s.table("orders"), 5, 4, "该问诊不是待评价"));
        s.route("GET", "/api/myOnlineOrders", call -> call.doctor() == null ? expired() : triage(s, call));
    }

    /** Moves the doctor's order payRecordId from state `from` to state `to`; the refusal reason is kept. */
    private static JsonObject move(BackendServer.Call call, JsonArray table, int from, int to, String wrongState) {
        JsonObject doctor = call.doctor();
        if (doctor == null) {
            return expired();
        }
        JsonObject order = order(table, call);
        if (order == null || order.get("doctorId").getAsInt() != doctor.get("doctorId").getAsInt()) {
            return fail(10001, "订单不存在");
        }
        if (order.get("state").getAsInt() != from) {
            return fail(10003, wrongState);
        }
        order.addProperty("state", to);
        if (call.param("reason") != null) {
            order.addProperty("reason", call.param("reason").trim());
        }
        return ok(1);
    }

    private static JsonObject order(JsonArray table, BackendServer.Call call) {
        int id = call.intParam("payRecordId", 0);
        for (JsonElement e : table) {
            if (e.getAsJsonObject().get("payRecordId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The doctor's orders of one service in the given states (of the given visit day), newest first. */
    private static List<JsonObject> orders(BackendServer s, JsonObject doctor, int type, String date, Integer... states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.filter("orders", "doctorId", doctor.get("doctorId").getAsInt())) {
            boolean dated = date == null || date.isEmpty() || (o.has("subscribeDate") && o.get("subscribeDate").getAsString().equals(date));
            if (o.get("type").getAsInt() == type && List.of(states).contains(o.get("state").getAsInt()) && dated) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("state").getAsInt() != 1)
                .thenComparing(o -> -o.get("payRecordId").getAsInt()));
        return list;
    }

    /**
     * GetPatientListUrl + type: the workbench's patients of a service (awaiting first, then running and to be rated),
     * with the studio, the service's state and the awaiting counts; ?page= gives the paged list of "more".
     */
    private static JsonObject pending(BackendServer s, BackendServer.Call call) {
        JsonObject doctor = call.doctor();
        int type = Integer.parseInt(call.segments()[0]);
        List<JsonObject> orders = orders(s, doctor, type, call.param("date"), 1, 2, 5);
        JsonArray list = new JsonArray();
        for (JsonObject o : call.param("page") == null ? orders : page(orders, call.intParam("page", 1))) {
            list.add(patient(s, o));
        }
        JsonObject result = new JsonObject();
        if (call.param("page") != null) {
            JsonObject paged = new JsonObject();
            paged.add("list", list);
            result.add("list", paged);
            return list.size() == 0 ? answer(20001, "暂无数据", result) : ok(result);
        }
        String[] services = {"online", "referral", "unline"};
        String[] prices = {"consultation", "referral", "faceDiagnosis"};
        JsonObject studio = new JsonObject();
        studio.addProperty("backGroundUrl", text(doctor, "backGround"));
        studio.addProperty("doctorUrl", text(doctor, "photoUrl"));
        studio.addProperty("studioName", text(doctor, "studioName"));
        studio.addProperty("sign", text(doctor, "sign"));
        studio.addProperty("address", text(doctor, "studioAddr"));
        result.add("studio", studio);
        result.add("list", list);
        for (int i = 0; i < services.length; i++) {
            result.addProperty(services[i], open(s, doctor, prices[i]));
        }
        result.addProperty("begood", text(doctor, "beGood"));
        result.addProperty("brief", text(doctor, "brief"));
        JsonObject untreated = new JsonObject();
        untreated.addProperty("onLine", orders(s, doctor, 1, null, 1).size());
        untreated.addProperty("referral", orders(s, doctor, 2, null, 1).size());
        untreated.addProperty("unLine", orders(s, doctor, 3, null, 1).size());
        result.add("untreated", untreated);
        if (type == 3) {
            result.add("weeks", weeks());
        }
        if (type >= 1 && type <= 3 && open(s, doctor, prices[type - 1]) == 0) {
            return answer(20002, "服务未开通", result);
        }
        return list.size() == 0 ? answer(20001, "没有未处理的患者", result) : ok(result);
    }

    /** InquiryUrl, TransUrl, FaceUrl, VoiceUrl, VideoUrl + state_page (?date= for face-to-face): one list of a service. */
    private static JsonObject service(BackendServer s, BackendServer.Call call, int type) {
        String[] statePage = call.segments()[0].split("_");
        List<JsonObject> orders = orders(s, call.doctor(), type, call.param("date"), Integer.parseInt(statePage[0]));
        int page = statePage.length > 1 ? Integer.parseInt(statePage[1]) : 1;
        JsonArray list = new JsonArray();
        for (JsonObject o : page(orders, page)) {
            list.add(consultation(s, o));
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", orders.size() > page * PAGE_SIZE ? 1 : 0);
        result.add("list", list);
        if (type == 3) {
            result.add("week", weeks());
        }
        return list.size() == 0 && page == 1 ? answer(20001, "暂无数据", result) : ok(result);
    }

    /** OrderList: the doctor's triage orders in a state, paged. */
    private static JsonObject triage(BackendServer s, BackendServer.Call call) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : s.filter("triageOrders", "doctorId", call.doctor().get("doctorId").getAsInt())) {
            if (String.valueOf(call.intParam("doctorId", 0)).equals(o.get("doctorId").getAsString())
                    && o.get("state").getAsInt() == call.intParam("state", 0)) {
                orders.add(o);
            }
        }
        int page = call.intParam("page", 1);
        JsonArray list = new JsonArray();
        for (JsonObject o : page(orders, page)) {
            JsonObject customer = s.find("customers", "customerId", o.get("customerId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("payRecordId", o.get("payRecordId").getAsString());
            item.addProperty("customerId", o.get("customerId").getAsInt());
            item.addProperty("customerName", text(customer, "loginName"));
            item.addProperty("customerPhoto", text(customer, "photoUrl"));
            item.addProperty("price", o.get("price").getAsString());
            item.addProperty("time", o.get("time").getAsString());
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", orders.size() > page * PAGE_SIZE ? 1 : 0);
        result.add("list", list);
        return ok(result);
    }

    /** A PatientListBean: the customer who paid the order. */
    private static JsonObject patient(BackendServer s, JsonObject o) {
        JsonObject customer = s.find("customers", "customerId", o.get("customerId").getAsInt());
        JsonObject item = new JsonObject();
        item.addProperty("payRecordId", o.get("payRecordId").getAsInt());
        item.addProperty("customerId", o.get("customerId").getAsInt());
        item.addProperty("customerName", text(customer, "loginName"));
        item.addProperty("customerSex", text(customer, "sex"));
        item.addProperty("customerAge", text(customer, "age"));
        item.addProperty("customerPhone", text(customer, "phoneNumber"));
        item.addProperty("customerUrl", text(customer, "photoUrl"));
        item.addProperty("amount", o.get("price").getAsString());
        item.addProperty("createTime", o.get("createTime").getAsString());
        item.addProperty("subscribeDate", text(o, "subscribeDate"));
        item.addProperty("time", text(o, "time"));
        item.addProperty("doctor", text(o, "referrer"));
        item.addProperty("state", o.get("state").getAsInt());
        item.addProperty("type", o.get("type").getAsInt());
        return item;
    }

    /** A NetInquiryDesBean: the order with its customer and the family member it is for. */
    private static JsonObject consultation(BackendServer s, JsonObject o) {
        JsonObject customer = s.find("customers", "customerId", o.get("customerId").getAsInt());
        JsonObject patient = s.find("patients", "pId", o.get("pId").getAsInt());
        String[] states = {"", "待接诊", "进行中", "已拒绝", "已结束", "待评价"};
        JsonObject item = new JsonObject();
        item.addProperty("payRecordId", o.get("payRecordId").getAsInt());
        item.addProperty("customerId", o.get("customerId").getAsInt());
        item.addProperty("customerName", text(customer, "loginName"));
        item.addProperty("customerPhoto", text(customer, "photoUrl"));
        item.addProperty("patientName", text(patient, "patientName"));
        item.addProperty("relationShip", text(patient, "relationship"));
        item.addProperty("doctorName", text(o, "referrer"));
        item.addProperty("price", o.get("price").getAsString());
        item.addProperty("countDown", countDown(o.get("createTime").getAsString()));
        item.addProperty("faceTime", (text(o, "subscribeDate") + " " + text(o, "time")).trim());
        item.addProperty("time", o.get("createTime").getAsString());
        item.addProperty("state", states[o.get("state").getAsInt()]);
        return item;
    }

    /** Time left (HH:mm:ss) of the day an awaiting order may wait to be accepted. */
    private static String countDown(String createTime) {
        long seconds = Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(createTime, CLOCK).plusDays(1)).getSeconds());
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** The seven days from today on which face-to-face visits are booked: day MM-dd, week 周一..周日. */
    private static JsonArray weeks() {
        JsonArray weeks = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            JsonObject w = new JsonObject();
            w.addProperty("day", day.format(DateTimeFormatter.ofPattern("MM-dd")));
            w.addProperty("week", WEEK[day.getDayOfWeek().getValue() - 1]);
            weeks.add(w);
        }
        return weeks;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** 1 when the doctor opened the service (consultation, referral, faceDiagnosis of the doctor's "prices"). */
    private static int open(BackendServer s, JsonObject doctor, String service) {
        JsonObject price = s.find("prices", "doctorId", doctor.get("doctorId").getAsInt());
        return price != null && price.has(service) ? price.get(service).getAsInt() : 0;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static JsonObject answer(int errcode, String errmsg, JsonObject result) {
        JsonObject answer = ok(result);
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }
}
