/*
 * Checks FileUploader against an NrtcServer: a 300 KiB file is sent in chunks with progress
 * reports and its download URL returned, while a refused token or a missing file fails without
 * storing anything. The Result callback records every call and releases a latch on any final
 * outcome, so the upload helper can wait on it for up to ten seconds.
 */
package com.netease.nrtc.module.upload;

import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.module.upload.util.UploadUrls;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {
    private static NrtcServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        server = NrtcServer.start();
        // The property sends every upload and URL of this class to the local server.
        System.setProperty("nrtc.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("nrtc.server");
    }

    @Test
    public void uploadsTheFileInChunksWithItsTokenAndGivesItsDownloadUrl() throws Exception {
        byte[] content = new byte[300 * 1024];
        // A seeded Random gives the same bytes each run.
        new Random(1).nextBytes(content);
        File file = folder.newFile("capture.bin");
        Files.write(file.toPath(), content);
        Engine.appKey = "app-key";

        Result result = upload(file.getPath(), "files/capture.bin");

        assertEquals("success " + UploadUrls.buildUrl("files/capture.bin"), result.outcome);
        assertEquals(server.address() + "/nrtc-log/files/capture.bin", UploadUrls.buildUrl("files/capture.bin"));
        assertArrayEquals(content, server.object("nrtc-log", "files/capture.bin"));
        // 307200 bytes in 131072-byte chunks give three progress reports, the last one partial.
        assertEquals("[131072/307200, 262144/307200, 307200/307200]", result.progress.toString());
    }

    @Test
    public void failsWithoutUploadingWhenTheTokenIsRefusedOrTheFileIsMissing() throws Exception {
        File file = folder.newFile("a.log");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // With no app key the token request is refused; the failure carries code 400 and the
        // object is never stored.
        Engine.appKey = null;
        assertEquals("failure 400", upload(file.getPath(), "files/a.log").outcome);
        assertNull(server.object("nrtc-log", "files/a.log"));

        Engine.appKey = "app-key";
        // A missing file fails with code 404.
        assertEquals("failure 404", upload(new File(folder.getRoot(), "none.log").getPath(), "files/none.log").outcome);
    }

    private static Result upload(String path, String objectKey) throws InterruptedException {
        Result result = new Result();
        FileUploader.upload(path, path, objectKey, result);
        // A false result from await means no final callback came within ten seconds.
        assertTrue("upload finished", result.done.await(10, TimeUnit.SECONDS));
        return result;
    }

    private static class Result implements UploadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> progress = new ArrayList<>();
        String outcome;

        @Override
        public void onCanceled(Object tag) {
            finish("canceled");
        }

        @Override
        public void onProgress(Object tag, long sent, long total) {
            progress.add(sent + "/" + total);
        }

        @Override
        public void onSuccess(Object tag, String url) {
            finish("success " + url);
        }

        @Override
        public void onFailure(Object tag, int code, String msg) {
            finish("failure " + code);
        }

        private void finish(String outcome) {
            // The outcome is set before the latch is released, so the waiting thread reads it
            // after await returns.
            this.outcome = outcome;
            done.countDown();
        }
    }
}
