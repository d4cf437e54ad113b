// Stand-in for the hospital's backend: articles (feeds by channel, headlines, notices, collections), the doctors'
// own publications, paid reading and the computer's QR sign-in.
package com.dalretia.hospital.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * "articles": every article, by channel (categoryId of "channels"; 12 = practice notices). An article a doctor wrote
 * carries its doctorId and a review state: 1 under review, 2 released, 3 rejected (reason), 4 taken down; the feeds
 * show the articles without a state and the released ones. "banners": the adverts of a channel. "collections":
 * the articles a user (customerId) collected. Made here: "articleOrders" (unpaid until WeChat confirms),
 * "pcLogins" (the computer sessions signed in by a scanned QR code).
 */
class ArticleApi {

    private static final int PAGE_SIZE = 10;
    private static final int NOTICES = 12;

    static void register(BackendServer s) {
        s.route("GET", "/api/v2/articles/index/", call -> {
            String[] parts = call.rest.split("_");
            int channel = number(parts[0]);
            if (parts.length < 2 || s.find("channels", "categoryId", channel) == null) {
                return fail(10005, "栏目不存在");
            }
            String name = call.param("name");
            JsonObject result = new JsonObject();
            result.add("categoryList", s.table("channels"));
            result.add("pageInfo", page(released(s, a -> number(a, "categoryId") == channel && matches(a, name)),
                    number(parts[1])));
            result.add("adList", new Gson().toJsonTree(s.filter("banners", "categoryId", channel)));
            return ok(result);
        });
        s.route("GET", "/api/article", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            List<JsonObject> list = released(s, a -> number(a, "categoryId") != NOTICES);
            if (list.isEmpty()) {
                return fail(20001, "暂无资讯");
            }
            JsonObject result = page(list, call.intParam("page", 1));
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject banner : s.filter("banners", "categoryId", 14)) {
                JsonObject ad = new JsonObject();
                ad.add("imageUrl", banner.get("adPhoto"));
                ad.add("outUrl", banner.get("adUrl"));
                ads.add(ad);
            }
            result.add("adList", new Gson().toJsonTree(ads));
            return ok(result);
        });
        s.route("GET", "/api/customer/articles", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            List<JsonObject> list = new ArrayList<>();
            String customerId = String.valueOf(call.param("customerId"));
            List<JsonObject> collected = s.filter("collections", "customerId", customerId);
            for (int i = collected.size() - 1; i >= 0; i--) {
                JsonObject article = s.find("articles", "articleId", collected.get(i).get("articleId").getAsInt());
                if (article != null) {
                    list.add(article);
                }
            }
            return list.isEmpty() ? fail(20001, "暂无收藏内容") : ok(page(list, call.intParam("page", 1)));
        });
        s.route("GET", "/api/release", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            if (call.segments().length > 0) {
                JsonObject article = mine(s, doctor, number(call.segments()[0]));
                return article == null ? fail(10006, "文章不存在") : ok(view(article));
            }
            String name = call.param("name");
            int state = call.intParam("state", 1);
            // a search by title looks through every state, as the search list shows each state's buttons
            List<JsonObject> list = select(s, a -> number(a, "doctorId") == number(doctor, "doctorId")
                    && (name == null ? state(a) == state : matches(a, name)));
            return list.isEmpty() ? fail(20001, "暂无文章") : ok(page(list, call.intParam("page", 1)));
        });
        s.route("POST", "/api/release", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            String title = call.param("title");
            String content = call.param("content");
            if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                return fail(10007, "请填写文章标题和内容");
            }
            JsonObject article;
            int articleId = call.intParam("articleId", 0);
            if (articleId == 0) {
                article = new JsonObject();
                article.addProperty("articleId", s.nextId("articles", "articleId"));
                article.add("doctorId", doctor.get("doctorId"));
                article.addProperty("categoryId", 14);
                article.addProperty("type", 1);
                article.add("publisherName", doctor.get("loginName"));
                article.addProperty("price", 0);
                article.addProperty("zanCount", 0);
                article.addProperty("comCount", 0);
                s.table("articles").add(article);
            } else {
                article = mine(s, doctor, articleId);
                if (article == null) {
                    return fail(10006, "文章不存在");
                }
                article.remove("reason");
            }
            article.addProperty("title", title.trim());
            article.addProperty("content", content.trim());
            article.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            article.addProperty("state", 1);
            return ok(article.get("articleId").getAsInt());
        });
        s.route("POST", "/api/sarticles", call -> {
            JsonObject doctor = call.doctor();
            if (doctor == null) {
                return expired();
            }
            JsonObject article = mine(s, doctor, call.intParam("articleId", 0));
            if (article == null || state(article) != 2) {
                return fail(10009, "只能下架已发布的文章");
            }
            article.addProperty("state", 4);
            return ok(null);
        });
        s.route("POST", "/api/article/android", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            JsonObject article = s.find("articles", "articleId", call.intParam("articleId", 0));
            if (article == null || article.get("price").getAsDouble() <= 0) {
                return fail(10012, "该文章无需支付");
            }
            JsonObject order = new JsonObject();
            int orderId = s.nextId("articleOrders", "orderId");
            order.addProperty("orderId", orderId);
            order.add("articleId", article.get("articleId"));
            order.addProperty("customerId", call.param("customerId"));
            order.add("price", article.get("price"));
            order.addProperty("state", 0);
            s.table("articleOrders").add(order);
            JsonObject pay = new JsonObject();
            // The prepay id, nonce and sign are made locally, and sign is only a hash of the JSON
            // text. WeChat Pay, by contrast, issues the prepay id and expects a signature made
            // with the merchant key.
            pay.addProperty("partnerid", "1900000109");
            pay.addProperty("prepayid", "wx" + System.currentTimeMillis() + orderId);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", Integer.toHexString(pay.toString().hashCode()).toUpperCase());
            return ok(pay);
        });
        s.route("POST", "/doctor/codelogin", call -> {
            String uuid = call.param("uuid");
            if (uuid == null || !uuid.contains("qclogin")) {
                return fail(10010, "二维码无效");
            }
            if (s.find("pcLogins", "uuid", uuid) != null) {
                return fail(10011, "二维码已失效，请刷新后重试");
            }
            String phone = null;
            String password = null;
            for (String pair : String.valueOf(call.param("code")).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("usersname") && kv.length == 2) {
                    phone = kv[1];
                } else if (kv[0].equals("password") && kv.length == 2) {
                    password = kv[1];
                }
            }
            JsonObject doctor = s.find("doctors", "phoneNumber", phone);
            if (doctor == null || !doctor.get("passWord").getAsString().equals(password)) {
                return fail(10003, "账号或密码错误");
            }
            JsonObject login = new JsonObject();
            login.addProperty("uuid", uuid);
            login.add("doctorId", doctor.get("doctorId"));
            s.table("pcLogins").add(login);
            return ok(null);
        });
    }

    /** The released articles that pass the test, newest first. */
    private static List<JsonObject> released(BackendServer s, Predicate<JsonObject> test) {
        return select(s, a -> state(a) == 2 && test.test(a));
    }

    private static List<JsonObject> select(BackendServer s, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("articles")) {
            if (test.test(e.getAsJsonObject())) {
                list.add(0, e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject mine(BackendServer s, JsonObject doctor, int articleId) {
        JsonObject article = s.find("articles", "articleId", articleId);
        return article != null && number(article, "doctorId") == number(doctor, "doctorId") ? article : null;
    }

    private static int state(JsonObject article) {
        return article.has("state") ? article.get("state").getAsInt() : 2;
    }

    private static boolean matches(JsonObject article, String name) {
        return name == null || name.isEmpty() || article.get("title").getAsString().contains(name)
                || article.has("content") && article.get("content").getAsString().contains(name);
    }

    /** One page of articles as HosNewsBaseBean reads it: hasNext and list. */
    private static JsonObject page(List<JsonObject> all, int page) {
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        List<JsonObject> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            list.add(view(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("hasNext", from + PAGE_SIZE < all.size() ? 1 : 0);
        o.add("list", new Gson().toJsonTree(list));
        return o;
    }

    /** An article under the names both list shapes read (v2 feeds and headlines), with its review state as flags. */
    private static JsonObject view(JsonObject article) {
        JsonObject o = article.deepCopy();
        int state = state(article);
        o.addProperty("isPay", article.get("price").getAsDouble() > 0 ? 1 : 0);
        o.add("publishUser", article.get("publisherName"));
        o.add("tc", article.get("comCount"));
        o.add("zc", article.get("zanCount"));
        o.addProperty("isPass", state == 2 ? 1 : state == 3 ? 2 : 0);
        o.addProperty("isShow", state == 4 ? 1 : 0);
        return o;
    }

    private static int number(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
