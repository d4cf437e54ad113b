/*
 * Reports the app key, SDK version, platform, compat id, OS API level, manufacturer and model as a
 * "deviceinfo" event with no file part. checkResult treats only a non-null result with code 200 as
 * success. The first failure starts a one-minute CountDownTimer whose ticks and finish each run
 * report again. dispose sets a flag that silences pending retries and cancels the timer.
 */
package com.netease.nrtc.reporter.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;

import com.netease.nrtc.device.CompatIdHelper;
import com.netease.nrtc.base.upload.ZipUtils;
import com.netease.nrtc.base.thread.ThreadHelper;
import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.reporter.Reporter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter extends Reporter {
    public static void reportDeviceInfo() {
        new DeviceInfoReporter(Engine.appContext).report();
    }

    private volatile CountDownTimer timer;
    private volatile boolean disposed = false;

    private DeviceInfoReporter(Context context) {
        super(context);
    }

    @Override
    public void addPrivateFiled(JSONObject jsonObject) throws JSONException {
        final JSONObject data = new JSONObject();
        data.put("app_key", Engine.appKey);
        data.put("sdk_ver", "4.7.6");
        data.put("platform", "Android");
        data.put("compat_id", CompatIdHelper.getInstance(context).getCompatId());
        data.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        jsonObject.put(eventName(), data);
    }

    @Override
    protected boolean checkResult(ZipUtils.Result result) {
        final boolean ok = result != null && result.code == 200;
        // The null check on timer keeps retries from stacking: failures of the retried reports
        // come back here too, but they find the timer already set.
        if (!ok && timer == null) {
            scheduleRetry();
        }
        return ok;
    }

    // Retries the report every 15 seconds for one minute after a failed upload.
    private void scheduleRetry() {
        ThreadHelper.post(() -> {
            // The timer is created and started inside the posted task, so its tick and finish
            // callbacks are tied to the thread that runs that task.
            timer = new CountDownTimer(60_000, 15_000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    reportIfNotDisposed();
                }

                @Override
                public void onFinish() {
                    reportIfNotDisposed();
                }
            };
            timer.start();
        });
    }

    private void reportIfNotDisposed() {
        // A tick that arrives after dispose, before the cancel takes effect, is dropped here.
        if (disposed) {
            return;
        }
        report();
    }

    @Override
    public void dispose() {
        disposed = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException {

    }

    @Override
    public String eventName() {
        return "deviceinfo";
    }

    @Override
    protected boolean isCommit() {
        // Always commits, since every field comes from static engine state or the device build and
        // there is nothing to prepare.
        return true;
    }
}
