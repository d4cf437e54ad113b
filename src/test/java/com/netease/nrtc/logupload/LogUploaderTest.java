/*
 * Checks that LogUploader zips a folder's log files, uploads the archive to the NrtcServer started
 * for this class, removes its temporary zip and reports the download URL with the call's ids in a
 * query. The nrtc.server property points the SDK at that server for the whole class and is cleared
 * when the class ends.
 */
package com.netease.nrtc.logupload;

import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.engine.impl.LogUploadRequest;
import com.netease.nrtc.stub.NrtcServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static com.netease.nrtc.TestSupport.unzip;
import static com.netease.nrtc.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {
    private static NrtcServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        server = NrtcServer.start();
        // The property must be set before any upload builds its URLs.
        System.setProperty("nrtc.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("nrtc.server");
    }

    @Test
    public void zipsTheLogFilesUploadsThemAndReportsTheirUrl() throws Exception {
        File dir = folder.newFolder("log");
        Files.write(new File(dir, "nrtc.log").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "nrtc.log.1").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "notes.txt").toPath(), "other".getBytes(StandardCharsets.UTF_8));
        // notes.txt and a directory named old.log sit beside the logs; only nrtc.log and
        // nrtc.log.1 may end up in the archive.
        new File(dir, "old.log").mkdir();
        Engine.appKey = "app-key";

        LogUploader uploader = LogUploader.create(dir.getPath());
        // Ids 42 and 7, the object key and the device id must come back in the report query.
        uploader.upload(new LogUploadRequest(42, 7, "sdklog/42.zip", "device-1"));
        // upload only queues the request; runPending starts it, and the rest happens on other
        // threads, hence the wait below.
        uploader.runPending();

        // Both the report and the removal of tmp_42.zip are awaited, so the temporary archive is
        // known to be gone.
        waitUntil("log report and zip removal",
                () -> !server.logReports().isEmpty() && !new File(dir, "tmp_42.zip").exists());
        Map<String, String> query = server.logReports().get(0);
        assertEquals("42", query.get("cid"));
        assertEquals("7", query.get("uid"));
        assertEquals("app-key", query.get("appkey"));
        assertEquals("device-1", query.get("deviceid"));
        // The download URL is the server address, the nrtc-log bucket, then the object key.
        assertEquals(server.address() + "/nrtc-log/sdklog/42.zip", query.get("sdkLogUrl"));
        assertEquals("{nrtc.log=first, nrtc.log.1=second}", unzip(server.object("nrtc-log", "sdklog/42.zip")).toString());
    }
}
