/*
 * Checks for a newer app version and installs it. If the installed versionCode is below
 * IntentConfig.network_Version, it asks the user, downloads the package on a worker thread with a
 * progress dialog, and hands the file to the system installer. The flow runs checkUpdate,
 * isUpdate, showNoticeDialog, showDownloadDialog, then downloadApk on a worker thread, then
 * installApk on the main thread. The worker makes every UI change by posting to mHandler.
 * cancelUpdate is shared between the cancel button and the read loop. APK_URL is computed once,
 * when the class loads, from DataCommon.INT_ADRE.
 */
package com.dalretia.hospital.doctor.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalretia.hospital.doctor.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能  检查版本、下载并安装新版本
 */
public class UpdateManager {

    //新版本安装包地址
    public static final String APK_URL = DataCommon.INT_ADRE + "/upload/app/doctor.apk";

    private final Context mContext;
    /**
     * Bound to the main looper so the worker thread can post dialog updates and the install step
     * to the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;
    /**
     * volatile so the read loop on the worker thread sees a cancel flag set by the button on the
     * main thread.
     */
    private volatile boolean cancelUpdate = false;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 检查软件更新
     */
    public void checkUpdate() {
        if (isUpdate()) {
            showNoticeDialog();
        } else {
            ToastUtils.mytoast(mContext, "当前已是最新版本！");
        }
    }

    private boolean isUpdate() {
        // Stays 0 if the package lookup fails, so any server version above 0 then counts as newer.
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An int compared with a double. Installed 12 against server 12.0 gives false and against
        // 13 gives true. Because network_Version defaults to 0, no update is offered until it is
        // set.
        return versionCode < IntentConfig.network_Version;
    }

    private void showNoticeDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("软件更新")
                .setMessage("检测到新版本，立即更新吗？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showDownloadDialog() {
        // Cleared on each start so an earlier cancel does not stop the new download at once.
        cancelUpdate = false;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("正在更新");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // Back and outside taps cannot close the dialog; only the cancel button stops the
        // download.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelUpdate = true;
                dialog.dismiss();
            }
        });
        mProgressDialog.show();
        // Network I/O runs off the main thread, because Android throws
        // NetworkOnMainThreadException for network calls made there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }).start();
    }

    private void downloadApk() {
        // Uses the external cache when it exists and the internal cache when getExternalCacheDir
        // returns null. The same file name is overwritten on each download.
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        final File apkFile = new File(dir, "doctor.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(APK_URL).openConnection();
            conn.connect();
            // This is -1 when the server sends no length; progress is then never updated.
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(apkFile);
            byte[] buf = new byte[4096];
            long count = 0;
            int numread;
            // The flag is checked before each read, so a cancel takes effect after at most one
            // more 4096-byte chunk.
            while (!cancelUpdate && (numread = is.read(buf)) > 0) {
                fos.write(buf, 0, numread);
                count += numread;
                if (length > 0) {
                    // count is a long, so count * 100 cannot overflow on large files. 2048 bytes
                    // of 8192 give progress 25.
                    final int progress = (int) (count * 100 / length);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.setProgress(progress);
                        }
                    });
                }
            }
            fos.close();
            is.close();
            conn.disconnect();
            // On cancel the partial file is deleted and nothing is installed.
            if (cancelUpdate) {
                apkFile.delete();
                return;
            }
            // Dismisses the dialog and then installs, both on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                    installApk(apkFile);
                }
            });
        } catch (final Exception e) {
            // Any exception during connect, read or write closes the dialog and shows a retry
            // message.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                    ToastUtils.mytoast(mContext, "下载失败，请稍后重试");
                }
            });
        }
    }

    private void installApk(File apkFile) {
        // Stops quietly if the downloaded file is gone.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because mContext may be a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // If no activity can handle the install intent, or starting it throws, a failure toast is
        // shown instead of crashing.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.mytoast(mContext, "安装失败");
        }
    }
}
