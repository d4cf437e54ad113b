/*
 * Robolectric tests that check the reporters: login, audio dump, timeout and operation batch. Each
 * test triggers a reporter against one local NrtcServer and checks the upload it receives. The
 * server's address is placed in the nrtc.server system property before any test runs and removed
 * after all of them. Each test starts a report, then awaitReport polls server.reports() until a
 * report whose "event" part matches arrives, and the assertions parse that report's "data" part as
 * JSON. Tests set static Engine fields such as appKey, uid, deleteDumpOnFinish and appContext, and
 * those values stay set for the tests that run later.
 */
package com.netease.nrtc.reporter;

import android.app.Application;

import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.internal.NEMediaEngineConfig;
import com.netease.nrtc.reporter.audiodump.AudioDumpReporter;
import com.netease.nrtc.reporter.login.LoginInfo2;
import com.netease.nrtc.reporter.login.LoginReporter;
import com.netease.nrtc.reporter.operation.Operation;
import com.netease.nrtc.reporter.operation.OperationCollector;
import com.netease.nrtc.reporter.timeout.TimeoutReporter;
import com.netease.nrtc.stub.NrtcServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static com.netease.nrtc.TestSupport.unzip;
import static com.netease.nrtc.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {
    /**
     * One server for the whole class: startServer creates it before the first test and stopServer
     * stops it after the last.
     */
    private static NrtcServer server;

    /**
     * JUnit gives each test a fresh directory here and deletes it after the test, so dump files
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        server = NrtcServer.start();
        // Set only after start() so the property holds the address of a running server.
        System.setProperty("nrtc.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes don't pick up the address of a stopped server.
        System.clearProperty("nrtc.server");
    }

    @Test
    public void loginReportCarriesTheCallSettingsAndResult() throws Exception {
        Engine.appKey = "app-key";
        LoginInfo2 info = new LoginInfo2();
        info.setUserId("7");
        info.setChannelId("42");
        info.setMeetingMode(true);
        info.setQosAlgorithm(1);
        info.setServerIp("10.0.0.1");
        info.setResult(101);

        new LoginReporter(RuntimeEnvironment.getApplication(), info).report();

        JSONObject data = new JSONObject(awaitReport("login").get("data").text());
        assertEquals("app-key", data.getString("app_key"));
        JSONObject login = data.getJSONObject("login");
        // All fields are joined into one string so a single failure shows every value at once. The
        // test expects meeting mode true to be sent as 1, QoS algorithm 1 as "BBR", and result 101
        // as -1.
        assertEquals("7/42/1/10.0.0.1/BBR/-1", login.getString("uid") + "/" + login.getString("cid") + "/"
                + login.getInt("meeting_mode") + "/" + login.getString("server_ip") + "/"
                + login.getString("qos_algorithm") + "/" + login.getInt("result"));
    }

    @Test
    public void audioDumpIsSentAsAZipFileAndThenRemoved() throws Exception {
        File dump = folder.newFolder("dump");
        Files.write(new File(dump, "mic.pcm").toPath(), "mic".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dump, "play.pcm").toPath(), "play".getBytes(StandardCharsets.UTF_8));
        Engine.uid = 7;
        // With this flag set, the final wait below requires both the dump folder and the zip
        // beside it to be gone.
        Engine.deleteDumpOnFinish = true;

        AudioDumpReporter.reportAudioDump(RuntimeEnvironment.getApplication(), dump.getPath(), 99);

        Map<String, NrtcServer.Part> report = awaitReport("audioDump");
        // The uid comes from Engine.uid set above and the cid is the 99 passed to reportAudioDump.
        assertEquals("{\"uid\":7,\"cid\":99}",
                new JSONObject(report.get("data").text()).getJSONObject("audioDump").toString());
        assertEquals("_audioDump.zip", report.get("audioDump").fileName);
        // The archive must hold both files under their own names with their exact contents.
        assertEquals("{mic.pcm=mic, play.pcm=play}", unzip(report.get("audioDump").content).toString());
        // Polled rather than checked once, because removal may finish after the report has already
        // reached the server.
        waitUntil("dump removal", () -> !dump.exists() && !new File(dump.getPath() + "_audioDump.zip").exists());
    }

    @Test
    public void timeoutIsReportedOnceEveryDetectAddressHasAnswered() throws Exception {
        String reachable = URI.create(server.address()).getAuthority();
        RtcConfig config = new RtcConfig();
        config.userId = 7;
        config.channel = 42;
        config.detect = Arrays.asList(reachable, "127.0.0.1:1");
        // Null as the second argument is expected to come out as an empty proxyaddrs string.
        NEMediaEngineConfig engineConfig = new NEMediaEngineConfig(Arrays.asList("10.0.0.1", "10.0.0.2"), null);

        new TimeoutReporter(RuntimeEnvironment.getApplication(), config, engineConfig, "key").report();

        JSONObject timeout = new JSONObject(awaitReport("timeout").get("data").text()).getJSONObject("timeout");
        assertEquals("10.0.0.1,10.0.0.2", timeout.getString("turnaddrs"));
        assertEquals("", timeout.getString("proxyaddrs"));
        // Only the reachable address is expected in detectres, even though the report waits for
        // both probes.
        assertEquals(1, timeout.getJSONArray("detectres").length());
        assertEquals(reachable, timeout.getJSONArray("detectres").getJSONObject(0).getString("ip"));
    }

    @Test
    public void collectedOperationsAreSentAsOneBatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Engine.appContext = app;
        // The collector is a singleton, so operations added here share it with anything added
        // elsewhere in the process.
        OperationCollector collector = OperationCollector.getInstance();
        // Anonymous subclasses with empty addFields, so only the base fields (name, oper and
        // optional value) reach the report.
        collector.add(new Operation(OperationCollector.ID_SELF_MUTE, true) {
            @Override
            public void addFields(JSONObject json) {
            }
        });
        collector.add(new Operation(OperationCollector.ID_SET_SPEAKER, "0", "earpiece", 1000L) {
            @Override
            public void addFields(JSONObject json) {
            }
        });

        collector.flush();

        // The expected result is self_mute with true sent as oper 1 and no value, and set_speaker
        // with oper 0 and value earpiece. The 1000L argument appears in neither entry.
        assertEquals("[self_mute/1, set_speaker/0/earpiece]",
                operations(new JSONObject(awaitReport("operation").get("data").text())));
    }

    /**
     * Turns each element of the "operation" array into name/oper, adds "/value" only when that key
     * exists, and joins the entries with ", " inside brackets.
     */
    private static String operations(JSONObject data) throws Exception {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < data.getJSONArray("operation").length(); i++) {
            JSONObject operation = data.getJSONArray("operation").getJSONObject(i);
            out.append(i > 0 ? ", " : "").append(operation.getString("name")).append("/")
                    .append(operation.getString("oper")).append(operation.has("value") ? "/" + operation.getString("value") : "");
        }
        return out.append("]").toString();
    }

    /**
     * Waits until a matching report exists, then looks it up again; if several reports match, the
     * first one is returned.
     */
    private static Map<String, NrtcServer.Part> awaitReport(String event) throws InterruptedException {
        waitUntil(event + " report", () -> find(event) != null);
        return find(event);
    }

    /**
     * Scans every report received so far and returns the first whose "event" part text equals the
     * argument, or null if none does.
     */
    private static Map<String, NrtcServer.Part> find(String event) {
        for (Map<String, NrtcServer.Part> report : server.reports()) {
            if (report.get("event").text().equals(event)) {
                return report;
            }
        }
        return null;
    }
}
