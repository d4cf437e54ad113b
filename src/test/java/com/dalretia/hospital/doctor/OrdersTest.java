/*
 * Exercises the order screens: the workbench widgets, the per-service order screens opened from
 * its tiles, and the chat, prescription and patient details screens they lead to. Tests seed or
 * edit rows of the server's orders, prices, signatures and doctors tables. They act on a list row
 * found by its patient's name, then check that order's state, expecting 2 after accepting, 3 after
 * refusing, 4 after a rating reminder and 5 after ending. shown() waits for a fragment's view to
 * contain a name, tab() waits for a tab to exist before selecting it, and refuse() fills and
 * submits the refusal dialog. The tall screen lets lists show all their rows; one test shortens it
 * so its list scrolls.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuEditActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.JiayiActivity;
import com.dalretia.hospital.doctor.activity.MySelfPageActivity;
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.activity.PatientListActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.chatting.sendWeappMessage.P2PMessageActivity_swp;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.fragment.FaceAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.FacePatientFragment;
import com.dalretia.hospital.doctor.fragment.InquiringPatientFragment;
import com.dalretia.hospital.doctor.fragment.InquiryAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.InquiryEndFragment;
import com.dalretia.hospital.doctor.fragment.InquiryRunFragment;
import com.dalretia.hospital.doctor.fragment.InquiryScopeFragment;
import com.dalretia.hospital.doctor.fragment.OrderListOverFragment;
import com.dalretia.hospital.doctor.fragment.OrderListWaitFragment;
import com.dalretia.hospital.doctor.fragment.TransRunFragment;
import com.dalretia.hospital.doctor.fragment.TransferPatientFragment;
import com.dalretia.hospital.doctor.fragment.VideoAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.VoiceAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.WorkSelfOfficeFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the lists show all their rows. */
@Config(qualifiers = "h2000dp")
public class OrdersTest extends AppTest {

    @Test
    public void workbenchAcceptsInquiriesAndRefusesReferralsWithAReason() {
        // openServices() must run before signIn so the workbench shows the widgets of the opened
        // services.
        openServices();
        CustomRedActivity main = signIn("13800000001", "123456");
        // The widgets live in the child fragment manager of WorkSelfOfficeFragment, not in main's
        // own manager.
        FragmentManager widgets = widgets(main);
        InquiringPatientFragment inquiring = shown(widgets, InquiringPatientFragment.class, "王芳");
        click(row(inquiring.getView(), "王芳").findViewById(R.id.tv_patient_need));
        awaitToast("接诊成功");
        assertEquals(2, state(101));
        TransferPatientFragment transfer = shown(widgets, TransferPatientFragment.class, "赵丽");
        // The tab label carries the count of waiting referrals, here one.
        assertTrue(texts(main.findViewById(R.id.tab_layout)).contains("转诊患者(1)"));
        click(transfer.getView().findViewById(R.id.tv_more));
        PatientListActivity more = next(main, PatientListActivity.class);
        // PatientListActivity's list is searched through its window's decor view.
        await(() -> texts(more.getWindow().getDecorView()).contains("赵丽"));
        refuse(row(more.getWindow().getDecorView(), "赵丽").findViewById(R.id.tv_patient_no), "已转他院");
        awaitToast("拒绝接诊成功");
        assertEquals(3, state(131));
        // The typed reason is stored on order 131 itself.
        assertEquals("已转他院", order(131).get("reason").getAsString());
    }

    @Test
    public void textInquiryIsAccepted() {
        JiayiActivity host = orders(R.id.ll_inquiry);
        InquiryAdmissionFragment admission = shown(host.getSupportFragmentManager(), InquiryAdmissionFragment.class, "王芳");
        click(row(admission.getView(), "王芳").findViewById(R.id.bt_receive_inquiry));
        awaitToast("接诊成功");
        assertEquals(2, state(101));
        // The accepted patient must leave the admission list.
        await(() -> !texts(admission.getView()).contains("王芳"));
    }

    @Test
    public void voiceIsRefusedWithAReasonAndVideoAccepted() {
        CustomRedActivity main = signIn("13800000001", "123456");
        JiayiActivity voice = orders(main, R.id.ll_voice);
        VoiceAdmissionFragment voiceAdmission = shown(voice.getSupportFragmentManager(), VoiceAdmissionFragment.class, "李强");
        refuse(row(voiceAdmission.getView(), "李强").findViewById(R.id.bt_refuse_inquiry), "今日停诊");
        awaitToast("拒绝接诊成功");
        assertEquals(3, state(111));
        assertEquals("今日停诊", order(111).get("reason").getAsString());
        // The voice screen is finished before the video tile is clicked from the same main.
        voice.finish();
        JiayiActivity video = orders(main, R.id.ll_video);
        VideoAdmissionFragment videoAdmission = shown(video.getSupportFragmentManager(), VideoAdmissionFragment.class, "王芳");
        click(row(videoAdmission.getView(), "王芳").findViewById(R.id.bt_receive_inquiry));
        awaitToast("接诊成功");
        assertEquals(2, state(121));
    }

