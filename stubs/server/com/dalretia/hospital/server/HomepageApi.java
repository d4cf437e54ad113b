// Stand-in for the hospital's backend: the doctor's public homepage, QR card and service/price settings.
package com.dalretia.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * Specialty (beGood), introduction (brief), studio name and signature are kept on the doctor's record; the
 * services and prices of a doctor in "prices", the appointment slots in "schedules", the receipt texts in
 * "receipts" and the QR pictures in "qrCodes" (each keyed by doctorId). The fee limits of each title are the
 * reference data "titlePrices". Referral rests on online inquiry: turning inquiry off turns referral off too.
 */
class HomepageApi {

    private interface DoctorHandler {
        Object handle(BackendServer.Call call, JsonObject doctor) throws Exception;
    }

    /** The numeric fields of a doctor's price record (the columns FamilySetting/Fuwu/ChargePrice may set). */
    private static final List<String> PRICE_FIELDS = Arrays.asList("consultation", "consulationPrice", "referral",
            "referralPrice", "faceDiagnosis", "faceDiagnosisPrice", "familyDoctor", "familyPriceOne", "familyPriceTow",
            "familyPriceThree", "familyPriceFour", "familyPriceFive", "familyPriceSix", "switchOne", "switchTow",
            "switchThree", "switchFour", "switchFive", "switchSix", "prescription", "prescriptionPrice", "huiZhen",
            "huiZhenPrice", "voice", "voicePrice", "voiceDuration", "video", "videoPrice", "videoDuration");
    private static final String[] SLOTS = {"M", "N", "AN"};
    private static final String[] RECEIPT_FIELDS = {"moningTime", "moningReceipt", "afterNoonTime", "afterNoonReceipt",
            "noonTime", "noonReceipt"};

