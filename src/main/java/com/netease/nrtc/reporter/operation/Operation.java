/*
 * Base for a user operation event. It resolves the numeric id to a name through
 * OperationCollector, keeps an operation string, an optional value and a timestamp, and writes
 * them as JSON for subclasses to extend.
 */
package com.netease.nrtc.reporter.operation;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Operation {
    private String name;
    private String oper;
    private String value;
    private long time;

    public Operation(int id, String oper, String value, long time) {
        this.name = OperationCollector.nameOf(id);
        this.oper = oper;
        this.value = value;
        this.time = time;
    }

    public Operation(int id, String oper) {
        this(id, oper, null, System.currentTimeMillis());
    }

    public Operation(int id, boolean oper) {
        // The boolean form encodes true as "1" and false as "0", with no value and the current
        // time.
        this(id, oper ? "1" : "0");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("oper", oper);
        if (!TextUtils.isEmpty(value)) {
            json.put("value", value);
        }
        json.put("time", time);
        // addFields runs last, so a subclass can overwrite any of the base keys.
        addFields(json);
        return json;
    }

    public abstract void addFields(JSONObject json) throws JSONException;
}
