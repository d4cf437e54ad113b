/*
 * Zips a call's audio dump directory and uploads it in an "audioDump" event tagged with the engine
 * uid and the call id. prepare builds the archive, and isCommit turns true only once prepare has
 * set the archive file. The JSON and file-part hooks then describe and attach it. dispose removes
 * the archive and, when the engine flag asks for it, the dump directory.
 */
package com.netease.nrtc.reporter.audiodump;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.logupload.ZipUtil;
import com.netease.nrtc.reporter.Reporter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDumpReporter extends Reporter {
	public static void reportAudioDump(Context context, String dir, long callId) {
		new AudioDumpReporter(context, dir, callId).report();
	}

	private long callId;
	private String dumpDir;
	private File audioDumpFile;

	public AudioDumpReporter(Context context, String dumpDir, long callId) {
		super(context);
		this.dumpDir = dumpDir;
		this.callId = callId;
	}

	@Override
	public void prepare() {
		if (TextUtils.isEmpty(dumpDir)) {
			return;
		}
		try {
			final File dump = new File(dumpDir);
			// listFiles gives null when the path is not a readable directory, so a missing
			// directory and an empty one both leave audioDumpFile null and nothing is committed.
			final File[] audioDumpFiles = dump.listFiles();
			if (audioDumpFiles == null || audioDumpFiles.length == 0) {
				return;
			}
			// The archive sits beside the directory, not inside it: dumpDir "a/b" gives
			// "a/b_audioDump.zip".
			audioDumpFile = new File(dumpDir + "_audioDump.zip");
			if (audioDumpFile != null) {
				ZipUtil.zipFile(dumpDir, audioDumpFile.getAbsolutePath());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean isCommit() {
		return audioDumpFile != null;
	}

	@Override
	public void addPrivateFiled(JSONObject jsonObject) throws JSONException {
		final JSONObject data = new JSONObject();
		data.put("uid", Engine.uid);
		data.put("cid", callId);
		jsonObject.put(eventName(), data);
	}

	@Override
	public void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException {
		writeFile(printWriter, out, "audioDump", "_audioDump.zip", audioDumpFile);
	}

	@Override
	public void dispose() {
		if (Engine.deleteDumpOnFinish) {
			deleteFile(dumpDir);
		}
		if (audioDumpFile != null && audioDumpFile.exists()) {
			audioDumpFile.delete();
		}
	}

	@Override
	public String eventName() {
		return "audioDump";
	}
}
