/*
 * Robolectric scenarios for the doctor app's messaging side: chats with a patient, common phrases,
 * referral and face-consultation cards, doctor circles, remote consultation rooms with their fee,
 * department groups, recent-room search, patient details and an expired sign-in. Each test signs
 * in and drives real activities by clicking views found by their text or id. It then checks what
 * StandInCloud recorded as sent, invited or joined, and which rows the server's tables hold. The
 * @Before method resets static selections and seeds two extra doctors, a price and one patient
 * user. The private helpers chain screens through next() and wait with await(), because lists,
 * dialogs and toasts fill in asynchronously.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuActivity;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.chatting.sendWeappMessage.P2PMessageActivity_swp;
import com.dalretia.hospital.doctor.activity.ChooseDoctorActivity;
import com.dalretia.hospital.doctor.activity.CreateCircleActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.FamilyFiles2Activity;
import com.dalretia.hospital.doctor.activity.GroupInfoActivity;
import com.dalretia.hospital.doctor.activity.LoginActivity;
import com.dalretia.hospital.doctor.activity.MyChattingActivity;
import com.dalretia.hospital.doctor.activity.NewReferralActivity;
import com.dalretia.hospital.doctor.activity.PatientInfoActivity;
import com.dalretia.hospital.doctor.activity.RegisterActivity;
import com.dalretia.hospital.doctor.activity.SearchRecentActivity;
import com.dalretia.hospital.doctor.chatting.MyTeamActivity;
import com.dalretia.hospital.doctor.chatting.activity.TeamInfoActivity;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ReferralAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.UnLineAttachment;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class ChatTest extends AppTest {

    /**
     * Main screen reached by signing in. It is an instance field so circleEntry() and the tests
     * share it: consultationRoomCollectsTheFeeAndEnds opens the room's chat from the main screen
     * that consultationRoom() signed into.
     */
    private CustomRedActivity main;

    /**
     * Runs before each test. The collections and fields reset here are static and outlive a test,
     * so a doctor or patient chosen in one test would otherwise still count as chosen in the next.
     */
    @Before
    public void colleagues() {
        DoctorData.selectDoctor.clear();
        DoctorData.team_name.clear();
        DoctorData.head_url.clear();
        DoctorData.included.clear();
        ChooseDoctorActivity.Doc_id.clear();
        CreateCircleActivity.Doc_id.clear();
        IntentConfig.myHuanzhe = 0;
        DoctorData.huanzhe = "";
        // Doctors 5 and 6 become customers 1005 and 1006 with cloud accounts dahm_1005 and
        // dahm_1006, which the invite and team-member assertions below expect.
        doctor(5, "刘伟", "心血管内科");
        doctor(6, "陈红", "骨科");
        // A consultation price of 58 for doctor 5 only; the fee dialog shows it as 58.0元 and the
        // ended room's totalAmount is 58.
        JsonObject price = new JsonObject();
        price.addProperty("doctorId", 5);
        price.addProperty("huiZhenPrice", 58);
        server.table("prices").add(price);
        // The patient's cloud account; the server tables refer to the same patient as customer
        // 2001.
        StandInCloud.putUser("dahm_2001", "王芳", "");
    }

    @Test
    public void messageListOpensTheChatOfANewMessage() {
        main = signIn("13800000001", "123456");
        StandInCloud.receiveText("dahm_2001", "医生您好，我咳嗽三天了");
        click(main.findViewById(R.id.liuyan2));
        MyChattingActivity list = next(main, MyChattingActivity.class);
        // The row must show the sender, the text and the unread count "1" before it is tapped.
        await(() -> shown(list).containsAll(List.of("王芳", "医生您好，我咳嗽三天了", "1")));
        BaseMessageActivity chat = tap(list, "王芳", BaseMessageActivity.class);
        assertTrue(shown(chat).contains("医生您好，我咳嗽三天了"));
        // Opening the chat must bring the total unread count back to zero; the wait allows for
        // this to happen after the screen is shown.
        await(() -> StandInCloud.getTotalUnread() == 0);
    }

    @Test
    public void chatWithAPatientSendsTextAndCallsAndNotifiesThePatient() {
        main = signIn("13800000001", "123456");
        // Reaches the chat through the tagged-patient list and the patient's file rather than
        // through the message list.
        click(main.findViewById(R.id.biaozhu));
        BiaozhuActivity tags = next(main, BiaozhuActivity.class);
        FamilyFilesActivity files = open(tags, "王芳", R.id.rl_biaozhu, FamilyFilesActivity.class);
        P2PMessageActivity_swp chat = open(files, "姓名：王芳", R.id.tv_exchange, P2PMessageActivity_swp.class);
        // A message arriving while the chat is already open must appear without reopening it.
        StandInCloud.receiveText("dahm_2001", "今天好多了");
        await(() -> shown(chat).contains("今天好多了"));
        send(chat, "请继续观察两天");
        assertEquals("请继续观察两天", lastSent().getContent());
        // Besides the cloud message, sending stores a notification row for customer 2001 whose
        // thing field holds the sent text.
        await(() -> server.find("weappMessages", "customerId", 2001) != null);
        assertEquals("请继续观察两天", server.find("weappMessages", "customerId", 2001).get("thing").getAsString());
        // The call button sends a message of type avchat.
        press(chat, "视频通话");
        assertEquals(MsgTypeEnum.avchat, lastSent().getMsgType());
    }

    @Test
    public void commonPhraseIsPickedAndANewOneAdded() {
        BaseMessageActivity chat = chat();
        press(chat, "常用语");
        // dialog() fails when no dialog has been shown, so the wait checks for a latest dialog
        // before searching it.
        await(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), "请按医嘱服药，注意休息。", R.id.ll_cyy) != null);
        click(find(dialog(), "请按医嘱服药，注意休息。", R.id.ll_cyy));
        // Picking a phrase does not send it; the send button does.
        press(chat, "发送");
        assertEquals("请按医嘱服药，注意休息。", lastSent().getContent());
        press(chat, "常用语");
        await(() -> dialog().findViewById(R.id.llAdd) != null);
        click(dialog().findViewById(R.id.llAdd));
        // Keeps the add dialog's view so the later clicks reach it even if dialog() would by then
        // return another dialog.
        View add = dialog();
        // Confirming with an empty phrase is refused; the phrase is filled in only after tv_demo2
        // is tapped.
        click(add.findViewById(R.id.tv_define));
        awaitToast("请输入常用语");
        click(add.findViewById(R.id.tv_demo2));
        click(add.findViewById(R.id.tv_define));
        awaitToast("添加成功");
        await(() -> texts(dialog()).contains("请问症状持续多长时间了？"));
        // The stored phrase belongs to customer 1001, the customer id that matches the signed-in
        // doctor's cloud account dahm_1001.
        assertEquals(1001, server.find("commonPhrases", "content", "请问症状持续多长时间了？").get("customerId").getAsInt());
    }

    @Test
    public void commonPhrasesAreEditedAndDeleted() {
        BaseMessageActivity chat = chat();
        press(chat, "常用语");
        await(() -> dialog().findViewById(R.id.llManage) != null);
        click(dialog().findViewById(R.id.llManage));
        // The manage button opens the phrase list, which is PatientInfoActivity.
        PatientInfoActivity phrases = next(chat, PatientInfoActivity.class);
        // press() finds the smallest view that shows this phrase and also contains tv_edit, so the
        // edit button of that row is tapped and not another row's.
        press(decor(phrases), "请按医嘱服药，注意休息。", R.id.tv_edit);
        type(dialog().findViewById(R.id.et_biaozhu), "请按医嘱服药，一周后复诊。");
        click(dialog().findViewById(R.id.tv_define));
        awaitToast("修改成功");
        press(decor(phrases), "请按医嘱服药，一周后复诊。", R.id.tv_del);
        click(dialog().findViewById(R.id.update_dialog_ok));
        awaitToast("删除成功");
        await(() -> !shown(phrases).contains("请按医嘱服药，一周后复诊。"));
        // After the delete, one phrase row is left in the table.
        assertEquals(1, server.table("commonPhrases").size());
    }

    @Test
    public void patientIsReferredToAnotherDoctor() {
        BaseMessageActivity chat = chat();
        press(chat, "转诊");
        // The request intent is read before next() brings the referral screen up, so its result
        // can be handed back to the chat by hand below, because Robolectric does not pass results
        // between activities by itself.
        Intent started = shadowOf(chat).peekNextStartedActivityForResult().intent;
        NewReferralActivity referral = next(chat, NewReferralActivity.class);
        await(() -> shown(referral).contains("陈红"));
        // The signed-in doctor, who heads the circle name in
        // doctorCircleIsCreatedByInvitingDoctors, is not offered as a referral target.
        assertFalse(shown(referral).contains("张明"));
        click(row(decor(referral), "陈红"));
        shadowOf(chat).receiveResult(started, shadowOf(referral).getResultCode(), shadowOf(referral).getResultIntent());
        ReferralAttachment card = (ReferralAttachment) lastSent().getAttachment();
        // The card names doctor 6 and goes into the patient's session.
        assertEquals(6, card.getDoctorId());
        assertEquals("dahm_2001", lastSent().getSessionId());
    }

    @Test
    public void faceConsultationCardIsSentFromTheChat() {
        BaseMessageActivity chat = chat();
        press(chat, "面诊");
        // The card carries the signed-in doctor's id as the string "1".
        assertEquals("1", ((UnLineAttachment) lastSent().getAttachment()).getDoctorId());
        assertEquals("dahm_2001", lastSent().getSessionId());
        // An invite row for customer 2001 is stored as well.
        await(() -> server.find("faceInvites", "customerId", 2001) != null);
    }

    @Test
    public void doctorCircleIsCreatedByInvitingDoctors() {
        CreateCircleActivity create = circleEntry("创建医友圈", CreateCircleActivity.class);
        press(decor(create), "刘伟", R.id.rl_select);
        // With one invitee only, creating is refused because at least two doctors must be chosen.
        click(create.findViewById(R.id.tv_right2));
        awaitToast("最少邀请2位医生才能创建圈子!");
        press(decor(create), "陈红", R.id.rl_select);
        click(create.findViewById(R.id.tv_right2));
        awaitToast("创建成功,等待对方确认!");
        Team circle = StandInCloud.getMyTeams().get(0);
        // The name joins the creator and the invitees with 、 in selection order, while only the
        // two invitees are asked to join.
        assertEquals("张明、刘伟、陈红", circle.getName());
        assertEquals(List.of("dahm_1005", "dahm_1006"), StandInCloud.getTeamInvites(circle.getId()));
        // After creating, the circle's chat opens and the welcome text is the last message sent.
        next(create, BaseMessageActivity.class);
        assertEquals("大家好，欢迎加入医友圈互相学习！", lastSent().getContent());
    }

    @Test
    public void remoteConsultationRoomIsCreatedForAPatientWithChosenDoctors() {
        Team room = consultationRoom();
        assertTrue(room.getName().endsWith("王芳的会诊室"));
        // The patient is a member at once, while doctor 5 is only invited.
        assertNotNull(StandInCloud.getTeamMember(room.getId(), "dahm_2001"));
        assertEquals(List.of("dahm_1005"), StandInCloud.getTeamInvites(room.getId()));
        JsonObject order = server.find("consultationRooms", "consultationRoomId", room.getId());
        assertEquals(2001, order.get("customerId").getAsInt());
        // doctorIds is stored as a JSON array, so its toString() is [5].
        assertEquals("[5]", order.get("doctorIds").toString());
    }

    @Test
    public void consultationRoomCollectsTheFeeAndEnds() {
        Team room = consultationRoom();
        // The room's chat is opened from the message list by the room's name.
        MyTeamActivity chat = messages(main, room.getName(), MyTeamActivity.class);
        press(chat, "开处方");
        // The prescription button opens the patient's file with patient id 2001 in the intent.
        assertEquals(2001, next(chat, FamilyFiles2Activity.class).getIntent().getIntExtra(IntentConfig.Patident_Id, 0));
        press(chat, "会诊收款");
        // The fee dialog lists the chosen doctor with the price seeded for doctor 5.
        await(() -> texts(dialog()).containsAll(List.of("刘伟", "58.0元")));
        click(dialog().findViewById(R.id.tv_define));
        awaitToast("消息已发送，等待患者付款。");
        press(chat, "结束诊疗");
        click(dialog().findViewById(R.id.update_dialog_ok));
        awaitToast("本次会诊结束!");
        JsonObject order = server.find("consultationRooms", "consultationRoomId", room.getId());
        // After ending, the order's total is the 58 fee and its state is 2.
        assertEquals(58, order.get("totalAmount").getAsInt());
        assertEquals(2, order.get("state").getAsInt());
        assertEquals("本次会诊结束!", lastSent().getContent());
        // Asking for the fee again after the room has ended is refused.
        press(chat, "会诊收款");
        awaitToast("本次会诊已结束");
    }

    @Test
    public void departmentGroupIsJoinedAndItsInfoShown() {
        // The group with Free verification is joined at once, while the one with Apply only gets a
        // pending request.
        StandInCloud.putTeam("4164650625", "呼吸内科", TeamTypeEnum.Normal, VerifyTypeEnum.Free, "dahm_3507");
        StandInCloud.putTeam("4164798087", "心血管内科", TeamTypeEnum.Normal, VerifyTypeEnum.Apply, "dahm_3507");
        RegisterActivity groups = circleEntry("医共体交流小组", RegisterActivity.class);
        press(decor(groups), "心血管内科", R.id.tv_join);
        awaitToast("申请成功，等待验证");
        press(decor(groups), "呼吸内科", R.id.tv_join);
        awaitToast("加入成功!");
        // Joining the free group opens its chat.
        MyTeamActivity chat = next(groups, MyTeamActivity.class);
        assertNotNull(StandInCloud.getTeamMember("4164650625", "dahm_1001"));
        click(find(decor(chat), "资料", View.NO_ID));
        GroupInfoActivity info = next(chat, GroupInfoActivity.class);
        // Two members: dahm_3507, the account the group was put with, and the signed-in doctor.
        await(() -> shown(info).contains("成员（2人）"));
        assertTrue(shown(info).contains("小组名称：呼吸内科"));
    }

    @Test
    public void recentRoomsAndCirclesAreSearchedAndTheirInfoShown() {
        StandInCloud.putTeam("20001", "张明、刘伟、陈红", TeamTypeEnum.Advanced, VerifyTypeEnum.Free, "dahm_1001", "dahm_1005");
        StandInCloud.putTeam("20002", "骨科病例讨论", TeamTypeEnum.Advanced, VerifyTypeEnum.Free, "dahm_1006", "dahm_1001");
        // A message in each team puts both of them in the recent list.
        StandInCloud.receive("dahm_1005", MessageBuilder.createTextMessage("20001", SessionTypeEnum.Team, "大家好"));
        StandInCloud.receive("dahm_1006", MessageBuilder.createTextMessage("20002", SessionTypeEnum.Team, "请看这个病例"));
        SearchRecentActivity search = circleEntry("搜索会诊室或圈子", SearchRecentActivity.class);
        // Searching with an empty box is refused with a toast.
        click(search.findViewById(R.id.tv_search_pre));
        awaitToast("请输入关键字!");
        type(search.findViewById(R.id.et_search_pre), "刘伟");
        click(search.findViewById(R.id.tv_search_pre));
        // The keyword matches part of one room's name only, so the other room drops out, and
        // tapping the match opens its chat.
        MyTeamActivity chat = tap(search, "张明、刘伟、陈红", MyTeamActivity.class);
        assertFalse(shown(search).contains("骨科病例讨论"));
        click(find(decor(chat), "资料", View.NO_ID));
        TeamInfoActivity info = next(chat, TeamInfoActivity.class);
        await(() -> shown(info).contains("成员（2人）"));
        // The circle's info screen lists its name, a member and the dismiss option.
        assertTrue(shown(info).containsAll(List.of("圈子名称：张明、刘伟、陈红", "刘伟", "解散圈子")));
    }

    @Test
    public void patientDetailsFromTheChatTakeACommentSourceAndTag() {
        BaseMessageActivity chat = chat();
        // The name is looked for only inside the window's first ScrollView, which decides which of
        // the views showing it is tapped.
        click(find(first(decor(chat), ScrollView.class), "王芳", View.NO_ID));
        // The details dialog shows the name, sex and age joined by underscores, then the region
        // and the tag.
        await(() -> texts(dialog()).containsAll(List.of("王芳_女_34岁", "地区：北京市朝阳区", "高血压")));
        View details = dialog();
        type(details.findViewById(R.id.et_biaozhu), "咳嗽，需复查胸片");
        click(details.findViewById(R.id.rl_save));
        awaitToast("保存成功");
        // The second source option sets the stored comment's type to "2".
        click(details.findViewById(R.id.iv_source2));
        awaitToast("设置成功");
        JsonObject note = server.find("patientComments", "customerId", 2001);
        assertEquals("咳嗽，需复查胸片", note.get("comment").getAsString());
        assertEquals("2", note.get("type").getAsString());
        // The first tap on the tag adds it: it sets the friend alias and stores a tag row with
        // tagId 1 and patientId 0. The second tap below removes it again.
        press(details, "高血压", View.NO_ID);
        awaitToast("添加成功");
        assertEquals("高血压", StandInCloud.getFriendAlias("dahm_2001"));
        assertTrue(server.filter("patientTags", "customerId", 2001).stream()
                .anyMatch(o -> o.get("tagId").getAsInt() == 1 && o.get("patientId").getAsInt() == 0));
        press(details, "高血压", View.NO_ID);
        awaitToast("取消成功");
    }

    @Test
    public void consultationNeedsAPatientAndADoctorAndAnExpiredSignInGoesBackToSignIn() {
        LoginActivity patients = circleEntry("远程会诊", LoginActivity.class);
        // Going on with no patient chosen is refused.
        click(patients.findViewById(R.id.tv_right2));
        awaitToast("请选择患者!");
        await(() -> shown(patients).contains("王芳"));
        click(row(decor(patients), "王芳"));
        click(patients.findViewById(R.id.tv_right2));
        ChooseDoctorActivity doctors = next(patients, ChooseDoctorActivity.class);
        // Going on with no doctor chosen is refused.
        click(doctors.findViewById(R.id.tv_right));
        awaitToast("最少邀请1位医生才能远程会诊!");
        // Changing the stored token makes the doctor's next request count as signed out. A search
        // started with Enter on the still-open patient screen then leads back to the account
        // sign-in screen.
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "expired");
        type(patients.findViewById(R.id.et_search_pre), "王");
        patients.findViewById(R.id.et_search_pre).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        next(patients, AccountloginActivity.class);
    }

    /** A patient's message, then the chat opened from the workbench's message list. */
    private static BaseMessageActivity chat() {
        CustomRedActivity main = signIn("13800000001", "123456");
        // The incoming message is what puts the patient in the message list.
        StandInCloud.receiveText("dahm_2001", "医生您好，我咳嗽三天了");
        return messages(main, "王芳", BaseMessageActivity.class);
    }

    /**
     * Switches to the home tab first, because a caller such as consultationRoom() may have left
     * the main screen on the circle tab. It then opens the message list and taps the row showing
     * the title.
     */
    private static <T extends Activity> T messages(CustomRedActivity main, String title, Class<T> expected) {
        click(main.findViewById(R.id.rlHome));
        click(main.findViewById(R.id.liuyan2));
        return tap(next(main, MyChattingActivity.class), title, expected);
    }

    /** Remote consultation from the circle tab: the patient 王芳, then the doctor 刘伟. */
    private Team consultationRoom() {
        LoginActivity patients = circleEntry("远程会诊", LoginActivity.class);
        await(() -> shown(patients).contains("王芳"));
        click(row(decor(patients), "王芳"));
        click(patients.findViewById(R.id.tv_right2));
        ChooseDoctorActivity doctors = next(patients, ChooseDoctorActivity.class);
        press(decor(doctors), "刘伟", R.id.rl_select);
        click(doctors.findViewById(R.id.tv_right));
        // The stored room row marks the creation as finished; the new room is then taken as the
        // first of the doctor's teams.
        await(() -> server.table("consultationRooms").size() == 1);
        return StandInCloud.getMyTeams().get(0);
    }

    /**
     * Signs in afresh and stores the main screen in the main field, then taps the named entry on
     * the circle tab and returns the screen it starts.
     */
    private <T extends Activity> T circleEntry(String entry, Class<T> expected) {
        main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlCircle));
        press(main, entry);
        return next(main, expected);
    }

    /**
     * Taps the view with the id near the text in the from screen and returns the screen that this
     * tap starts.
     */
    private static <T extends Activity> T open(Activity from, String text, int id, Class<T> expected) {
        press(decor(from), text, id);
        return next(from, expected);
    }

    /** Taps the view with the id in the smallest part of the screen that shows the text, once it is shown. */
    private static void press(View root, String text, int id) {
        // Lists fill asynchronously, so the view is awaited before the tap; it is then looked up
        // again instead of being kept from the wait.
        await(() -> find(root, text, id) != null);
        click(find(root, text, id));
    }

    private static void press(Activity activity, String text) {
        press(decor(activity), text, View.NO_ID);
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Decor view of the most recently shown dialog; it throws when no dialog has been shown yet.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The first EditText in the window is taken as the message input.
     */
    private static void send(Activity chat, String text) {
        type(first(decor(chat), EditText.class), text);
        press(chat, "发送");
    }

    /**
     * Needs at least one sent message, otherwise get(-1) throws IndexOutOfBoundsException.
     */
    private static IMMessage lastSent() {
        List<IMMessage> sent = StandInCloud.getSentMessages();
        return sent.get(sent.size() - 1);
    }

    /**
     * Depth-first in child order, with the view itself checked before its children, so the
     * outermost match that comes first in the tree is returned; null when nothing matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Adds a doctor row and a matching cloud user, both keyed from id: doctor 5 gets customerId
     * 1005 and yunxinId dahm_1005.
     */
    private void doctor(int id, String name, String department) {
        JsonObject o = new JsonObject();
        o.addProperty("doctorId", id);
        o.addProperty("customerId", 1000 + id);
        o.addProperty("loginName", name);
        o.addProperty("yunxinId", "dahm_" + (1000 + id));
        o.addProperty("doctorState", 5);
        o.addProperty("title", "主任医师");
        o.addProperty("hospital", "北京协和医院");
        o.addProperty("department", department);
        server.table("doctors").add(o);
        StandInCloud.putUser("dahm_" + (1000 + id), name, "");
    }

    /** Taps the row of the list that shows the text (away from its head) and brings up the screen it starts. */
    private static <T extends Activity> T tap(Activity from, String text, Class<T> expected) {
        await(() -> row(decor(from), text) != null);
        View row = row(decor(from), text);
        // The row must be a direct child of a RecyclerView, or the cast fails.
        RecyclerView list = (RecyclerView) row.getParent();
        // The touch point sits 4 pixels inside the row's right edge at its vertical middle, in the
        // list's coordinates because a row's bounds are relative to its parent. A row spanning 0
        // to 1080 across and 200 to 320 down is touched at (1076, 260).
        float x = row.getRight() - 4, y = (row.getTop() + row.getBottom()) / 2f;
        // Runs one simulated second of the main looper so that pending posts run before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Down at 0 ms and up at 10 ms at the same point make a plain tap, dispatched to the list
        // so its own touch handling sees it.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        return next(from, expected);
    }


    /** The view with the id in the smallest part of the screen that shows the text (the view itself when id is NO_ID). */
    private static View find(View view, String text, int id) {
        // Children are searched first, so the deepest view showing the text answers. If that view
        // does not contain the id, findViewById gives null and the search moves up to an ancestor.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        boolean shows = texts(view).contains(text);
        // For a row holding a text view and a tv_del button, the text view contains no tv_del, so
        // the row returns its own button. With NO_ID the deepest view showing the text is
        // returned.
        return shows && id == View.NO_ID ? view : shows ? view.findViewById(id) : null;
    }

    /**
     * Every text shown in the activity's window.
     */
    private static List<String> shown(Activity activity) {
        return texts(decor(activity));
    }
}
