/*
 * Runs the doctor's prescribing flows end to end under Robolectric. The tests cover writing and
 * submitting a prescription for a running inquiry, uploading a signature, entering diagnoses, and
 * picking Western drugs and Chinese herbs. They also cover reworking a refused prescription and
 * browsing running and finished ones. Most tests start from prescribe or prescriptions, which sign
 * in and step through the workbench or the Me tab. back forwards a finished child's result to its
 * parent, because under Robolectric a started activity's result is not delivered by itself. The
 * test server's signatures and doctors tables are seeded before a flow, and its rows are checked
 * after submission.
 */
package com.dalretia.hospital.doctor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.AdddrugsActivity;
import com.dalretia.hospital.doctor.activity.ChooseDrugActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DiagnosisActivity;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.DrugSuggestChineseActivity;
import com.dalretia.hospital.doctor.activity.JiayiActivity;
import com.dalretia.hospital.doctor.activity.PrescribeListActivity;
import com.dalretia.hospital.doctor.activity.PrescribeManagerActivity;
import com.dalretia.hospital.doctor.activity.PrescriptionActivity;
import com.dalretia.hospital.doctor.activity.UntreatedActivity;
import com.dalretia.hospital.doctor.activity.CaseManagerActivity;
import com.dalretia.hospital.doctor.activity.PrescriptionMarkActivity;
import com.dalretia.hospital.doctor.activity.PrescriptionModelActivity;
import com.dalretia.hospital.doctor.activity.SelectDiagnoseActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.chatting.sendWeappMessage.P2PMessageActivity_swp;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.fragment.PrescribeOverFragment;
import com.dalretia.hospital.doctor.fragment.PrescribeRunningFragment;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.StandInCloud;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrescribingTest extends AppTest {

    /**
     * DataCommon fields are static and outlive a test. The Chinese-medicine test sets Department
     * through a 中医科 doctor, so Department is put back to "" and PayRecordId to "0" before the next
     * test.
     */
    @After
    public void noOrderInChat() {
        DataCommon.Department = "";
        DataCommon.PayRecordId = "0";
    }

    @Test
    public void prescriptionForARunningInquiryGoesToReviewAndTheChat() {
        // Seeds the signature first, so prescribe reaches DrugSuggestActivity instead of the
        // missing-signature notice.
        signature();
        DrugSuggestActivity drug = prescribe();
        // The patient name on the prescription loads after the screen starts, so it is awaited
        // before diagnosing.
        await(() -> texts(drug.findViewById(R.id.tv_patient_name)).contains("李强"));
        diagnose(drug, "高血压", "原发性高血压");
        click(drug.findViewById(R.id.rl_add_drug));
        AdddrugsActivity add = next(drug, AdddrugsActivity.class);
        type(add.findViewById(R.id.et_drug_name), "缬沙坦胶囊");
        type(add.findViewById(R.id.et_drug_number), "2盒");
        type(add.findViewById(R.id.et_drug_usage), "口服,一日1次,每次1粒");
        // tv_right saves the hand-entered drug and finishes AdddrugsActivity; back then hands its
        // result to the prescription.
        click(add.findViewById(R.id.tv_right));
        back(add, drug);
        click(drug.findViewById(R.id.tv_right));
        awaitToast("提交成功");
        // Submission leaves the prescriptions row with payRecordId 102 in review, with the picked
        // diagnosis and the drug. The hand-entered drug is also added to the drugs table. An IM
        // message to the patient's session follows later, hence the await.
        JsonObject p = server.find("prescriptions", "payRecordId", 102);
        assertEquals("审核中", p.get("state").getAsString());
        assertEquals("原发性高血压", p.get("diagResult").getAsString());
        assertEquals("缬沙坦胶囊", p.getAsJsonArray("drugsList").get(0).getAsJsonObject().get("drugName").getAsString());
        assertTrue(server.find("drugs", "drugsName", "缬沙坦胶囊") != null);
        await(() -> StandInCloud.getSentMessages().stream().anyMatch(m -> "dahm_2002".equals(m.getSessionId())));
    }

    @Test
    public void signatureIsDrawnAndUploadedBeforePrescribing() {
        // No signature is seeded here, so opening the prescription shows the 您还未上传电子签名 notice
        // instead of the prescription screen.
        JiayiActivity host = runningInquiries(signIn("13800000001", "123456"));
        openPrescription(host);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_info) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您还未上传电子签名", ((TextView) notice.findViewById(R.id.update_dialog_info)).getText().toString());
        click(notice.findViewById(R.id.update_dialog_ok));
        SignNameOtcActivity sign = next(host, SignNameOtcActivity.class);
        // Submitting a blank board is refused with 无有效签名, which is checked straight away without
        // waiting.
        click(sign.findViewById(R.id.tv_submit));
        assertEquals("无有效签名", ShadowToast.getTextOfLatestToast());
        View board = sign.findViewById(R.id.doodle_sign);
        // The action constants are DOWN 0, MOVE 2 and UP 1, so the points come out as (10,10),
        // (50,30) and (30,20). That makes one stroke with a move between press and release.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 10 + 10 * action, 0));
        }
        click(sign.findViewById(R.id.tv_submit));
        // The sign screen finishes after the upload, and the signatures row then holds a .png url.
        // Opening the prescription again goes straight to DrugSuggestActivity.
        await(sign::isFinishing);
        assertTrue(server.find("signatures", "doctorId", 1).get("signUrl").getAsString().endsWith(".png"));
        openPrescription(host);
        next(host, DrugSuggestActivity.class);
    }

    @Test
    public void diagnosisMissingFromTheListIsEnteredByHandOrAsFreeText() {
        signature();
        DrugSuggestActivity drug = prescribe();
        click(drug.findViewById(R.id.bt_edit));
        SelectDiagnoseActivity select = next(drug, SelectDiagnoseActivity.class);
        // An empty search toasts 搜索内容不能为空 at once. A name missing from the list brings a dialog
        // whose tv_define adds the name to the diagnoses table and returns it as the diagnosis.
        click(select.findViewById(R.id.bt_search_diagnose));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        type(select.findViewById(R.id.et_diagnose), "肝豆状核变性");
        click(select.findViewById(R.id.bt_search_diagnose));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_define) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_define));
        back(select, drug);
        assertEquals("肝豆状核变性", text(drug, R.id.tv_diagnosis));
        assertTrue(server.find("diagnoses", "diseaseName", "肝豆状核变性") != null);
        // rl_tentative_diagnosis opens the free-text screen filled with the current diagnosis. An
        // empty entry toasts 输入诊断不能为空, and the entered text, semicolon included, replaces the
        // diagnosis as written.
        click(drug.findViewById(R.id.rl_tentative_diagnosis));
        DiagnosisActivity free = next(drug, DiagnosisActivity.class);
        assertEquals("肝豆状核变性", text(free, R.id.suggest_content));
        type(free.findViewById(R.id.suggest_content), "");
        click(free.findViewById(R.id.title_tv_right));
        assertEquals("输入诊断不能为空", ShadowToast.getTextOfLatestToast());
        type(free.findViewById(R.id.suggest_content), "肝豆状核变性;肝功能异常");
        click(free.findViewById(R.id.title_tv_right));
        back(free, drug);
        assertEquals("肝豆状核变性;肝功能异常", text(drug, R.id.tv_diagnosis));
    }

    @Test
    public void drugIsPickedFromTheCatalogueWithItsUsualUsage() {
        signature();
        DrugSuggestActivity drug = prescribe();
        click(drug.findViewById(R.id.rl_add_drug));
        AdddrugsActivity add = next(drug, AdddrugsActivity.class);
        // Saving with no drug name toasts 请输入药品名称.
        click(add.findViewById(R.id.tv_right));
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_search_drug));
        ChooseDrugActivity choose = next(add, ChooseDrugActivity.class);
        type(choose.findViewById(R.id.et_search), "维生素");
        click(choose.findViewById(R.id.tv_search));
        // A search with no hits shows tv_no_drug. The next search waits for one known row and then
        // picks a different drug from the same results.
        await(() -> choose.findViewById(R.id.tv_no_drug).getVisibility() == View.VISIBLE);
        type(choose.findViewById(R.id.et_search), "地平");
        click(choose.findViewById(R.id.tv_search));
        await(() -> row(choose.findViewById(R.id.rlv_choose_drug), "硝苯地平控释片") != null);
        click(row(choose.findViewById(R.id.rlv_choose_drug), "氨氯地平片"));
        back(choose, add);
        // Picking from the catalogue fills the spec and the usual usage into AdddrugsActivity, so
        // only the amount is typed.
        assertEquals("5mg*7片", text(add, R.id.et_drug_spec));
        assertEquals("口服,一日1次,每次1片", text(add, R.id.et_drug_usage));
        type(add.findViewById(R.id.et_drug_number), "2盒");
        click(add.findViewById(R.id.tv_right));
        back(add, drug);
        // The prescription's drug line shows name, form and amount in one text, spaced exactly as
        // asserted.
        assertTrue(texts(drug.findViewById(R.id.ll_drug)).contains("氨氯地平片   片剂*2盒"));
    }

    @Test
    public void chineseMedicineIsPrescribedFromTheChatAndKeptAsATemplate() {
        signature();
        // The doctor row gets department 中医科 before sign-in, and the test waits until
        // DataCommon.Department holds it. With that department, adding a drug opens
        // DrugSuggestChineseActivity instead of AdddrugsActivity.
        server.find("doctors", "doctorId", 1).addProperty("department", "中医科");
        CustomRedActivity main = signIn("13800000001", "123456");
        await(() -> "中医科".equals(DataCommon.Department));
        JiayiActivity host = runningInquiries(main);
        View pager = host.findViewById(R.id.sc_pager);
        await(() -> row(pager, "李强") != null);
        // Here the prescription starts from the chat. bt_receive_inquiry opens
        // P2PMessageActivity_swp, 开处方 there brings a dialog, and its tv_updata leads to
        // DrugSuggestActivity.
        click(row(pager, "李强").findViewById(R.id.bt_receive_inquiry));
        P2PMessageActivity_swp chat = next(host, P2PMessageActivity_swp.class);
        click(view(chat.getWindow().getDecorView(), "开处方"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata));
        DrugSuggestActivity drug = next(chat, DrugSuggestActivity.class);
        click(drug.findViewById(R.id.rl_add_drug));
        DrugSuggestChineseActivity herbs = next(drug, DrugSuggestChineseActivity.class);
        click(herbs.findViewById(R.id.rl_drug_chinese));
        type(herbs.findViewById(R.id.et_search_drug), "当归");
        await(() -> row(herbs.findViewById(R.id.rcl_drug_cn), "当归") != null);
        click(row(herbs.findViewById(R.id.rcl_drug_cn), "当归"));
        type(herbs.findViewById(R.id.et_drug_count), "10");
        type(herbs.findViewById(R.id.et_drug_dosage), "7");
        // The total is grams per dose times the number of doses: 10 g and 7 doses give 10g/剂，共70g.
        assertEquals("10g/剂，共70g", text(herbs, R.id.tv_drug_amount));
        // The same template name is saved twice: the first save succeeds and the second is refused
        // with 模板名称已存在. Only one 补血方 template exists for the find below, and its first drug keeps
        // specifications "10".
        for (String result : new String[]{"保存成功", "模板名称已存在"}) {
            click(herbs.findViewById(R.id.rl_mould_save));
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_order), "补血方");
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            awaitToast(result);
        }
        assertEquals("10", server.find("prescriptionTemplates", "templateName", "补血方")
                .getAsJsonArray("drugsList").get(0).getAsJsonObject().get("specifications").getAsString());
        // The herb is deleted before the template is loaded, so 共1味 can only come from the
        // template's single herb.
        click(herbs.findViewById(R.id.tv_drug_delete));
        click(herbs.findViewById(R.id.rl_mould_history));
        PrescriptionModelActivity templates = next(herbs, PrescriptionModelActivity.class);
        await(() -> row(templates.findViewById(R.id.rlv_prescription_model), "补血方") != null);
        click(row(templates.findViewById(R.id.rlv_prescription_model), "补血方").findViewById(R.id.tv_check_manager));
        back(templates, herbs);
        assertEquals("共1味", text(herbs, R.id.tv_drug_number));
        click(herbs.findViewById(R.id.tv_right));
        back(herbs, drug);
        // The drug line joins herb, weight and dose count, matching the 10 g and 7 doses entered
        // above.
        assertTrue(texts(drug.findViewById(R.id.ll_drug)).contains("当归10g,   *共7剂"));
    }

    @Test
    public void refusedPrescriptionIsSupplementedAndGoesBackToReview() {
        PrescriptionActivity detail = prescription("王芳 女 34");
        // bt_re_mark on the refused prescription opens PrescriptionMarkActivity with its drug and
        // usage listed.
        click(detail.findViewById(R.id.bt_re_mark));
        PrescriptionMarkActivity mark = next(detail, PrescriptionMarkActivity.class);
        await(() -> texts(mark.findViewById(R.id.ll_drug)).contains("用法：口服,一日3次,每次2粒"));
        click(mark.findViewById(R.id.bt_drug_edit));
        click(mark.findViewById(R.id.rl_add_drug));
        AdddrugsActivity add = next(mark, AdddrugsActivity.class);
        type(add.findViewById(R.id.et_drug_name), "盐酸氨溴索片");
        type(add.findViewById(R.id.et_drug_number), "1盒");
        type(add.findViewById(R.id.et_drug_usage), "口服,一日3次,每次1片");
        click(add.findViewById(R.id.tv_right));
        back(add, mark);
        click(mark.findViewById(R.id.tv_right));
        awaitToast("提交成功");
        // Resubmitting updates the row with payRecordId 142: it is back in review, its reasons
        // field is gone and its drugsList holds one drug. The detail screen reads 审核中 once the
        // result is handed back.
        JsonObject p = server.find("prescriptions", "payRecordId", 142);
        assertEquals("审核中", p.get("state").getAsString());
        assertFalse(p.has("reasons"));
        assertEquals(1, p.getAsJsonArray("drugsList").size());
        back(mark, detail);
        await(() -> "审核中".equals(text(detail, R.id.tv_state)));
    }

    @Test
    public void runningPrescriptionsAreTrackedAndShownWithTheRefusal() {
        PrescriptionActivity detail = prescription("王芳 女 34");
        // A refused prescription shows its state, the reason with its 拒绝理由： prefix, the diagnosis
        // and the drug line, and it keeps rl_bt_mark visible.
        await(() -> "未通过".equals(text(detail, R.id.tv_state)));
        assertEquals("拒绝理由：患者青霉素过敏，请更换药品", text(detail, R.id.tv_refuse_reason));
        assertEquals("急性支气管炎", text(detail, R.id.tv_diagnosis));
        assertTrue(texts(detail.findViewById(R.id.ll_drug)).contains("阿莫西林胶囊   0.25g*24粒*1盒"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bt_mark).getVisibility());
    }

    @Test
    public void refusedPrescriptionWaitsAtTheTopOfTheRecordsUntilItIsHandled() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlMe));
        await(() -> view(main.findViewById(R.id.ll_classify), "病历管理") != null);
        click(view(main.findViewById(R.id.ll_classify), "病历管理"));
        CaseManagerActivity records = next(main, CaseManagerActivity.class);
        // The records screen heads its list with a count of unhandled prescriptions, here 1, and
        // that row opens UntreatedActivity, which lists them.
        await(() -> row(records.getWindow().getDecorView(), "您有1条处方未处理") != null);
        click(row(records.getWindow().getDecorView(), "您有1条处方未处理"));
        UntreatedActivity untreated = next(records, UntreatedActivity.class);
        await(() -> row(untreated.getWindow().getDecorView(), "王芳 女 34") != null);
        click(row(untreated.getWindow().getDecorView(), "王芳 女 34").findViewById(R.id.tv_check_manager));
        PrescriptionActivity detail = next(untreated, PrescriptionActivity.class);
        await(() -> "未通过".equals(text(detail, R.id.tv_state)));
    }

    @Test
    public void finishedPrescriptionOpensThePatientsHistory() {
        PrescribeManagerActivity manager = prescriptions();
        // The finished list is awaited by one patient's row, and the patient whose prescription is
        // still running must be absent. A third row opens that patient's history, which holds both
        // an in-review and an approved prescription.
        View finished = list(manager, PrescribeOverFragment.class, "王小明 男 8");
        assertTrue(row(finished, "王芳 女 34") == null);
        click(row(finished, "赵丽 女 45").findViewById(R.id.tv_check_manager));
        PrescribeListActivity history = next(manager, PrescribeListActivity.class);
        View rows = history.findViewById(R.id.rlv_content);
        await(() -> row(rows, "审核中") != null && row(rows, "已通过") != null);
        click(row(rows, "已通过").findViewById(R.id.tv_check_manager));
        PrescriptionActivity detail = next(history, PrescriptionActivity.class);
        await(() -> "2型糖尿病".equals(text(detail, R.id.tv_diagnosis)));
        assertEquals("日期：2026-12-08 10:40:00", text(detail, R.id.tv_visit_date));
        // An approved prescription hides rl_bt_mark, where a refused one shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bt_mark).getVisibility());
    }

    @Test
    public void expiredSignInGoesBackToTheSignInScreen() {
        PrescribeManagerActivity manager = prescriptions();
        View running = list(manager, PrescribeRunningFragment.class, "王芳 女 34");
        // The token is expired only after the list has loaded, so the list works and the failure
        // comes from the detail screen's request, which sends the app to AccountloginActivity.
        server.find("doctors", "doctorId", 1).addProperty("tokenId", "expired");
        click(row(running, "王芳 女 34").findViewById(R.id.tv_check_manager));
        PrescriptionActivity detail = next(manager, PrescriptionActivity.class);
        next(detail, AccountloginActivity.class);
    }

    /** The doctor's signature, as uploaded earlier. */
    private static void signature() {
        // Seeds a signatures row for doctorId 1 with a signUrl; without one, opening a
        // prescription shows the upload notice instead.
        JsonObject sign = new JsonObject();
        sign.addProperty("doctorId", 1);
        sign.addProperty("signUrl", "sign_1.png");
        server.table("signatures").add(sign);
    }

    /** The Me tab's prescription management. */
    private static PrescribeManagerActivity prescriptions() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlMe));
        // The Me tab's menu entries appear after the tap, so 处方管理 is polled for; view matches the
        // exact label text.
        await(() -> view(main.findViewById(R.id.ll_classify), "处方管理") != null);
        click(view(main.findViewById(R.id.ll_classify), "处方管理"));
        return next(main, PrescribeManagerActivity.class);
    }

    /** The list of finished (PrescribeOverFragment) or running (PrescribeRunningFragment) prescriptions, once it shows the text. */
    private static View list(PrescribeManagerActivity manager, Class<?> type, String text) {
        // A one-element array holds the fragment because a lambda may only capture effectively
        // final locals. The condition runs left to right, so getView and row are reached only once
        // a fragment of the type is found and has a view.
        Fragment[] list = new Fragment[1];
        await(() -> (list[0] = manager.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null)) != null
                && list[0].getView() != null && row(list[0].getView(), text) != null);
        return list[0].getView();
    }

    /** A running prescription opened from its row. */
    private static PrescriptionActivity prescription(String patient) {
        PrescribeManagerActivity manager = prescriptions();
        // Finds the patient's row in the running list and taps its tv_check_manager.
        click(row(list(manager, PrescribeRunningFragment.class, patient), patient).findViewById(R.id.tv_check_manager));
        return next(manager, PrescriptionActivity.class);
    }

    /** The running text inquiries of the workbench. */
    private static JiayiActivity runningInquiries(CustomRedActivity main) {
        // The permissions are granted on the application shadow before the workbench opens, so the
        // inquiry and chat screens find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.ll_inquiry));
        JiayiActivity host = next(main, JiayiActivity.class);
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        // The tabs are added after the screen starts, and index 1 is the second tab, so the test
        // waits for more than one.
        await(() -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        return host;
    }

    /** Taps 开处方 on 李强's running inquiry. */
    private static void openPrescription(JiayiActivity host) {
        View pager = host.findViewById(R.id.sc_pager);
        await(() -> row(pager, "李强") != null);
        // bt_open_otc is the row's own prescription button, unlike the chat's 开处方 path.
        click(row(pager, "李强").findViewById(R.id.bt_open_otc));
    }

    /** Opens the prescription of 李强's running text inquiry from the workbench. */
    private static DrugSuggestActivity prescribe() {
        JiayiActivity host = runningInquiries(signIn("13800000001", "123456"));
        openPrescription(host);
        return next(host, DrugSuggestActivity.class);
    }

    /** Searches the diagnosis, picks one of the results and takes it back to the prescription. */
    private static void diagnose(DrugSuggestActivity drug, String search, String pick) {
        click(drug.findViewById(R.id.bt_edit));
        SelectDiagnoseActivity select = next(drug, SelectDiagnoseActivity.class);
        type(select.findViewById(R.id.et_diagnose), search);
        click(select.findViewById(R.id.bt_search_diagnose));
        // Search results load after the tap, so the pick is awaited; tv_right then confirms it and
        // finishes the screen.
        await(() -> row(select.findViewById(R.id.recycler_base), pick) != null);
        click(row(select.findViewById(R.id.recycler_base), pick));
        click(select.findViewById(R.id.tv_right));
        back(select, drug);
    }

    /** Hands the result of the finished screen to the one that started it. */
    private static void back(Activity child, Activity parent) {
        // Waits for the child to finish so its result code and intent are final. receiveResult
        // then passes the child's starting intent and its result to the parent, as
        // onActivityResult would receive them.
        await(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }


    /** The first view under root that shows exactly the text. */
    private static View view(View root, String text) {
        // Unlike PatientFilesTest's find, this compares the whole text of a single TextView with
        // equals, checks a view before its children and ignores ids. It returns the first match in
        // child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and null is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
