/*
 * Drives the doctor workbench through Robolectric against the in-memory server tables inherited
 * from AppTest: each test signs in, taps a tile, and checks the screen that opens, its tabs, rows,
 * toasts and dialogs, or the records written back. Many tests edit the doctors or signatures
 * tables before or between taps to steer the app, so the order of those edits and the taps
 * matters. The private helpers at the bottom poll, through await, for asynchronous results such as
 * started intents, visible fragments and search results, instead of asserting right away.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.activity.JiayiActivity;
import com.dalretia.hospital.doctor.activity.KepuActivity;
import com.dalretia.hospital.doctor.activity.MyChattingActivity;
import com.dalretia.hospital.doctor.activity.MyQrActivity;
import com.dalretia.hospital.doctor.activity.PrescriptionActivity;
import com.dalretia.hospital.doctor.activity.SearchPatientActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.chatting.sendWeappMessage.P2PMessageActivity_swp;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.fragment.Chufang3Fragment;
import com.dalretia.hospital.doctor.fragment.ChufangFragment;
import com.dalretia.hospital.doctor.fragment.DrugerFragment;
import com.dalretia.hospital.doctor.fragment.Face1Fragment;
import com.dalretia.hospital.doctor.fragment.Face2Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi1Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi2Fragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.StandInCloud;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the lists show all their rows. */
@Config(qualifiers = "h2000dp")
public class WorkbenchTest extends AppTest {

