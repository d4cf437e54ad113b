/*
 * Reports a batch of operations as an "operation" event. It has no preparation, no file parts and
 * nothing to dispose, so a successful post ends right after checkResult().
 */
package com.netease.nrtc.reporter.operation;

import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.reporter.Reporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

/**
 * 上报一批用户操作
 */
public class OperationReporter extends Reporter {
    /**
     * Held by reference and iterated later on the handler thread when post() runs.
     */
    private final List<Operation> operations;

    public OperationReporter(List<Operation> operations) {
        super(Engine.appContext);
        this.operations = operations;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void addPrivateFiled(JSONObject jsonObject) throws JSONException {
        final JSONArray array = new JSONArray();
        for (Operation operation : operations) {
            array.put(operation.toJson());
        }
        // Stored in the data JSON under the event name. An empty list gives an empty array.
        jsonObject.put(eventName(), array);
    }

    @Override
    public void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException {

    }

    @Override
    public void dispose() {

    }

    @Override
    public String eventName() {
        return "operation";
    }
}
