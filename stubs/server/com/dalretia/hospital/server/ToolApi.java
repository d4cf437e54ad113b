// Stand-in for the hospital's backend: clinical tools (self-diagnosis, disease encyclopedia, lab sheets, clinical pathways).
package com.dalretia.hospital.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.dalretia.hospital.server.BackendServer.expired;
import static com.dalretia.hospital.server.BackendServer.fail;
import static com.dalretia.hospital.server.BackendServer.ok;

/**
 * Reference data of data.json: "symptoms" (name, body part, sex), "diseases" (name, pinyin initial, department,
 * sex, age range, acute "0" or chronic "1", symptoms), "labItems" (a tree by parentId; leaves carry the explanation)
 * and "pathways" (title, html content).
 */
class ToolApi {

    private static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        s.route("GET", "/api/symptoms", call -> {
            String content = call.param("content");
            List<JsonObject> list = symptoms(s, call.param("sex"), o -> content != null && !content.isEmpty()
                    && name(o).contains(content));
            return list.isEmpty() ? fail(20001, "暂无相关症状") : ok(list);
        });
        s.route("GET", "/api/symptoms/body", call -> {
            String body = call.param("body");
            List<JsonObject> list = symptoms(s, call.param("sex"), o -> o.get("body").getAsString().equals(body));
            return list.isEmpty() ? fail(20001, "暂无相关症状") : ok(list);
        });
        s.route("GET", "/api/auxiliarySymptoms", call -> {
            Set<String> chosen = chosen(call);
            Set<String> others = new LinkedHashSet<>();
            for (JsonObject disease : rank(s, call, chosen)) {
                for (JsonElement e : disease.getAsJsonArray("symptoms")) {
                    if (!chosen.contains(e.getAsString())) {
                        others.add(e.getAsString());
                    }
                }
            }
            List<JsonObject> result = new ArrayList<>();
            for (String name : others) {
                JsonObject o = new JsonObject();
                o.addProperty("symptomName", name);
                result.add(o);
            }
            return ok(result);
        });
        s.route("POST", "/api/diseases", call -> {
            Set<String> chosen = chosen(call);
            if (chosen.isEmpty()) {
                return fail(10001, "请选择症状");
            }
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject disease : rank(s, call, chosen)) {
                result.add(brief(disease, "diseaseId", "diseaseName"));
            }
            return ok(result);
        });
        s.route("GET", "/api/diseases", call -> {
            String name = call.param("name");
            String department = call.param("department");
            String letter = call.param("letter");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("diseases")) {
                JsonObject d = e.getAsJsonObject();
                String initial = d.get("letter").getAsString();
                boolean match = !empty(name) ? d.get("diseaseName").getAsString().contains(name)
                        : !empty(department) ? d.get("department").getAsString().equals(department)
                        : "1".equals(letter) ? !initial.matches("[A-Z]") : initial.equals(letter);
                if (match) {
                    list.add(brief(d, "diseaseId", "diseaseName"));
                }
            }
            return page(list, call.intParam("page", 1));
        });
        s.route("GET", "/api/shemes", call -> {
            String name = call.param("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("labItems")) {
                if (!empty(name) && e.getAsJsonObject().get("inspectionSchemeName").getAsString().contains(name)) {
                    list.add(e.getAsJsonObject());
                }
            }
            return list.isEmpty() ? fail(20001, "暂无相关化验项目") : ok(list);
        });
        s.route("GET", "/api/shemes/floor", call -> labs(s.filter("labItems", "parentId", 0)));
        s.route("GET", "/api/shemes/common", call -> labs(s.filter("labItems", "common", true)));
        s.route("GET", "/api/shemes/", call -> labs(s.filter("labItems", "parentId", call.rest)));
        s.route("GET", "/api/clinicals", call -> {
            if (call.doctor() == null) {
                return expired();
            }
            String name = call.param("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("pathways")) {
                if (empty(name) || e.getAsJsonObject().get("title").getAsString().contains(name)) {
                    list.add(e.getAsJsonObject());
                }
            }
            return page(list, call.intParam("page", 1));
        });
    }

    private interface Match {
        boolean test(JsonObject symptom);
    }

    /** The symptoms of the sex (or of both sexes) that match, as PreSymptomListBean. */
    private static List<JsonObject> symptoms(BackendServer s, String sex, Match match) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("symptoms")) {
            JsonObject o = e.getAsJsonObject();
            if (fits(o, sex) && match.test(o)) {
                list.add(brief(o, "diagnosisBasisName"));
            }
        }
        return list;
    }

    private static String name(JsonObject symptom) {
        return symptom.get("diagnosisBasisName").getAsString();
    }

    private static Set<String> chosen(BackendServer.Call call) {
        Set<String> chosen = new LinkedHashSet<>();
        for (String name : String.valueOf(call.param("content")).split(",")) {
            if (!name.trim().isEmpty() && !"null".equals(name)) {
                chosen.add(name.trim());
            }
        }
        return chosen;
    }

    /**
     * The diseases of the patient's sex and age that have any of the chosen symptoms: the most symptoms matched
     * first, then those of the chosen acuteness.
     */
    private static List<JsonObject> rank(BackendServer s, BackendServer.Call call, Set<String> chosen) {
        int age = call.intParam("age", -1);
        String acute = call.param("isAcute");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("diseases")) {
            JsonObject d = e.getAsJsonObject();
            boolean ageFits = age < 0 || (age >= d.get("minAge").getAsInt() && age <= d.get("maxAge").getAsInt());
            if (fits(d, call.param("sex")) && ageFits && matched(d, chosen) > 0) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject d) -> -matched(d, chosen))
                .thenComparing(d -> !d.get("acute").getAsString().equals(acute)));
        return list;
    }

    private static int matched(JsonObject disease, Set<String> chosen) {
        int n = 0;
        for (JsonElement e : disease.getAsJsonArray("symptoms")) {
            n += chosen.contains(e.getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static boolean fits(JsonObject o, String sex) {
        String own = o.has("sex") ? o.get("sex").getAsString() : "";
        return own.isEmpty() || empty(sex) || own.equals(sex);
    }

    private static JsonObject labs(List<JsonObject> list) {
        return list.isEmpty() ? fail(20001, "暂无数据") : ok(list);
    }

    /** A page of the list as {hasNext, list}; no record at all is errcode 20001. */
    private static JsonObject page(List<JsonObject> list, int page) {
        if (list.isEmpty()) {
            return fail(20001, "暂无数据");
        }
        int from = Math.min(list.size(), Math.max(0, page - 1) * PAGE_SIZE);
        int to = Math.min(list.size(), from + PAGE_SIZE);
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", to < list.size() ? 1 : 0);
        result.add("list", new Gson().toJsonTree(list.subList(from, to)));
        return ok(result);
    }

    private static JsonObject brief(JsonObject o, String... fields) {
        JsonObject b = new JsonObject();
        for (String f : Arrays.asList(fields)) {
            b.add(f, o.get(f));
        }
        return b;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
