/*
 * Checks several small SDK helpers with Robolectric: zipping files, file MD5 and MIME lookup,
 * building a download URL from an upload token and the nrtc.server property, mapping login result
 * codes, serializing an operation to JSON, and tagging warning logs. Each test builds its own
 * inputs in a temporary folder or in memory and reads the result straight back.
 */
package com.netease.nrtc;

import android.webkit.MimeTypeMap;

import com.netease.nrtc.logupload.ZipUtil;
import com.netease.nrtc.reporter.login.LoginInfo2;
import com.netease.nrtc.reporter.operation.Operation;
import com.netease.nrtc.reporter.operation.OperationCollector;
import com.netease.nrtc.upload.model.UploadToken;
import com.netease.nrtc.upload.util.Md5Util;
import com.netease.nrtc.upload.util.MimeUtil;
import com.netease.nrtc.upload.util.TraceLog;
import com.netease.nrtc.upload.util.UrlUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static com.netease.nrtc.TestSupport.unzip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilitiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void zipsFilesUnderTheirBareNames() throws Exception {
        File dir = folder.newFolder("dir");
        File sub = new File(dir, "sub");
        sub.mkdir();
        Files.write(new File(dir, "a.txt").toPath(), "A".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(sub, "b.txt").toPath(), "B".getBytes(StandardCharsets.UTF_8));
        File listZip = new File(folder.getRoot(), "list.zip");
        File dirZip = new File(folder.getRoot(), "dir.zip");

        // Both zip calls store entries under their bare names, so b.txt from the subfolder appears
        // without a "sub/" prefix, and the two archives give the same sorted map.
        ZipUtil.zipFileList(Arrays.asList(new File(dir, "a.txt").getPath(), new File(sub, "b.txt").getPath()),
                listZip.getPath());
        ZipUtil.zipFile(dir.getPath(), dirZip.getPath());

        assertEquals("{a.txt=A, b.txt=B}", unzip(Files.readAllBytes(listZip.toPath())).toString());
        assertEquals("{a.txt=A, b.txt=B}", unzip(Files.readAllBytes(dirZip.toPath())).toString());
    }

    @Test
    public void md5MimeTypeAndDownloadUrlOfAFile() throws Exception {
        File file = folder.newFile("Photo.PNG");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // Robolectric's MIME map starts empty, so png is registered here; the uppercase .PNG file
        // still resolves to image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        System.setProperty("nrtc.server", "http://127.0.0.1:9");

        // The fixed hex digest the test expects for the three-byte content; for a file that does
        // not exist the result is null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.computeMd5(file.getPath()));
        assertNull(Md5Util.computeMd5(new File(folder.getRoot(), "none").getPath()));
        assertEquals("image/png", MimeUtil.getMimeType(file.getPath()));
        // A name whose last dot is followed by "tar-gz" gives an empty extension.
        assertEquals("", MimeUtil.getExtension("archive.tar-gz"));
        UploadToken token = UploadToken.fromJsonString("{\"bucket\":\"logs\",\"obj\":\"a/b.zip\",\"token\":\"t\"}");
        // The URL is the nrtc.server base, then the bucket, then the object key, joined with
        // slashes.
        assertEquals("http://127.0.0.1:9/logs/a/b.zip", UrlUtil.buildUrl(token));
        // The property is global to the JVM, so it is cleared for the tests that follow.
        System.clearProperty("nrtc.server");
    }

    @Test
    public void loginResultOperationJsonAndLogPrefix() throws Exception {
        LoginInfo2 info = new LoginInfo2();
        StringBuilder results = new StringBuilder();
        // Result codes map 200 to 0, 101 to -1 and 500 to -2.
        for (int code : new int[]{200, 101, 500}) {
            info.setResult(code);
            results.append(info.getResult()).append(' ');
        }
        assertEquals("0 -1 -2 ", results.toString());

        // The subclass adds one field through addFields; the expected JSON holds name, oper, time
        // and volume, with no entry for the empty third argument.
        JSONObject json = new Operation(OperationCollector.ID_START_EAR_BACK, "1", "", 5L) {
            @Override
            public void addFields(JSONObject json) throws org.json.JSONException {
                json.put("volume", 80);
            }
        }.toJson();
        assertEquals("{\"name\":\"start_ear_back\",\"oper\":\"1\",\"time\":5,\"volume\":80}", json.toString());

        TraceLog.logWarn("upload", "slow");
        // The tag is "Nrtc_" followed by the module name given to logWarn.
        assertEquals("slow", ShadowLog.getLogsForTag("Nrtc_upload").get(0).msg);
    }
}