    @Test
    public void faceAppointmentsAreHandledPerDay() {
        // Adds order 150, a face appointment for a third patient dated today in the afternoon
        // slot; its row is the one refused below.
        server.table("orders").add(JsonParser.parseString("{payRecordId: 150, doctorId: 1, customerId: 2003, pId: 4, type: 3, state: 1, "
                + "price: '60.00', createTime: '2026-12-10 08:00', subscribeDate: '" + LocalDate.now() + "', time: '下午'}"));
        // Moves order 141 three days ahead, so it drops out of the list for the day picked below.
        order(141).addProperty("subscribeDate", LocalDate.now().plusDays(3).toString());
        openServices();
        CustomRedActivity main = signIn("13800000001", "123456");
        tab(main, 2);
        FragmentManager widgets = widgets(main);
        FacePatientFragment face = shown(widgets, FacePatientFragment.class, "李强");
        click(face.getView().findViewById(R.id.rl_date_one));
        // After rl_date_one is clicked, the list must drop 李强 and show 赵丽; the row check guards
        // the refuse() that follows.
        await(() -> !texts(face.getView()).contains("李强") && row(face.getView(), "赵丽") != null);
        refuse(row(face.getView(), "赵丽").findViewById(R.id.tv_patient_no), "当天停诊");
        awaitToast("拒绝接诊成功");
        assertEquals(3, state(150));
        // ll_unline opens FaceAdmissionFragment, where order 141 can still be accepted despite its
        // later date.
        click(main.findViewById(R.id.ll_unline));
        JiayiActivity host = next(main, JiayiActivity.class);
        FaceAdmissionFragment admission = shown(host.getSupportFragmentManager(), FaceAdmissionFragment.class, "李强");
        click(row(admission.getView(), "李强").findViewById(R.id.bt_receive_inquiry));
        awaitToast("接诊成功");
        assertEquals(2, state(141));
    }