    @Test
    public void workbenchShowsCertificationCountersFeedAndUnreadDot() {
        // The workbench helper returns only after the last counter has loaded, so the
        // certification label and counters can be read at once.
        CustomRedActivity main = workbench();
        assertEquals("已认证", text(main, R.id.tv_renzheng));
        // The prescription count is derived from the server's prescriptions rows for doctorId 1
        // rather than fixed, so adding rows to that table does not break the assertion.
        assertEquals(Arrays.asList("4", "2", "1", String.valueOf(server.filter("prescriptions", "doctorId", 1).size()), "1"),
                Arrays.asList(text(main, R.id.huanzhe_num), text(main, R.id.jiayi_num), text(main, R.id.jiayi_num2),
                        text(main, R.id.chufang_num), text(main, R.id.chufang_num2)));
        assertTrue(texts(main.findViewById(R.id.listview)).contains("夏季腹泻怎么办"));
        // The unread dot must start hidden, so that its later change proves the incoming message
        // caused it.
        assertEquals(View.GONE, main.findViewById(R.id.notify_point_net).getVisibility());
        StandInCloud.receiveText("dahm_2001", "医生您好");
        // The message arrives asynchronously, so the test polls for the dot and reads the home
        // badge only afterwards.
        await(() -> main.findViewById(R.id.notify_point_net).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.home_point));
    }

    @Test
    public void pharmacistsMeTabIsThePharmacistHub() {
        // A second doctor record with type 1 and doctorState 7 signs in on its own phone number;
        // for this record the rlMe tab must show DrugerFragment.
        server.table("doctors").add(JsonParser.parseString("{doctorId: 2, customerId: 1002, phoneNumber: '13800000002', "
                + "passWord: 'e14fcd72fc01736928c70c08a0328de5', loginName: '刘药师', yunxinId: 'dahm_1002', type: 1, doctorState: 7}"));
        CustomRedActivity main = signIn("13800000002", "123456");
        click(main.findViewById(R.id.rlMe));
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DrugerFragment && f.isVisible()));
    }

    @Test
    public void uncertifiedDoctorIsKeptOffTheTilesAndAnExpiredSignInGoesBack() {
        // doctorState 4 with a cause marks doctor 1 as not certified; the workbench then shows the
        // cause text and the label "未通过".
        doctor().addProperty("doctorState", 4);
        doctor().addProperty("cause", "执业证书照片不清晰");
        CustomRedActivity main = signIn("13800000001", "123456");
        await(() -> "执业证书照片不清晰".equals(text(main, R.id.tv_rz_text)));
        assertEquals("未通过", text(main, R.id.tv_renzheng));
        click(main.findViewById(R.id.jiayi));
        assertEquals("身份认证通过后才可以查看!", ShadowToast.getTextOfLatestToast());
        // A tile tapped while uncertified only toasts, and no activity may be started.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Once the token is removed, a pause and resume of the workbench must lead to the account
        // login screen.
        doctor().remove("tokenId");
        returnTo(main);
        next(main, AccountloginActivity.class);
    }

    @Test
    public void familyPatientsByStateOpenTheirFileAndChat() {
        CustomRedActivity main = workbench();
        JiayiActivity host = open(main, R.id.jiayi, JiayiActivity.class);
        // Tab titles join a count and a label with a newline, for example "2\n服务中" for two
        // patients in service.
        await(() -> tabs(host).equals(Arrays.asList("2\n服务中", "1\n已结束")));
        // The row is located by its patient text; its file button must pass patient id 2002 and
        // its chat button the account dahm_2002.
        View row = row(shown(host, Jiayi1Fragment.class, "李强/男/56岁").getView(), "李强/男/56岁");
        click(row.findViewById(R.id.tv_dangan));
        assertEquals(2002, started(host, FamilyFilesActivity.class).getIntExtra(IntentConfig.Patident_Id, 0));
        click(row.findViewById(R.id.tv_exchange));
        assertEquals("dahm_2002", started(host, P2PMessageActivity_swp.class).getStringExtra("account"));
        select(host, 1);
        // The second tab lists ended patients, so the in-service patient must not appear there.
        assertFalse(texts(shown(host, Jiayi2Fragment.class, "赵丽/女/45岁").getView()).contains("李强/男/56岁"));
        returnTo(main);
        // After leaving and coming back, the second family counter is reloaded and reads 0 where
        // it read 1 in the first test.
        await(() -> "0".equals(text(main, R.id.jiayi_num2)));
    }

    @Test
    public void followUpPatientsInProgressAndEnded() {
        JiayiActivity host = open(workbench(), R.id.face, JiayiActivity.class);
        await(() -> tabs(host).equals(Arrays.asList("1\n进行中", "1\n已结束")));
        assertTrue(texts(shown(host, Face1Fragment.class, "李强/男/56岁").getView()).contains("进行中"));
        select(host, 1);
        assertTrue(texts(shown(host, Face2Fragment.class, "王芳/女/34岁").getView()).contains("已结束"));
    }

    @Test
    public void rejectedPrescriptionIsOpenedAndPrescribedAgain() {
        JiayiActivity host = open(workbench(), R.id.chufang, JiayiActivity.class);
        // Four prescription tabs; the first has no count, and index 2 is the rejected tab selected
        // next.
        await(() -> tabs(host).equals(Arrays.asList("待开方", "1\n审核中", "1\n未通过", "2\n已通过")));
        select(host, 2);
        String reason = "未通过理由：患者青霉素过敏，请更换药品";
        click(row(shown(host, Chufang3Fragment.class, reason).getView(), reason).findViewById(R.id.tv_exchange));
        PrescriptionActivity detail = next(host, PrescriptionActivity.class);
        // The case id 142 of the rejected row must travel to the detail screen in the CaseManager
        // extra.
        assertEquals(142, detail.getIntent().getIntExtra(IntentConfig.CaseManager, 0));
        // The re-open button is gated in order: with drugs false it only toasts, with no signature
        // it shows the signature dialog, and only with both in place does it start
        // DrugSuggestActivity.
        doctor().addProperty("drugs", false);
        click(detail.findViewById(R.id.bt_re_open));
        awaitToast("您上传的资料未满足开方要求!");
        doctor().addProperty("drugs", true);
        click(detail.findViewById(R.id.bt_re_open));
        await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未上传电子签名"));
        // Confirming the signature dialog must open the signature screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
        started(detail, SignNameOtcActivity.class);
        server.table("signatures").add(JsonParser.parseString("{doctorId: 1, signUrl: '0_sign.png'}"));
        click(detail.findViewById(R.id.bt_re_open));
        // With a signature row present, the third tap reaches drug suggestion with prescription id
        // 142.
        assertEquals(142, started(detail, DrugSuggestActivity.class).getIntExtra(IntentConfig.PrescriptId, 0));
    }

    @Test
    public void chineseMedicineDoctorChoosesTheKindOfPrescriptionFromTheWorkbench() {
        // The department value switches the prescribe action to a dialog of prescription kinds;
        // the signature is added first so that the missing-signature dialog seen in the next test
        // does not come up instead.
        doctor().addProperty("department", "中医科");
        server.table("signatures").add(JsonParser.parseString("{doctorId: 1, signUrl: '0_sign.png'}"));
        JiayiActivity host = open(workbench(), R.id.chufang2, JiayiActivity.class);
        View row = row(shown(host, ChufangFragment.class, "申请描述：血压控制不佳，申请续开降压药").getView(), "李强/男/56岁");
        click(row.findViewById(R.id.tv_exchange));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_drug_chinese) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_drug_chinese));
        // Picking the Chinese-medicine option must pass DataCommon.DrugChinese as the suggestion
        // type.
        assertEquals(DataCommon.DrugChinese, started(host, DrugSuggestActivity.class).getStringExtra(IntentConfig.DrugSuggestType));
    }

    @Test
    public void waitingPatientIsPrescribedForOnceTheSignatureIsUploaded() {
        JiayiActivity host = open(workbench(), R.id.chufang2, JiayiActivity.class);
        View row = row(shown(host, ChufangFragment.class, "申请描述：血压控制不佳，申请续开降压药").getView(), "李强/男/56岁");
        click(row.findViewById(R.id.tv_exchange));
        await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未上传电子签名"));
        // Dismissing the dialog keeps the test on the list, so the same row can be tapped again
        // once the signature exists.
        ShadowDialog.getLatestDialog().dismiss();
        server.table("signatures").add(JsonParser.parseString("{doctorId: 1, signUrl: '0_sign.png'}"));
        click(row.findViewById(R.id.tv_exchange));
        // The waiting application in this row carries prescription id 102.
        assertEquals(102, started(host, DrugSuggestActivity.class).getIntExtra(IntentConfig.PrescriptId, 0));
    }

    @Test
    public void articleBuyersAreListedAndChattedWith() {
        KepuActivity kepu = open(workbench(), R.id.kepu, KepuActivity.class);
        View list = kepu.findViewById(R.id.rlv_content);
        await(() -> texts(list).contains("陈静/女/29岁"));
        // The header shows the buyer count in parentheses; two buyers give "(2)".
        assertEquals("(2)", text(kepu, R.id.tv_kepuNum));
        assertTrue(texts(row(list, "陈静/女/29岁")).contains("科普标题：夏季腹泻怎么办"));
        click(row(list, "陈静/女/29岁").findViewById(R.id.tv_exchange));
        assertEquals("dahm_2004", started(kepu, P2PMessageActivity_swp.class).getStringExtra("account"));
    }

    @Test
    public void searchFindsPatientsByNameInEachList() {
        CustomRedActivity main = workbench();
        JiayiActivity family = open(main, R.id.jiayi, JiayiActivity.class);
        SearchPatientActivity empty = open(family, R.id.rl_search, SearchPatientActivity.class);
        // Searching with no name only shows a toast.
        click(empty.findViewById(R.id.tv_search_pre));
        assertEquals("请输入患者姓名", ShadowToast.getTextOfLatestToast());
        List<String> found = search(family, "李");
        assertTrue(found.contains("李强/男/56岁") && !found.contains("王芳/女/34岁"));
        assertTrue(search(open(main, R.id.face, JiayiActivity.class), "王").contains("患者姓名：王芳"));
        // The prescription lists hold this patient twice, so the search must return both rows, not
        // a single merged one.
        assertEquals(2, Collections.frequency(search(open(main, R.id.chufang, JiayiActivity.class), "赵"), "赵丽/女/45岁"));
        assertTrue(search(open(main, R.id.kepu, KepuActivity.class), "陈").contains("科普标题：夏季腹泻怎么办"));
        assertTrue(search(open(main, R.id.biaozhu, BiaozhuActivity.class), "王小明").containsAll(Arrays.asList("王芳", "儿童")));
    }

    @Test
    public void qrCardAndMessagesOpenFromTheWorkbench() {
        CustomRedActivity main = workbench();
        click(main.findViewById(R.id.ll_erweima));
        // The QR screen receives the signed-in doctor's id, 1.
        assertEquals(1, started(main, MyQrActivity.class).getIntExtra(IntentConfig.Doctor_Id, 0));
        StandInCloud.receiveText("dahm_2001", "医生您好");
        MyChattingActivity messages = open(main, R.id.liuyan2, MyChattingActivity.class);
        await(() -> texts(messages.getWindow().getDecorView()).contains("医生您好"));
    }

    @Test
    public void studioSignatureIsShownWhenTheAppStartsAgain() {
        doctor().addProperty("sign", "用心服务每一位患者");
        CustomRedActivity main = signIn("13800000001", "123456");
        await(() -> "用心服务每一位患者".equals(text(main, R.id.tv_work_sign)));
    }

    @Test
    public void studioBackgroundIsUploaded() throws Exception {
        CustomRedActivity main = workbench();
        // Tapping the background opens the image picker; the test answers it with a result holding
        // one file path under the "result" key.
        click(main.findViewById(R.id.bg_worker));
        Intent pick = started(main, ISListActivity.class);
        File photo = File.createTempFile("studio", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        awaitToast("更换成功");
        // The upload succeeds only if the doctor's stored backGround value ends with the temp
        // file's name.
        assertTrue(doctor().get("backGround").getAsString().endsWith(photo.getName()));
    }

    /** Signs in as the certified doctor and waits for the workbench's counters. */
    private static CustomRedActivity workbench() {
        // The chufang_num2 counter is the last one the first test checks, so waiting for its "1"
        // means the counters have loaded.
        CustomRedActivity main = signIn("13800000001", "123456");
        await(() -> "1".equals(text(main, R.id.chufang_num2)));
        return main;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // The click must come before next, which expects the given activity to be the one just
        // started.
        click(from.findViewById(id));
        return next(from, screen);
    }

    /** The screen the activity started (past the system's permission requests). */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // A one-element array lets the polling lambda keep the intent it took; every
        // getNextStartedActivity call removes that intent from the queue, so intents without a
        // component are dropped and a later call only sees later starts.
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** The user leaves the screen and comes back to it. */
    private static void returnTo(Activity activity) {
        // Pausing and then resuming through the instrumentation runs the activity's resume logic
        // again, which is what makes counters reload and the expired session get noticed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    private static List<String> search(Activity list, String name) {
        // The search screen is opened from the given list screen, so the results come from that
        // list's data.
        SearchPatientActivity search = open(list, R.id.rl_search, SearchPatientActivity.class);
        type(search.findViewById(R.id.et_search_pre), name);
        click(search.findViewById(R.id.tv_search_pre));
        // Waits until at least one row shows; a search with no matches would wait until await
        // gives up.
        await(() -> !texts(search.findViewById(R.id.rlv_content)).isEmpty());
        return texts(search.findViewById(R.id.rlv_content));
    }

    private static List<String> tabs(Activity host) {
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null" instead of throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static void select(Activity host, int tab) {
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(tab).select();
    }

    private static <T extends Fragment> T shown(JiayiActivity host, Class<T> type, String text) {
        Fragment[] found = new Fragment[1];
        // The assignment inside the predicate records the matching fragment, and it is always true
        // for a non-null fragment, so the match is unaffected; a fragment is accepted only once
        // its view exists and shows the text.
        await(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f)
                && f.getView() != null && texts(f.getView()).contains(text) && (found[0] = f) != null));
        return type.cast(found[0]);
    }



    private static JsonObject doctor() {
        // Tests change the object this returns, then expect the app to see the change or read back
        // what the app wrote.
        return server.find("doctors", "doctorId", 1);
    }
}
