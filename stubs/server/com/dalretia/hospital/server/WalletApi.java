// Stand-in for the hospital's backend: wallet, income, withdrawal, recharge, points and work statistics.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * Wallets of the customers ("wallets": customerId, balance, balanceOk = the part that may be withdrawn), their income
 * orders ("incomes": desc, date, amount, credited 1 / 0), balance details ("bills": subject, createDate, value),
 * withdrawals ("withdrawals"), WeChat recharge orders ("recharges", paid only when WeChat says so), points ("points":
 * amount, createDate) and the online-consultation switch ("authorities").
 * Withdrawing checks the amount against the stored withdrawable balance and lowers both balances.
 * The work statistics are counted from the doctor's records: "orders", "familyServices", "prescriptions",
 * "prescriptionApplies" and "articlePurchases".
 */
class WalletApi {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Random random = new Random();

    static void register(BackendServer s) {
        s.route("GET", "/api/v3/my/getMyBalance", call -> call.doctor() == null ? expired() : ok(wallet(s, customer(call))));
        s.route("GET", "/api/pay/balance", call -> call.doctor() == null ? expired()
                : ok(String.valueOf(account(s, customer(call)).get("balance").getAsDouble())));
        s.route("GET", "/api/income", call -> call.doctor() == null ? expired() : incomes(s, call, 1));
        s.route("GET", "/api/uncome", call -> call.doctor() == null ? expired() : incomes(s, call, 0));
        s.route("GET", "/api/v3/my/getBalanceDetail", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            List<JsonObject> bills = s.filter("bills", "customerId", customer(call));
            bills.sort(Comparator.comparing((JsonObject o) -> o.get("createDate").getAsString()).reversed());
            return bills.isEmpty() ? fail(20001, "暂无帐单数据") : ok(bills);
        });
        s.route("GET", "/api/api/withdraw", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            s.table("withdrawCodes").remove(s.find("withdrawCodes", "customerId", doctor.get("customerId").getAsInt()));
            JsonObject o = new JsonObject();
            o.addProperty("customerId", doctor.get("customerId").getAsInt());
            o.addProperty("code", code);
            s.table("withdrawCodes").add(o);
            return ok(code);
        });
        s.route("POST", "/api/forward", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject code = s.find("withdrawCodes", "customerId", doctor.get("customerId").getAsInt());
            if (code == null || !code.get("code").getAsString().equals(call.param("verificationCode"))) {
                return fail(10002, "验证码错误");
            }
            JsonObject answer = withdraw(s, doctor, call.param("amount"), "支付宝", call.param("account"));
            if (answer.get("errcode").getAsInt() == 0) {
                s.table("withdrawCodes").remove(code);
            }
            return answer;
        });
        s.route("POST", "/api/putForward/android", call -> call.doctor() == null ? expired()
                : withdraw(s, call.doctor(), call.param("amount"), "微信", call.param("openId")));
        s.route("POST", "/api/recharge/android", call -> call.doctor() == null ? expired() : recharge(s, call));
        s.route("POST", "/api/callback/android", call -> {
            JsonObject order = s.find("recharges", "outTradeNo", call.param("outTradeNo"));
            if (order == null) {
                return fail(10001, "订单不存在");
            }
            return order.get("paid").getAsBoolean() ? ok(1) : fail(10003, "订单未支付");
        });
        s.route("GET", "/api/v3/my/integral/", call -> call.doctor() == null ? expired() : points(s, customer(call)));
        s.route("GET", "/api/doctors/authority/", call -> call.doctor() == null ? expired() : ok(authority(s, call)));
        s.route("GET", "/api/doctors/isConsultation/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            String status = call.param("isConsultation");
            if (!"0".equals(status) && !"1".equals(status)) {
                return fail(10002, "参数错误");
            }
            JsonObject authority = authority(s, call);
            authority.addProperty("isConsultation", Integer.parseInt(status));
            return ok(authority);
        });
        s.route("GET", "/api/v3/my/workCount/", call -> call.doctor() == null ? expired() : workCount(s, call, null, null));
        s.route("GET", "/api/v3/my/workCountByTime/", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            String start = call.param("startTime");
            String end = call.param("endTime");
            if (start == null || end == null || start.compareTo(end) > 0) {
                return fail(10002, "开始时间不能晚于结束时间");
            }
            return workCount(s, call, start, end);
        });
    }

    /** The customerId the app sends, else the signed-in doctor's. */
    private static int customer(BackendServer.Call call) {
        return call.intParam("customerId", call.doctor().get("customerId").getAsInt());
    }

    /** The stored wallet of the customer; an empty one is made on first use. */
    private static JsonObject account(BackendServer s, int customerId) {
        JsonObject wallet = s.find("wallets", "customerId", customerId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("customerId", customerId);
            wallet.addProperty("balance", 0.0);
            wallet.addProperty("balanceOk", 0.0);
            s.table("wallets").add(wallet);
        }
        return wallet;
    }

    /** A DoctorWalletBean: balances, credited / not yet credited sums and counts, the last incomes, sum withdrawn. */
    private static JsonObject wallet(BackendServer s, int customerId) {
        JsonObject wallet = account(s, customerId).deepCopy();
        List<JsonObject> credited = sorted(s, customerId, 1);
        List<JsonObject> uncredited = sorted(s, customerId, 0);
        wallet.addProperty("income", sum(credited, "amount"));
        wallet.addProperty("incomeCount", credited.size());
        wallet.addProperty("uncome", sum(uncredited, "amount"));
        wallet.addProperty("uncomeCount", uncredited.size());
        wallet.addProperty("TX", sum(s.filter("withdrawals", "customerId", customerId), "amount"));
        wallet.add("incomeOrder", orders(credited.subList(0, Math.min(3, credited.size()))));
        if (!uncredited.isEmpty()) {
            wallet.add("uncomeOrder", orders(uncredited.subList(0, 1)).get(0));
        }
        return wallet;
    }

    /** One page of the doctor's credited (1) or not yet credited (0) income orders, newest first: a BillBean. */
    private static JsonObject incomes(BackendServer s, BackendServer.Call call, int credited) {
        List<JsonObject> all = sorted(s, call.doctor().get("customerId").getAsInt(), credited);
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", to < all.size() ? 1 : 0);
        result.add("list", orders(all.subList(from, to)));
        return ok(result);
    }

    private static List<JsonObject> sorted(BackendServer s, int customerId, int credited) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.filter("incomes", "customerId", customerId)) {
            if (o.get("credited").getAsInt() == credited) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        return list;
    }

    /** Income records as the app's ComeOrderBean / BillDesBean: desc, date and the amount as text. */
    private static JsonArray orders(List<JsonObject> incomes) {
        JsonArray list = new JsonArray();
        for (JsonObject o : incomes) {
            JsonObject order = new JsonObject();
            order.addProperty("desc", o.get("desc").getAsString());
            order.addProperty("date", o.get("date").getAsString());
            order.addProperty("amount", "+" + money(o.get("amount").getAsDouble()));
            list.add(order);
        }
        return list;
    }

    private static JsonObject withdraw(BackendServer s, JsonObject doctor, String amountText, String way, String account) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException | NullPointerException e) {
            return fail(10002, "提现金额不正确");
        }
        if (amount < 1) {
            return fail(10002, "单笔提现金额不可以小于1元");
        }
        int customerId = doctor.get("customerId").getAsInt();
        JsonObject wallet = account(s, customerId);
        if (amount > wallet.get("balanceOk").getAsDouble()) {
            return fail(10004, "可提现余额不足");
        }
        wallet.addProperty("balance", round(wallet.get("balance").getAsDouble() - amount));
        wallet.addProperty("balanceOk", round(wallet.get("balanceOk").getAsDouble() - amount));
        String now = LocalDateTime.now().format(CLOCK);
        JsonObject withdrawal = new JsonObject();
        int id = s.nextId("withdrawals", "withdrawalId");
        withdrawal.addProperty("withdrawalId", id);
        withdrawal.addProperty("customerId", customerId);
        withdrawal.addProperty("way", way);
        withdrawal.addProperty("account", account);
        withdrawal.addProperty("amount", amount);
        withdrawal.addProperty("createDate", now);
        s.table("withdrawals").add(withdrawal);
        JsonObject bill = new JsonObject();
        bill.addProperty("billId", s.nextId("bills", "billId"));
        bill.addProperty("customerId", customerId);
        bill.addProperty("subject", "提现到" + way);
        bill.addProperty("createDate", now);
        bill.addProperty("value", "-" + money(amount));
        s.table("bills").add(bill);
        return ok(id);
    }

    /** An unpaid WeChat order for the amount and the fields the app hands to WeChat pay. */
    private static JsonObject recharge(BackendServer s, BackendServer.Call call) {
        double price;
        try {
            price = Double.parseDouble(call.param("price"));
        } catch (NumberFormatException | NullPointerException e) {
            price = 0;
        }
        if (price <= 0) {
            return fail(10002, "充值金额不正确");
        }
        String outTradeNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("customerId", customer(call));
        order.addProperty("price", price);
        order.addProperty("paid", false);
        order.addProperty("createDate", LocalDateTime.now().format(CLOCK));
        s.table("recharges").add(order);
        JsonObject pay = new JsonObject();
        pay.addProperty("partnerid", "1500000001");
        pay.addProperty("prepayid", "wx" + outTradeNo);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", outTradeNo.substring(0, 16));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // In this stub the prepay fields are made up locally: the sign is an upper-case hex Java
        // hash code of the order number and price. WeChat Pay instead signs the sorted payment
        // fields together with the merchant key, as an MD5 or HMAC-SHA256 digest, and its prepayid
        // comes from WeChat's own order call.
        pay.addProperty("sign", Integer.toHexString((outTradeNo + price).hashCode()).toUpperCase(Locale.ROOT));
        pay.addProperty("outTradeNo", outTradeNo);
        return ok(pay);
    }

    /** The customer's points: all, earned today and earned this month. */
    private static JsonObject points(BackendServer s, int customerId) {
        String today = LocalDate.now().toString();
        int all = 0, day = 0, month = 0;
        for (JsonObject o : s.filter("points", "customerId", customerId)) {
            int amount = o.get("amount").getAsInt();
            String date = o.get("createDate").getAsString();
            all += amount;
            day += date.startsWith(today) ? amount : 0;
            month += date.startsWith(today.substring(0, 7)) ? amount : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("integralAmount", all);
        result.addProperty("dayCount", day);
        result.addProperty("monthCount", month);
        return ok(result);
    }

    private static JsonObject authority(BackendServer s, BackendServer.Call call) {
        int doctorId = call.intParam("doctorId", call.doctor().get("doctorId").getAsInt());
        JsonObject authority = s.find("authorities", "doctorId", doctorId);
        if (authority == null) {
            authority = new JsonObject();
            authority.addProperty("doctorId", doctorId);
            authority.addProperty("isConsultation", 0);
            s.table("authorities").add(authority);
        }
        return authority;
    }

    /**
     * The doctor's work between start and end (all of it when null): the patients of his orders (each counted from
     * his first order) and his family-doctor contracts (by payDate) up to the end and the new ones in the period,
     * his prescriptions (createTime), the prescriptions asked of him and his science articles bought (createDate) in
     * the period.
     */
    private static JsonObject workCount(BackendServer s, BackendServer.Call call, String start, String end) {
        int doctorId = call.intParam("doctorId", call.doctor().get("doctorId").getAsInt());
        Map<Integer, String> firstOrders = new HashMap<>();
        for (JsonObject o : s.filter("orders", "doctorId", doctorId)) {
            firstOrders.merge(o.get("customerId").getAsInt(), day(o, "createTime"), (a, b) -> a.compareTo(b) <= 0 ? a : b);
        }
        List<String> contracts = days(s, "familyServices", doctorId, "payDate");
        JsonObject result = new JsonObject();
        result.addProperty("patientCount", count(firstOrders.values(), null, end));
        result.addProperty("famiiyCount", count(contracts, null, end));
        result.addProperty("newPatientCount", count(firstOrders.values(), start, end));
        result.addProperty("newFamilyDoctorCount", count(contracts, start, end));
        result.addProperty("prescriptionCount", count(days(s, "prescriptions", doctorId, "createTime"), start, end));
        result.addProperty("applyPrescriptionCount", count(days(s, "prescriptionApplies", doctorId, "createDate"), start, end));
        result.addProperty("KPCount", count(days(s, "articlePurchases", doctorId, "createDate"), start, end));
        return ok(result);
    }

    /** The days (yyyy-MM-dd) of the doctor's records of a table, from their date field. */
    private static List<String> days(BackendServer s, String table, int doctorId, String field) {
        List<String> days = new ArrayList<>();
        for (JsonObject o : s.filter(table, "doctorId", doctorId)) {
            days.add(day(o, field));
        }
        return days;
    }

    private static String day(JsonObject record, String field) {
        String date = record.get(field).getAsString();
        return date.substring(0, Math.min(10, date.length()));
    }

    /** How many of the days fall from start to end, both included; a null bound is open. */
    private static int count(Collection<String> days, String start, String end) {
        int count = 0;
        for (String day : days) {
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                count++;
            }
        }
        return count;
    }

    private static double sum(List<JsonObject> list, String field) {
        double sum = 0;
        for (JsonObject o : list) {
            sum += o.get(field).getAsDouble();
        }
        return round(sum);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