    static void register(BackendServer s) {
        route(s, "GET", "/api/doctors/message", (call, d) -> ok(message(s, d)));
        route(s, "POST", "/api/doctors/begood", (call, d) -> setText(d, "beGood", call.param("beGood")));
        route(s, "POST", "/api/doctors/brief", (call, d) -> setText(d, "brief", call.param("brief")));
        route(s, "POST", "/api/doctors/studios", (call, d) -> call.param("studioName") != null
                ? setText(d, "studioName", call.param("studioName")) : setText(d, "sign", call.param("sign")));
        route(s, "POST", "/api/doctor/code", (call, d) -> ok(qrInfo(s, d)));
        route(s, "GET", "/doctors/", (call, d) -> {
            JsonObject other = s.find("doctors", "doctorId", call.segments().length > 0 ? call.segments()[0] : "");
            if (other == null) {
                return fail(10021, "医生不存在");
            }
            JsonObject result = new JsonObject();
            result.add("doctorInfo", info(other));
            return ok(result);
        });
        route(s, "GET", "/api/v3/my/getDoctorByCustomerId", (call, d) -> {
            JsonObject other = s.find("doctors", "customerId", call.param("customerId"));
            if (other == null) {
                return fail(10021, "医生不存在");
            }
            JsonObject result = info(other);
            result.addProperty("prescriptionControl", prescriptionControl(other));
            return ok(result);
        });
        route(s, "GET", "/api/v3/my/myService", (call, d) -> ok(prices(s, d)));
        route(s, "POST", "/api/v3/my/familyPrice", (call, d) -> {
            String column = call.param("column");
            BigDecimal value = number(call.param("val"));
            if (!PRICE_FIELDS.contains(column) || value == null || value.signum() < 0) {
                return fail(10031, "设置的项目或金额不正确");
            }
            JsonObject price = prices(s, d);
            price.addProperty(column, value);
            return ok(price);
        });
        route(s, "GET", "/api/doctors/price", (call, d) -> ok(servicePrice(s, d)));
        route(s, "POST", "/api/doctors/price", (call, d) -> {
            int type = call.intParam("type", 0);
            BigDecimal price = number(call.param("price"));
            String[] fields = type == 1 ? new String[]{"consultation", "consulationPrice"}
                    : type == 2 ? new String[]{"referral", "referralPrice"}
                    : type == 3 ? new String[]{"faceDiagnosis", "faceDiagnosisPrice"} : null;
            if (fields == null || price == null || price.signum() < 0) {
                return fail(10031, "设置的项目或金额不正确");
            }
            BigDecimal max = number(titlePrice(s, d).get("onlinePrice").getAsString());
            if (type == 1 && price.compareTo(max) > 0) {
                return fail(10032, "问诊费用不能超过" + max.toPlainString() + "元");
            }
            JsonObject record = prices(s, d);
            record.addProperty(fields[0], call.intParam("turn", 0));
            record.addProperty(fields[1], price);
            if (type == 1 && call.intParam("turn", 0) == 0) {
                record.addProperty("referral", 0);
            }
            return ok(1);
        });
        route(s, "GET", "/api/v2/messages/price/", (call, d) -> {
            String kind = "3".equals(call.rest) ? "voice" : "4".equals(call.rest) ? "video" : null;
            if (kind == null) {
                return fail(10031, "服务类型不正确");
            }
            JsonObject price = prices(s, d);
            JsonObject result = new JsonObject();
            result.addProperty("price", plain(price.get(kind + "Price").getAsBigDecimal()));
            result.addProperty("priceRange", titlePrice(s, d).get("priceRange").getAsString());
            result.addProperty("state", price.get(kind).getAsInt());
            result.addProperty("duration", price.get(kind + "Duration").getAsInt());
            result.addProperty("beginTime", price.has(kind + "Begin") ? price.get(kind + "Begin").getAsString() : "0");
            result.addProperty("endTime", price.has(kind + "End") ? price.get(kind + "End").getAsString() : "0");
            return ok(result);
        });
        route(s, "POST", "/api/v2/messages/voiceservice", (call, d) -> setCall(s, call, d, "voice"));
        route(s, "POST", "/api/v2/messages/videoservice", (call, d) -> setCall(s, call, d, "video"));
        route(s, "GET", "/api/doctors/schedule", (call, d) -> {
            JsonArray week = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                JsonObject slot = new JsonObject();
                JsonObject stored = schedule(s, d, day, false);
                for (String time : SLOTS) {
                    slot.addProperty(time, stored == null || !stored.has(time) ? 0 : stored.get(time).getAsInt());
                }
                week.add(slot);
            }
            return ok(week);
        });
        route(s, "POST", "/api/doctors/schedule", (call, d) -> {
            int day = call.intParam("dayOfWeek", 0);
            String time = call.param("time");
            BigDecimal count = number(call.param("count"));
            if (day < 1 || day > 7 || !Arrays.asList(SLOTS).contains(time) || count == null || count.signum() < 0
                    || count.compareTo(BigDecimal.TEN) > 0) {
                return fail(10033, "可预约数应为0到10");
            }
            schedule(s, d, day, true).addProperty(time, count.intValue());
            return ok(1);
        });
        route(s, "GET", "/api/doctors/receipt", (call, d) -> {
            JsonObject receipt = s.find("receipts", "doctorId", d.get("doctorId").getAsInt());
            return ok(receipt == null ? new JsonObject() : receipt);
        });
        route(s, "POST", "/api/doctors/receipt", (call, d) -> {
            JsonObject receipt = s.find("receipts", "doctorId", d.get("doctorId").getAsInt());
            if (receipt == null) {
                receipt = new JsonObject();
                receipt.addProperty("doctorId", d.get("doctorId").getAsInt());
                s.table("receipts").add(receipt);
            }
            for (String field : RECEIPT_FIELDS) {
                receipt.addProperty(field, call.param(field) == null ? "" : call.param(field));
            }
            return ok(1);
        });
    }

    private static void route(BackendServer s, String method, String prefix, DoctorHandler handler) {
        s.route(method, prefix, call -> {
            JsonObject doctor = call.doctor();
            return doctor == null ? expired() : handler.handle(call, doctor);
        });
    }

    private static JsonObject setText(JsonObject doctor, String field, String text) {
        if (text == null || text.trim().isEmpty()) {
            return fail(10030, "内容不能为空");
        }
        doctor.addProperty(field, text.trim());
        return ok(1);
    }

    /** The doctor as the homepage shows him: his record without secrets, with doctorInfoId and his texts. */
    static JsonObject info(JsonObject doctor) {
        JsonObject info = doctor.deepCopy();
        info.remove("passWord");
        info.remove("tokenId");
        info.remove("yunxinToken");
        info.addProperty("doctorInfoId", doctor.get("doctorId").getAsInt());
        if (!info.has("doctorName") && doctor.has("loginName")) {
            info.addProperty("doctorName", doctor.get("loginName").getAsString());
        }
        return info;
    }

    private static int prescriptionControl(JsonObject doctor) {
        return doctor.has("drugs") && doctor.get("drugs").getAsBoolean() ? 1 : 0;
    }

    /** PagerInfo / PersonalDoctor: the doctor, his prices and which services are open. */
    private static JsonObject message(BackendServer s, JsonObject doctor) {
        JsonObject price = prices(s, doctor);
        JsonObject result = new JsonObject();
        result.add("doctor", info(doctor));
        result.add("price", price);
        result.addProperty("state", doctor.get("doctorState").getAsInt());
        result.addProperty("prescriptionControl", prescriptionControl(doctor));
        JsonObject wallet = s.find("wallets", "customerId", doctor.get("customerId").getAsInt());
        result.addProperty("balance", String.valueOf(wallet == null ? 0.0 : wallet.get("balance").getAsDouble()));
        for (String service : new String[]{"consultation", "referral", "faceDiagnosis"}) {
            result.addProperty(service, price.get(service).getAsInt());
        }
        return result;
    }

    /** The doctor's price record; what was never set is closed / 0 (calls last 15 minutes). */
    private static JsonObject prices(BackendServer s, JsonObject doctor) {
        int doctorId = doctor.get("doctorId").getAsInt();
        JsonObject price = s.find("prices", "doctorId", doctorId);
        if (price == null) {
            price = new JsonObject();
            price.addProperty("doctorId", doctorId);
            s.table("prices").add(price);
        }
        for (String field : PRICE_FIELDS) {
            if (!price.has(field)) {
                price.addProperty(field, field.endsWith("Duration") ? 15 : 0);
            }
        }
        return price;
    }

    /** The fee limits for the doctor's title (onlinePrice: highest inquiry fee, unlinePrice "0": no face service). */
    private static JsonObject titlePrice(BackendServer s, JsonObject doctor) {
        JsonObject limits = s.find("titlePrices", "title", doctor.has("title") ? doctor.get("title").getAsString() : "");
        return limits != null ? limits : s.find("titlePrices", "title", "住院医师");
    }

    private static JsonObject servicePrice(BackendServer s, JsonObject doctor) {
        JsonObject price = prices(s, doctor);
        JsonObject limits = titlePrice(s, doctor);
        BigDecimal face = price.get("faceDiagnosisPrice").getAsBigDecimal();
        BigDecimal referral = price.get("referralPrice").getAsBigDecimal();
        JsonObject result = new JsonObject();
        result.addProperty("onlinePrice", limits.get("onlinePrice").getAsString());
        result.addProperty("consulationPrice", plain(price.get("consulationPrice").getAsBigDecimal()));
        result.addProperty("referralPrice", plain(referral));
        result.addProperty("turnDoctor", String.valueOf(price.get("referral").getAsInt()));
        result.addProperty("faceDiagnosisPrice", plain(face));
        result.addProperty("unlinePrice", "0".equals(limits.get("unlinePrice").getAsString()) || face.signum() == 0
                ? limits.get("unlinePrice").getAsString() : plain(face));
        result.addProperty("realPrice", plain(referral.multiply(limits.get("shareRate").getAsBigDecimal())));
        return result;
    }

    /** Voice or video consultation: on/off, and when on a price inside the title's range, times and duration. */
    private static JsonObject setCall(BackendServer s, BackendServer.Call call, JsonObject doctor, String kind) {
        int state = call.intParam("state", 0);
        JsonObject price = prices(s, doctor);
        if (state == 1) {
            BigDecimal value = number(call.param("price"));
            String[] range = titlePrice(s, doctor).get("priceRange").getAsString().split("-");
            if (value == null || value.compareTo(new BigDecimal(range[0])) < 0 || value.compareTo(new BigDecimal(range[1])) > 0) {
                return fail(10032, "费用应在" + range[0] + "-" + range[1] + "元之间");
            }
            price.addProperty(kind + "Price", value);
            price.addProperty(kind + "Begin", call.param("beginTime"));
            price.addProperty(kind + "End", call.param("endTime"));
        }
        price.addProperty(kind + "Duration", call.intParam("duration", price.get(kind + "Duration").getAsInt()));
        price.addProperty(kind, state);
        return ok(1);
    }

    private static JsonObject schedule(BackendServer s, JsonObject doctor, int day, boolean create) {
        int doctorId = doctor.get("doctorId").getAsInt();
        for (JsonObject slot : s.filter("schedules", "doctorId", doctorId)) {
            if (slot.get("dayOfWeek").getAsInt() == day) {
                return slot;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("doctorId", doctorId);
        slot.addProperty("dayOfWeek", day);
        s.table("schedules").add(slot);
        return slot;
    }

    /** The QR card: the doctor and the picture of the QR code that opens his page, made once and kept. */
    private static JsonObject qrInfo(BackendServer s, JsonObject doctor) throws Exception {
        int doctorId = doctor.get("doctorId").getAsInt();
        JsonObject qr = s.find("qrCodes", "doctorId", doctorId);
        if (qr == null) {
            String link = s.address() + "/app#/DetailDoctor/" + doctorId + "?longitude=0&latitude=0&form=ios";
            qr = new JsonObject();
            qr.addProperty("doctorId", doctorId);
            qr.addProperty("link", link);
            qr.addProperty("picture", s.store("qr_" + doctorId + ".png", qrPicture(link)).substring("/upload/".length()));
            s.table("qrCodes").add(qr);
        }
        JsonObject info = info(doctor);
        info.addProperty("detailQRCode", qr.get("picture").getAsString());
        info.addProperty("qrCodeByDoctorInfold", qr.get("picture").getAsString());
        return info;
    }

    private static byte[] qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A price as the app shows it: 30 rather than 30.0. */
    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