    @Test
    public void runningConsultationsOpenTheChatAndEnd() {
        CustomRedActivity main = signIn("13800000001", "123456");
        JiayiActivity host = orders(main, R.id.ll_inquiry);
        // Tab index 1 holds the running consultations.
        tab(host, 1);
        InquiryRunFragment run = shown(host.getSupportFragmentManager(), InquiryRunFragment.class, "李强");
        click(row(run.getView(), "李强").findViewById(R.id.bt_mark_inquiry));
        awaitToast("结束问诊成功");
        // Ending the running consultation moves order 102 to 5.
        assertEquals(5, state(102));
        host.finish();
        JiayiActivity turn = orders(main, R.id.ll_turn);
        TransRunFragment transRun = shown(turn.getSupportFragmentManager(), TransRunFragment.class, "王小明");
        // On a running referral, bt_receive_inquiry opens the chat with customer 2001.
        click(row(transRun.getView(), "王小明").findViewById(R.id.bt_receive_inquiry));
        P2PMessageActivity_swp chat = next(turn, P2PMessageActivity_swp.class);
        assertEquals(2001, IntentConfig.otherPartyID);
        // The end button is found by its text, and the state change is awaited because it arrives
        // after the click.
        click(view(chat.getWindow().getDecorView(), "结束诊疗"));
        await(() -> state(132) == 5);
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void runningConsultationsLoadTheirNextPage() {
        // Ten copies of order 102 with ids 900 to 909, so the running tab holds 11 orders in
        // total.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order(102).deepCopy();
            copy.addProperty("payRecordId", 900 + i);
            server.table("orders").add(copy);
        }
        CustomRedActivity main = signIn("13800000001", "123456");
        JiayiActivity host = orders(main, R.id.ll_inquiry);
        tab(host, 1);
        InquiryRunFragment run = shown(host.getSupportFragmentManager(), InquiryRunFragment.class, "李强");
        // The row's parent is taken to be the RecyclerView that holds it.
        RecyclerView list = (RecyclerView) row(run.getView(), "李强").getParent();
        // The first page loads 10 of the 11 orders.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end should make the list fetch its next page, raising the count
        // above 10.
        list.scrollBy(0, 10000);
        await(() -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void prescribingFromARunningConsultationChecksTheSignatureFirst() {
        JiayiActivity host = orders(R.id.ll_inquiry);
        tab(host, 1);
        InquiryRunFragment run = shown(host.getSupportFragmentManager(), InquiryRunFragment.class, "李强");
        click(row(run.getView(), "李强").findViewById(R.id.bt_open_otc));
        // Without a signatures row for doctor 1, the prescribe button shows a dialog instead of
        // opening the prescription.
        await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未上传电子签名"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
        assertEquals(SignNameOtcActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Clears the recorded start of SignNameOtcActivity so it is not taken for the next screen.
        shadowOf(host).clearNextStartedActivities();
        server.table("signatures").add(JsonParser.parseString("{doctorId: 1, signUrl: 'sign.png'}"));
        click(row(run.getView(), "李强").findViewById(R.id.bt_open_otc));
        DrugSuggestActivity prescription = next(host, DrugSuggestActivity.class);
        // The prescription screen receives the order id 102 under PrescriptId.
        assertEquals(102, prescription.getIntent().getIntExtra(IntentConfig.PrescriptId, 0));
    }

    @Test
    public void patientIsRemindedToRate() {
        JiayiActivity host = orders(R.id.ll_inquiry);
        tab(host, 2);
        InquiryScopeFragment scope = shown(host.getSupportFragmentManager(), InquiryScopeFragment.class, "赵丽");
        click(row(scope.getView(), "赵丽").findViewById(R.id.bt_mark_inquiry));
        awaitToast("提醒评价成功");
        // A rating reminder moves order 103 to 4.
        assertEquals(4, state(103));
    }

    @Test
    public void endedConsultationOpensTheChatToRevisit() {
        JiayiActivity host = orders(R.id.ll_inquiry);
        tab(host, 3);
        InquiryEndFragment end = shown(host.getSupportFragmentManager(), InquiryEndFragment.class, "王小明");
        // Tab 3 lists only ended consultations; 李强's order 102 is still running.
        assertFalse(texts(end.getView()).contains("李强"));
        click(row(end.getView(), "王小明").findViewById(R.id.bt_receive_inquiry));
        next(host, P2PMessageActivity_swp.class);
        assertEquals(2001, IntentConfig.otherPartyID);
    }

    @Test
    public void triageOrdersAreListedByStateAndOpenTheChat() {
        JiayiActivity host = orders(R.id.ll_order);
        OrderListWaitFragment wait = shown(host.getSupportFragmentManager(), OrderListWaitFragment.class, "赵丽");
        assertFalse(texts(wait.getView()).contains("李强"));
        click(row(wait.getView(), "王芳").findViewById(R.id.bt_receive_inquiry));
        P2PMessageActivity_swp chat = next(host, P2PMessageActivity_swp.class);
        // Opening a triage row sets these static fields, which the chat screen reads.
        assertEquals("201", DataCommon.PayRecordId);
        assertEquals("dahm_2001", DataCommon.AccountId);
        click(view(chat.getWindow().getDecorView(), "结束诊疗"));
        awaitToast("结束问诊成功");
        // Triage orders are kept in their own triageOrders table, where ending gives state 4.
        assertEquals(4, server.find("triageOrders", "payRecordId", 201).get("state").getAsInt());
        tab(host, 2);
        // Tab 2 lists finished triage orders.
        shown(host.getSupportFragmentManager(), OrderListOverFragment.class, "李强");
    }

    @Test
    public void orderOpensThePatientsDetails() {
        JiayiActivity host = orders(R.id.ll_inquiry);
        InquiryAdmissionFragment admission = shown(host.getSupportFragmentManager(), InquiryAdmissionFragment.class, "王芳");
        click(row(admission.getView(), "王芳").findViewById(R.id.rl_patient_des));
        PatientDesActivity details = next(host, PatientDesActivity.class);
        assertEquals(101, details.getIntent().getIntExtra(IntentConfig.Patident_Id, 0));
        // 王芳's order 101 carries no tags, while 李强's below carries tag id 1, shown as 高血压.
        assertEquals(Collections.emptyList(), editedTags(details));
        tab(host, 1);
        InquiryRunFragment run = shown(host.getSupportFragmentManager(), InquiryRunFragment.class, "李强");
        click(row(run.getView(), "李强").findViewById(R.id.rl_patient_des));
        PatientDesActivity tagged = next(host, PatientDesActivity.class);
        assertTrue(texts(tagged.getWindow().getDecorView()).contains("高血压"));
        assertEquals(Collections.singletonList(1), editedTags(tagged));
    }

    /** The ids of the tags the tag editor opened from the patient's details starts with. */
    @SuppressWarnings("unchecked")
    private static List<Integer> editedTags(PatientDesActivity details) {
        click(details.findViewById(R.id.rl_edit));
        BiaozhuEditActivity edit = next(details, BiaozhuEditActivity.class);
        // The tags arrive as a Serializable extra, so the cast to the bean list is unchecked.
        List<PatientsInfoBean.ResultBean.TagsBean> tags = (List<PatientsInfoBean.ResultBean.TagsBean>) edit.getIntent().getSerializableExtra("tags");
        return tags.stream().map(PatientsInfoBean.ResultBean.TagsBean::getTagId).collect(Collectors.toList());
    }

    @Test
    public void emptyReasonIsRefusedAndTheServersMessageShown() {
        JiayiActivity host = orders(R.id.ll_inquiry);
        InquiryAdmissionFragment admission = shown(host.getSupportFragmentManager(), InquiryAdmissionFragment.class, "王芳");
        // A reason of only a space is refused; the toast is read at once and order 101 stays at 1.
        refuse(row(admission.getView(), "王芳").findViewById(R.id.bt_refuse_inquiry), " ");
        assertEquals("拒绝理由不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state(101));
        tab(host, 1);
        InquiryRunFragment run = shown(host.getSupportFragmentManager(), InquiryRunFragment.class, "李强");
        // Order 102 is moved to 4 after the list has loaded, so ending it must fail and the
        // server's message is awaited.
        order(102).addProperty("state", 4);
        click(row(run.getView(), "李强").findViewById(R.id.bt_mark_inquiry));
        awaitToast("该问诊不在进行中");
    }

    @Test
    public void closedServiceAsksForTheSpecialtyBeforeItsSettings() {
        // With no prices row and no specialty, every service reads as closed.
        server.table("prices").remove(server.find("prices", "doctorId", 1));
        server.find("doctors", "doctorId", 1).remove("beGood");
        CustomRedActivity main = signIn("13800000001", "123456");
        View inquiring = fragment(widgets(main), InquiringPatientFragment.class).getView();
        // tv_more is hidden while the service is closed, which also shows that the widget has
        // loaded.
        await(() -> inquiring.findViewById(R.id.tv_more).getVisibility() == View.GONE);
        click(inquiring.findViewById(R.id.rl_to_setting));
        // The settings entry asks for the specialty first and then opens the homepage.
        assertEquals("请设置擅长领域", ShadowToast.getTextOfLatestToast());
        next(main, MySelfPageActivity.class);
    }

    @Test
    public void expiredSignInGoesBackToTheSignInScreen() {
        CustomRedActivity main = signIn("13800000001", "123456");
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "expired");
        // Switching tabs after the token expires must send the doctor back to the sign-in screen.
        tab(main, 2);
        next(main, AccountloginActivity.class);
    }

    /** The doctor has opened the online inquiry, referral and face-to-face services. */
    private static void openServices() {
        // Switches online inquiry, referral and face-to-face on for doctor 1, and leaves the other
        // services absent.
        server.table("prices").add(JsonParser.parseString("{doctorId: 1, consultation: 1, referral: 1, faceDiagnosis: 1}"));
    }

    private static FragmentManager widgets(CustomRedActivity main) {
        // Throws AssertionError if WorkSelfOfficeFragment is not attached yet.
        return fragment(main.getSupportFragmentManager(), WorkSelfOfficeFragment.class).getChildFragmentManager();
    }

    /** The orders screen of a service, from its workbench tile. */
    private static JiayiActivity orders(int tile) {
        // Signs in as doctor 1, then opens the tile's orders screen.
        return orders(signIn("13800000001", "123456"), tile);
    }

    private static JiayiActivity orders(CustomRedActivity main, int tile) {
        // Each service tile opens the same JiayiActivity, which is set up for that service.
        click(main.findViewById(tile));
        return next(main, JiayiActivity.class);
    }

    private static void tab(Activity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // getTabAt returns null for a missing index, so the test waits until tabs have been added
        // past position.
        await(() -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
    }

    /** Types the reason in the refusal dialog the button opens and submits it. */
    private static void refuse(View button, String reason) {
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_question_content), reason);
        click(dialog.findViewById(R.id.tv_submit));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Returns the first matching fragment; isInstance is false for null entries, so gaps in
        // the list are skipped.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment once its list shows the text. */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type, String text) {
        // A fragment counts only once it has a view that contains the text; the lookup after the
        // wait returns the first fragment of that type.
        await(() -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null && texts(f.getView()).contains(text)));
        return fragment(fm, type);
    }


    /** The view that shows the text. */
    private static View view(View root, String text) {
        // Matches a leaf view whose texts are exactly this one string; groups are never returned,
        // so a container holding only the text is passed over for its child.
        if (texts(root).equals(Collections.singletonList(text)) && !(root instanceof ViewGroup)) {
            return root;
        }
        // Depth-first over the children, returning the first match; null means no view in the tree
        // shows the text.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject order(int payRecordId) {
        return server.find("orders", "payRecordId", payRecordId);
    }

    private static int state(int payRecordId) {
        // Fails with a NullPointerException if the order or its state field is absent.
        return order(payRecordId).get("state").getAsInt();
    }
}
