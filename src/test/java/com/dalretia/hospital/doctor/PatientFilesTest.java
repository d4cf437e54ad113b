/*
 * Drives the doctor app's patient screens end to end under Robolectric. Each test signs in with
 * the fixture doctor and walks from the tag list, the mass-message screen, the medical records or
 * a chat to the screen under test. It then checks what that screen shows and the rows the test
 * server holds afterwards. Navigation goes through open, which waits for a row by its text, taps a
 * view inside that row and takes the activity it starts. find and shown supply the view search and
 * the visible texts. DataCommon and IntentConfig fields are static and carry state between
 * screens, so the prescribing test sets them before starting.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuEditActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuManageActivity;
import com.dalretia.hospital.doctor.activity.CaseActivity;
import com.dalretia.hospital.doctor.activity.CaseDesActivity;
import com.dalretia.hospital.doctor.activity.CaseManagerActivity;
import com.dalretia.hospital.doctor.activity.ChattingNoteActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.FamilyFiles2Activity;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.activity.PatientDesActivity2;
import com.dalretia.hospital.doctor.activity.QunfaActivity;
import com.dalretia.hospital.doctor.chatting.sendWeappMessage.P2PMessageActivity_swp;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class PatientFilesTest extends AppTest {

    /**
     * Reaches the member's details through the tag list and the account's family file. It waits
     * for the name line because the details load after the screen starts, and only then checks the
     * three entries below.
     */
    @Test
    public void familyFileOpensAMembersDetailsWithHistoryAndTags() {
        PatientDesActivity details = memberFile(biaozhu(), "李强", "李强");
        await(() -> shown(details).contains("姓名：李强"));
        List<String> shown = shown(details);
        assertTrue(shown.contains("高血压") && shown.contains("每天10支") && shown.contains("硝苯地平控释片"));
    }

    /**
     * The chat is opened from the member's row, and its 资料 label leads back to
     * FamilyFilesActivity. The details reached from there are PatientDesActivity2, not the
     * PatientDesActivity of the tag-list path.
     */
    @Test
    public void fileOpenedFromTheChatShowsTheMember() {
        P2PMessageActivity_swp chat = chat("王小明");
        click(find(chat.getWindow().getDecorView(), "资料", View.NO_ID));
        FamilyFilesActivity files = next(chat, FamilyFilesActivity.class);
        PatientDesActivity2 details = open(files, "姓名：王小明", R.id.tv_dangan, PatientDesActivity2.class);
        await(() -> shown(details).contains("姓名：王小明"));
        assertTrue(shown(details).contains("儿童"));
    }

    @Test
    public void familyMemberIsPickedToPrescribeForFromTheChat() {
        // PayRecordId and manyPeople are static, so they are set to 0 here whatever an earlier
        // test left. The signatures row is added so the prescription flow does not stop at the
        // missing-signature notice.
        DataCommon.PayRecordId = "0";
        IntentConfig.manyPeople = 0;
        JsonObject sign = new JsonObject();
        sign.addProperty("doctorId", 1);
        sign.addProperty("signUrl", "sign.png");
        server.table("signatures").add(sign);
        P2PMessageActivity_swp chat = chat("王小明");
        click(find(chat.getWindow().getDecorView(), "开处方", View.NO_ID));
        // The dialog comes up after 开处方 is handled, so the test polls for tv_updata instead of
        // reading the latest dialog at once.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata));
        FamilyFiles2Activity members = next(chat, FamilyFiles2Activity.class);
        DrugSuggestActivity prescribe = open(members, "姓名：王小明", R.id.tv_exchange, DrugSuggestActivity.class);
        // The started DrugSuggestActivity carries the order's payRecordId as the PrescriptId
        // extra, read with 0 as the default. The medicals row with that id must have patientId 2.
        JsonObject order = server.find("medicals", "payRecordId", prescribe.getIntent().getIntExtra(IntentConfig.PrescriptId, 0));
        assertEquals(2, order.get("patientId").getAsInt());
    }

    @Test
    public void eyeCheckReportsOfTheMemberAreListed() {
        PatientDesActivity details = memberFile(biaozhu(), "王芳", "王芳");
        // The report titles come in after the details load, so the first is awaited and the second
        // is checked once it is there.
        await(() -> shown(details).contains("眼底照相报告"));
        assertTrue(shown(details).contains("视力筛查报告"));
    }

    @Test
    public void accountWithoutFamilyFileIsAskedToCreateOne() {
        // This account has no family file, so FamilyFilesActivity raises a dialog. Confirming it
        // sends an IM message to the account's session mentioning 家庭档案 and closes the screen.
        FamilyFilesActivity files = open(biaozhu(), "陈静", R.id.rl_biaozhu, FamilyFilesActivity.class);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
        // get(0) is this message because nothing else is sent earlier in the test.
        IMMessage sent = StandInCloud.getSentMessages().get(0);
        assertEquals("dahm_2004", sent.getSessionId());
        assertTrue(sent.getContent().contains("家庭档案"));
        assertTrue(files.isFinishing());
    }

    @Test
    public void tagListFiltersPatientsByTag() {
        BiaozhuActivity tags = biaozhu();
        // All three patients and the 全部标签（3） header are awaited first, so the later absence check
        // cannot pass just because the list had not loaded.
        await(() -> shown(tags).containsAll(List.of("王芳", "李强", "陈静", "全部标签（3）")));
        click(tags.findViewById(R.id.tv_biaozhu2));
        // The tag picker is a PopupWindow, not a Dialog, so it is fetched as the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listview);
        // Position 1 is the second entry of the popup list, passed with no row view. After it the
        // list keeps the tagged patient and drops the other, and the header counts 1.
        list.performItemClick(null, 1, 1);
        await(() -> !shown(tags).contains("王芳") && shown(tags).contains("李强"));
        assertTrue(shown(tags).contains("高血压（1）"));
    }

    @Test
    public void tagIsAddedToAndRemovedFromAMember() {
        FamilyFilesActivity files = open(biaozhu(), "王芳", R.id.rl_biaozhu, FamilyFilesActivity.class);
        BiaozhuEditActivity edit = open(files, "姓名：王芳", R.id.tv_edit, BiaozhuEditActivity.class);
        await(() -> shown(edit).contains("高血压"));
        // Tapping the same tag twice toggles it. The first tap adds a patientTags row and toasts
        // 添加成功; the second deletes it. patientTags(1, 1) therefore reads 1 and then 0, and a
        // duplicate insert would read 2.
        click(find(edit.findViewById(R.id.ll_show_symptom), "高血压", R.id.tv_diagnosis));
        awaitToast("添加成功");
        assertEquals(1, patientTags(1, 1));
        click(find(edit.findViewById(R.id.ll_show_symptom), "高血压", R.id.tv_diagnosis));
        awaitToast("删除成功");
        assertEquals(0, patientTags(1, 1));
    }

    @Test
    public void tagIsCreatedRenamedAndDeleted() {
        // iv_right opens the tag dialog empty for a new tag. Tapping a tag in ll_show_symptom
        // opens a dialog whose tv_revise1 renames the tag and whose tv_revise2 deletes it.
        BiaozhuManageActivity manage = manageTags(biaozhu());
        tagDialog(manage.findViewById(R.id.iv_right), "失眠");
        awaitToast("创建成功");
        await(() -> shown(manage).contains("失眠"));
        click(find(manage.findViewById(R.id.ll_show_symptom), "失眠", R.id.tv_diagnosis));
        tagDialog(ShadowDialog.getLatestDialog().findViewById(R.id.tv_revise1), "失眠随访");
        awaitToast("修改成功");
        await(() -> shown(manage).contains("失眠随访"));
        click(find(manage.findViewById(R.id.ll_show_symptom), "失眠随访", R.id.tv_diagnosis));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_revise2));
        awaitToast("删除成功");
        assertTrue(server.filter("tags", "tagName", "失眠随访").isEmpty());
    }

    @Test
    public void tagNamesAreCheckedAndAnExpiredSignInGoesBackToSignIn() {
        BiaozhuActivity tags = biaozhu();
        BiaozhuManageActivity manage = manageTags(tags);
        // An empty name toasts 请输入标签内容 and an existing name toasts 标签已存在.
        tagDialog(manage.findViewById(R.id.iv_right), "");
        awaitToast("请输入标签内容");
        tagDialog(manage.findViewById(R.id.iv_right), "高血压");
        awaitToast("标签已存在");
        // The doctor's token is set to expired on the server, and reopening the manage screen from
        // the tag list then ends at AccountloginActivity. That is why next is chained: first the
        // manage screen, then the sign-in it starts.
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "expired");
        click(tags.findViewById(R.id.tv_right));
        next(next(tags, BiaozhuManageActivity.class), AccountloginActivity.class);
    }

    @Test
    public void massMessageGoesToTheTaggedPatients() {
        QunfaActivity qunfa = qunfa();
        // rl_huanzhe_all opens a dialog of tags. Ticking 高血压 and confirming with tv_define selects
        // the one patient with that tag, shown as 已选择(1).
        click(qunfa.findViewById(R.id.rl_huanzhe_all));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.findViewById(R.id.rl_symptom), "高血压", R.id.tv_diagnosis));
        click(dialog.findViewById(R.id.tv_define));
        await(() -> shown(qunfa).contains("已选择(1)"));
        type(qunfa.findViewById(R.id.et_text), "请按时服药，每周测两次血压");
        click(qunfa.findViewById(R.id.tv_right));
        awaitToast("发送成功");
        // Sending goes two ways: an IM message to that patient's session and a weappMessages row
        // whose thing field holds the text.
        IMMessage sent = StandInCloud.getSentMessages().get(0);
        assertEquals("dahm_2002", sent.getSessionId());
        JsonObject notice = server.find("weappMessages", "customerId", 2002);
        assertEquals("请按时服药，每周测两次血压", notice.get("thing").getAsString());
    }

    @Test
    public void massMessageNeedsPatientsAndText() {
        QunfaActivity qunfa = qunfa();
        // The checks run in order. With no patients selected, sending toasts 请选择患者. Confirming the
        // dialog without ticking a tag selects all three patients. With the text still empty,
        // sending toasts 请输入医嘱内容, and nothing goes out through IM.
        click(qunfa.findViewById(R.id.tv_right));
        awaitToast("请选择患者");
        click(qunfa.findViewById(R.id.rl_huanzhe_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_define));
        await(() -> shown(qunfa).contains("已选择(3)"));
        click(qunfa.findViewById(R.id.tv_right));
        awaitToast("请输入医嘱内容");
        assertTrue(StandInCloud.getSentMessages().isEmpty());
    }

    @Test
    public void medicalRecordsOpenTheirDetailsAndTheFollowUp() {
        CaseManagerActivity records = caseManager();
        // A record row opens its details through tv_check_manager. The follow-up is opened from a
        // second row found by its visit time, and its tv_check_first leads to the first visit's
        // details.
        CaseDesActivity details = open(records, "王芳 女 34", R.id.tv_check_manager, CaseDesActivity.class);
        await(() -> shown(details).contains("咳嗽三天，夜间加重"));
        CaseActivity followUp = open(records, "2026-09-02 09:00:00", R.id.tv_check_manager, CaseActivity.class);
        await(() -> shown(followUp).contains("首诊医生"));
        CaseDesActivity first = open(followUp, "首诊医生", R.id.tv_check_first, CaseDesActivity.class);
        await(() -> shown(first).contains("头晕，血压偏高"));
    }

    @Test
    public void chatWithThePatientIsNotedOnTheRecord() {
        // The three messages are delivered into the patient's session before the record is opened.
        // The details show 咳嗽好些了 but not the third message, which appears on ChattingNoteActivity.
        for (String text : new String[]{"医生您好", "咳嗽好些了", "还需要吃药吗"}) {
            StandInCloud.receiveText("dahm_2001", text);
        }
        CaseDesActivity details = open(caseManager(), "王芳 女 34", R.id.tv_check_manager, CaseDesActivity.class);
        await(() -> shown(details).contains("王芳:咳嗽好些了"));
        assertFalse(shown(details).contains("王芳:还需要吃药吗"));
        click(details.findViewById(R.id.tv_chatting));
        ChattingNoteActivity notes = next(details, ChattingNoteActivity.class);
        await(() -> shown(notes).contains("王芳:还需要吃药吗"));
    }

    private static BiaozhuActivity biaozhu() {
        // Signs in with the fixture doctor and waits for a patient row, so callers get a tag list
        // that has finished loading.
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.biaozhu));
        BiaozhuActivity tags = next(main, BiaozhuActivity.class);
        await(() -> shown(tags).contains("李强"));
        return tags;
    }

    private static QunfaActivity qunfa() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.qunfa));
        QunfaActivity qunfa = next(main, QunfaActivity.class);
        // Polls QunfaActivity's private tagnames field until it is no longer null, so later steps
        // do not run before the screen has set it.
        await(() -> field(qunfa, "tagnames") != null);
        return qunfa;
    }

    private static BiaozhuManageActivity manageTags(BiaozhuActivity tags) {
        click(tags.findViewById(R.id.tv_right));
        BiaozhuManageActivity manage = next(tags, BiaozhuManageActivity.class);
        // Waits for an existing tag to be listed before handing the screen back.
        await(() -> shown(manage).contains("高血压"));
        return manage;
    }

    private static CaseManagerActivity caseManager() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlMe));
        // The Me tab's menu appears after the tap, so 病历管理 is polled for; with NO_ID, find returns
        // the view showing the text itself.
        await(() -> find(main.getWindow().getDecorView(), "病历管理", View.NO_ID) != null);
        click(find(main.getWindow().getDecorView(), "病历管理", View.NO_ID));
        CaseManagerActivity records = next(main, CaseManagerActivity.class);
        await(() -> shown(records).contains("王芳 女 34"));
        return records;
    }

    /** The chat with the account of the member, opened from the member's row of the family file. */
    private static P2PMessageActivity_swp chat(String member) {
        // The account row is fixed, so chat works only for members listed in that account's family
        // file. tv_exchange in the member's row starts the chat.
        FamilyFilesActivity files = open(biaozhu(), "王芳", R.id.rl_biaozhu, FamilyFilesActivity.class);
        return open(files, "姓名：" + member, R.id.tv_exchange, P2PMessageActivity_swp.class);
    }

    /** From the tag list: the account's family file, then the member's details. */
    private static PatientDesActivity memberFile(BiaozhuActivity tags, String account, String member) {
        FamilyFilesActivity files = open(tags, account, R.id.rl_biaozhu, FamilyFilesActivity.class);
        await(() -> shown(files).contains("姓名：" + member));
        return open(files, "姓名：" + member, R.id.tv_dangan, PatientDesActivity.class);
    }

    /** Taps the view with the id in the row that shows the text and brings up the screen it starts. */
    private static <T extends Activity> T open(Activity from, String text, int id, Class<T> expected) {
        // Polls until a row holding both the text and the id exists, then searches again for the
        // click, because the first result is not kept.
        await(() -> find(from.getWindow().getDecorView(), text, id) != null);
        click(find(from.getWindow().getDecorView(), text, id));
        return next(from, expected);
    }

    /** Opens the new/rename tag dialog with the view and confirms the name. */
    private static void tagDialog(View opener, String name) {
        click(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_biaozhu), name);
        click(dialog.findViewById(R.id.tv_define));
    }

    /** The view with the id in the smallest part of the screen that shows the text (any view when id is NO_ID). */
    private static View find(View view, String text, int id) {
        // Children are searched before the view itself, so the deepest view whose texts include
        // the text wins. A child that shows the text but has no view with the id returns null, and
        // the search moves on to its siblings and then to the enclosing group.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean shows = texts(view).contains(text);
        // With NO_ID the matching view itself is returned; otherwise findViewById looks in it and
        // its descendants and gives null when the id is absent. For example, a name label inside a
        // row with a tv_dangan button lacks tv_dangan and yields null. The row then matches if its
        // texts include the name, and it returns its tv_dangan.
        return shows && id == View.NO_ID ? view : shows ? view.findViewById(id) : null;
    }

    private static Object field(Object object, String name) {
        try {
            // getDeclaredField finds only fields declared on the runtime class itself, not
            // inherited ones, and setAccessible lets a private field be read.
            java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException is checked, so it is rethrown unchecked: callers need
            // no throws clause, and a missing field fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    private static List<String> shown(Activity activity) {
        // Collects the texts of the whole window, from the decor view down.
        return texts(activity.getWindow().getDecorView());
    }

    private static int patientTags(int tagId, int patientId) {
        int count = 0;
        // Counts each patientTags row of the tag whose patientId matches, so each duplicate row
        // adds one.
        for (JsonObject o : server.filter("patientTags", "tagId", tagId)) {
            count += o.get("patientId").getAsInt() == patientId ? 1 : 0;
        }
        return count;
    }
}
