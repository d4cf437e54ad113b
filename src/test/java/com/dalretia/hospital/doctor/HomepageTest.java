/*
 * Drives the doctor's homepage and service-setting screens end to end under Robolectric. It checks
 * both what the screens show and what reaches the server's doctors, prices and receipts tables.
 * Each test seeds or edits rows through server, signs in or opens the Me tab through me(), and
 * walks between screens with next() and back(). It waits on loads with await() and awaitToast()
 * before asserting. doctor() and price() read the rows of doctor 1, and price(field, value) adds a
 * prices row before any screen opens. Screens that hand back a result must finish first, and
 * back() then delivers that result to their opener; the assertions after each back() depend on
 * that order.
 */
package com.dalretia.hospital.doctor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.ChangeWorkInfoActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.activity.DoctorPagerSettingActivity;
import com.dalretia.hospital.doctor.activity.FamilySettingActivity;
import com.dalretia.hospital.doctor.activity.FuwuActivity;
import com.dalretia.hospital.doctor.activity.MarkDownInfoActivity;
import com.dalretia.hospital.doctor.activity.MyQrActivity;
import com.dalretia.hospital.doctor.activity.MyReQrActivity;
import com.dalretia.hospital.doctor.activity.MySelfPageActivity;
import com.dalretia.hospital.doctor.activity.OpenFaceActivity;
import com.dalretia.hospital.doctor.activity.OpenVoiceSettingActivity;
import com.dalretia.hospital.doctor.activity.ReferralActivity;
import com.dalretia.hospital.doctor.activity.SettingOrderActivity;
import com.dalretia.hospital.doctor.activity.SettingReceiptActivity;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomepageTest extends AppTest {

    @Test
    public void homepageShowsTheDoctorAndWhichServicesAreOpen() {
        // The seeded row holds only consultation, so online inquiry reads as opened while referral
        // and face-to-face, absent from the row, read as not opened.
        price("consultation", 1);
        MySelfPageActivity page = homepage();
        assertEquals("北京朝阳医院心血管内科", text(page, R.id.tv_hospital));
        assertEquals("已开启", text(page, R.id.open_state));
        assertEquals("未开启", text(page, R.id.open_state_referral));
        assertEquals("未开启", text(page, R.id.open_state_face));
    }

    @Test
    public void setupWizardSavesTheSpecialtyThenOpensOnlineInquiry() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.card));
        DoctorPagerSettingActivity wizard = next(main, DoctorPagerSettingActivity.class);
        // Waits until the wizard has filled in the department for doctor 1, so the edits below act
        // on a loaded screen.
        await(() -> "心血管内科".equals(text(wizard, R.id.tv_department)));
        click(wizard.findViewById(R.id.rl_field_markdown));
        MarkDownInfoActivity field = next(wizard, MarkDownInfoActivity.class);
        type(field.findViewById(R.id.et_markdown), "高血压、冠心病");
        click(field.findViewById(R.id.tv_right));
        // The wizard shows the new field text only after back() delivers the editor's result; the
        // doctors row shows separately that the save reached the server.
        back(field, wizard);
        assertEquals("高血压、冠心病", text(wizard, R.id.tv_field_content));
        assertEquals("高血压、冠心病", doctor().get("beGood").getAsString());
        click(wizard.findViewById(R.id.title_tv_right));
        ReferralActivity inquiry = next(wizard, ReferralActivity.class);
        // Typing waits until the fee range text containing 50元 has loaded.
        await(() -> text(inquiry, R.id.tv_price_count).contains("50元"));
        type(inquiry.findViewById(R.id.et_price), "30");
        // iv_state switches the service on; the save must leave consultation at 1 and
        // consulationPrice at 30 in the prices row.
        click(inquiry.findViewById(R.id.iv_state));
        click(inquiry.findViewById(R.id.bt_save));
        awaitToast("设定成功");
        assertEquals(1, price().get("consultation").getAsInt());
        assertEquals(30, price().get("consulationPrice").getAsInt());
    }

    @Test
    public void homepageAsksForTheIntroductionThenTurnsOnReferral() {
        // beGood is set so that the homepage stops at the missing brief instead; that toast is
        // read right after the click, with no await.
        doctor().addProperty("beGood", "高血压");
        price("consultation", 1);
        MySelfPageActivity page = homepage();
        click(page.findViewById(R.id.rl_open_referral));
        assertEquals("请完善个人简介", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.rl_synopsis_markdown));
        MarkDownInfoActivity intro = next(page, MarkDownInfoActivity.class);
        assertEquals("个人简介", text(intro, R.id.title_tv));
        type(intro.findViewById(R.id.et_markdown), "从事心内科临床工作十年");
        click(intro.findViewById(R.id.tv_right));
        back(intro, page);
        assertEquals("从事心内科临床工作十年", text(page, R.id.tv_synopsis_content));
        assertEquals("从事心内科临床工作十年", doctor().get("brief").getAsString());
        // With brief now stored, the same click opens the referral settings instead of showing the
        // toast.
        click(page.findViewById(R.id.rl_open_referral));
        ReferralActivity referral = next(page, ReferralActivity.class);
        assertEquals("转诊(转入)咨询服务", text(referral, R.id.title_tv));
        click(referral.findViewById(R.id.iv_state));
        click(referral.findViewById(R.id.bt_save));
        // back() delivers the referral screen's result, so the homepage redraws its state; the
        // prices row must now hold referral 1.
        back(referral, page);
        assertEquals("已开启", text(page, R.id.open_state_referral));
        assertEquals(1, price().get("referral").getAsInt());
    }

    @Test
    public void turningOnlineInquiryOffTurnsReferralOffToo() {
        doctor().addProperty("beGood", "高血压");
        doctor().addProperty("brief", "从事心内科临床工作十年");
        price("consultation", 1);
        // price() finds the row that price("consultation", 1) just added, so both services start
        // switched on.
        price().addProperty("referral", 1);
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.card));
        MySelfPageActivity page = next(main, MySelfPageActivity.class);
        assertEquals("已开启", text(page, R.id.open_state_referral));
        click(page.findViewById(R.id.rl_open_inquiring));
        ReferralActivity inquiry = next(page, ReferralActivity.class);
        click(inquiry.findViewById(R.id.iv_state));
        click(inquiry.findViewById(R.id.bt_save));
        back(inquiry, page);
        // The homepage is opened again from the card rather than reusing page, so its states come
        // from a fresh load after the save.
        click(main.findViewById(R.id.card));
        MySelfPageActivity reopened = next(main, MySelfPageActivity.class);
        // Switching online inquiry off alone must leave referral reported as off as well.
        assertEquals("未开启", text(reopened, R.id.open_state));
        assertEquals("未开启", text(reopened, R.id.open_state_referral));
    }

    @Test
    public void studioNameIsChangedFromTheWorkbench() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.tv_work_name));
        ChangeWorkInfoActivity change = next(main, ChangeWorkInfoActivity.class);
        assertEquals("修改工作室名称", text(change, R.id.title_tv));
        type(change.findViewById(R.id.suggest_content), "张明心血管工作室");
        click(change.findViewById(R.id.suggest_up_ok));
        awaitToast("修改成功");
        // The typed name has 8 characters, so 17 left means a limit of 25.
        assertEquals("还可以输入17字", text(change, R.id.tv_number));
        assertEquals("张明心血管工作室", doctor().get("studioName").getAsString());
        // The workbench label must change without main being reopened.
        assertEquals("张明心血管工作室", text(main, R.id.tv_work_name));
    }

    @Test
    public void qrCardShowsTheServersQrAndRegeneratesTheQrOfTheDoctorsPage() throws Exception {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.ll_erweima));
        MyQrActivity card = next(main, MyQrActivity.class);
        // decode() casts the drawable to BitmapDrawable, so the test waits until the QR image has
        // been set.
        await(() -> ((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("张明", text(card, R.id.tv_doctor_name));
        // Doctor 1's share link is HTTPS_URL, ShareDocDes, the id 1 and ShareDocDesOut, joined
        // with no separators. The QR on both screens must decode to exactly this.
        String link = HttpUtils.HTTPS_URL + HttpListManager.ShareDocDes + 1 + HttpListManager.ShareDocDesOut;
        assertEquals(link, decode(card, R.id.iv_qr_code));
        click(card.findViewById(R.id.tv_right));
        // tv_right opens an AlertDialog whose title is the doctor's name.
        assertEquals("张明", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        click(card.findViewById(R.id.tv_qr_detail));
        MyReQrActivity again = next(card, MyReQrActivity.class);
        await(() -> ((ImageView) again.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("心血管内科", text(again, R.id.tv_department));
        // MyReQrActivity draws its own QR, which must carry the same link as the card.
        assertEquals(link, decode(again, R.id.iv_qr_code));
    }

    @Test
    public void scannedQrOpensTheOtherDoctorsProfile() {
        // Adds doctor 2 with no brief, so the profile's introduction shows the placeholder checked
        // at the end.
        server.table("doctors").add(JsonParser.parseString("{\"doctorId\":2,\"customerId\":1002,\"doctorName\":\"李华\","
                + "\"title\":\"主任医师\",\"hospital\":\"上海瑞金医院\",\"secondDepartment\":\"神经内科\",\"doctorState\":5,"
                + "\"provinceName\":\"上海市\",\"cityName\":\"上海市\",\"countyName\":\"黄浦区\",\"beGood\":\"头痛、癫痫\"}"));
        // The camera permission is granted up front, so the scan click is expected to start the
        // scanner activity at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CustomRedActivity main = me();
        click(main.findViewById(R.id.ll_scan));
        // The intent main started for the scanner; receiveResult uses it to find the matching
        // request code.
        Intent scan = shadowOf(main).getNextStartedActivity();
        // A scanner result carrying doctor 2's share link, built like the QR-card link but with id
        // 2; main must take the id from it and open that doctor's profile.
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string",
                HttpUtils.HTTPS_URL + HttpListManager.ShareDocDes + 2 + HttpListManager.ShareDocDesOut);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        DoctorDesActivity profile = next(main, DoctorDesActivity.class);
        await(() -> "李华".equals(text(profile, R.id.doctor_name)));
        assertEquals("上海瑞金医院", text(profile, R.id.tv_vip));
        // Province, city and county names are joined with no separator: 上海市 + 上海市 + 黄浦区.
        assertEquals("上海市上海市黄浦区", text(profile, R.id.tv_hospital_name));
        assertEquals("头痛、癫痫", text(profile, R.id.tv_good_des));
        assertEquals("暂未填写", text(profile, R.id.tv_info_des));
    }

    @Test
    public void videoConsultationIsTurnedOnWithTimesAndFee() {
        CustomRedActivity main = me();
        click(main.findViewById(R.id.ll_price_video));
        OpenVoiceSettingActivity video = next(main, OpenVoiceSettingActivity.class);
        // The range text is loaded from the server, so typing waits until it shows the 1-100
        // range.
        await(() -> "费用范围1-100元".equals(text(video, R.id.tv_price_change)));
        click(video.findViewById(R.id.iv_state));
        type(video.findViewById(R.id.et_price), "20");
        type(video.findViewById(R.id.tv_time_start), "08:30");
        type(video.findViewById(R.id.tv_time_end), "18:00");
        click(video.findViewById(R.id.bt_save));
        awaitToast("设定成功");
        assertEquals(1, price().get("video").getAsInt());
        assertEquals(20, price().get("videoPrice").getAsInt());
        // Only the start time is read back here; fee and switch are checked just above.
        assertEquals("08:30", price().get("videoBegin").getAsString());
    }

    @Test
    public void faceToFaceServiceWithItsSlotsAndReceipt() {
        CustomRedActivity main = me();
        click(main.findViewById(R.id.ll_price_face));
        OpenFaceActivity face = next(main, OpenFaceActivity.class);
        click(face.findViewById(R.id.rl_setting_order));
        SettingOrderActivity slots = next(face, SettingOrderActivity.class);
        click(slots.findViewById(R.id.rl_am1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_order), "5");
        click(dialog.findViewById(R.id.dialog_ok));
        awaitToast("保存成功");
        // Reopening the slot screen and waiting for am1 to read 5 shows that the count was stored
        // and loaded back, not just displayed.
        click(face.findViewById(R.id.rl_setting_order));
        SettingOrderActivity slotsAgain = next(face, SettingOrderActivity.class);
        await(() -> "5".equals(text(slotsAgain, R.id.am1)));
        click(face.findViewById(R.id.rl_patient_receipt));
        SettingReceiptActivity receipt = next(face, SettingReceiptActivity.class);
        type(receipt.findViewById(R.id.select_time_am), "08:00-11:30");
        // The example button is clicked after the morning time is typed, and the saved moningTime
        // must still hold 08:00-11:30.
        click(receipt.findViewById(R.id.bt_use_example));
        click(receipt.findViewById(R.id.tv_right));
        // Waits for the receipt screen to finish before reading the receipts row.
        await(receipt::isFinishing);
        assertEquals("08:00-11:30", server.find("receipts", "doctorId", 1).get("moningTime").getAsString());
        type(face.findViewById(R.id.tv_print_count), "30");
        ImageView toggle = face.findViewById(R.id.iv_switch);
        // The switch draws a GradientDrawable; the drawable from before the click is kept for
        // comparison.
        GradientDrawable closed = (GradientDrawable) toggle.getDrawable();
        click(toggle);
        // Passes only if the old drawable has a width and its colour differs from the drawable
        // shown after the click.
        assertTrue(closed.getIntrinsicWidth() > 0 && closed.getColor().getDefaultColor()
                != ((GradientDrawable) toggle.getDrawable()).getColor().getDefaultColor());
        click(face.findViewById(R.id.bt_save));
        awaitToast("设定成功");
        assertEquals(1, price().get("faceDiagnosis").getAsInt());
        assertEquals(30, price().get("faceDiagnosisPrice").getAsInt());
    }

    @Test
    public void familyDoctorPackageSetOnTheMeTabIsReadBackByServiceSettings() {
        CustomRedActivity main = me();
        click(main.findViewById(R.id.ll_price_family));
        FamilySettingActivity family = next(main, FamilySettingActivity.class);
        click(family.findViewById(R.id.iv_switch));
        type(family.findViewById(R.id.et_jy1), "9.9");
        click(family.findViewById(R.id.rl_jy1));
        // Polls until switchSix and familyDoctor are 1 and familyPriceSix holds 9.9. has() guards
        // getAsDouble against the field being absent before the save lands.
        await(() -> price().get("switchSix").getAsInt() == 1 && price().get("familyDoctor").getAsInt() == 1
                && price().has("familyPriceSix") && price().get("familyPriceSix").getAsDouble() == 9.9);
        // A remote consultation fee of 40 is written straight into the row; the services screen
        // shows it in its double form, 40.0.
        price().addProperty("huiZhenPrice", 40);
        click(main.findViewById(R.id.fuwu));
        FuwuActivity services = next(main, FuwuActivity.class);
        await(() -> "已开启".equals(text(services, R.id.tv_jy)));
        assertEquals("9.9", text(services, R.id.et_jyone));
        assertEquals("40.0", text(services, R.id.et_remote));
        // huiZhen is read only once answered holds; the services screen's traffic must leave it at
        // 0.
        await(AppTest::answered);
        assertEquals(0, price().get("huiZhen").getAsInt());
    }

    @Test
    public void chatFeeIsSetInlineOnTheMeTab() {
        CustomRedActivity main = me();
        click(main.findViewById(R.id.ll_price_chat));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_order), "25");
        click(dialog.findViewById(R.id.dialog_ok));
        awaitToast("修改成功");
        // The label is built from the saved 25 as ￥:25元/次.
        assertEquals("￥:25元/次", text(main, R.id.tv_price_chat));
        assertEquals(25, price().get("consulationPrice").getAsInt());
    }

    @Test
    public void wrongFeesAndTimesAreRefused() {
        CustomRedActivity main = me();
        click(main.findViewById(R.id.ll_price_chat));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty amount is refused; the toast is read right after the click, with no await.
        type(dialog.findViewById(R.id.et_order), "");
        click(dialog.findViewById(R.id.dialog_ok));
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.ll_price_voice));
        OpenVoiceSettingActivity voice = next(main, OpenVoiceSettingActivity.class);
        await(() -> text(voice, R.id.tv_price_change).length() > 0);
        click(voice.findViewById(R.id.iv_state));
        // Two bad values are entered together: a fee of 500 and an end time before the start.
        type(voice.findViewById(R.id.et_price), "500");
        type(voice.findViewById(R.id.tv_time_start), "18:00");
        type(voice.findViewById(R.id.tv_time_end), "08:00");
        click(voice.findViewById(R.id.bt_save));
        // The time check fires first, and it is read at once.
        assertEquals("结束时间应晚于开始时间", ShadowToast.getTextOfLatestToast());
        type(voice.findViewById(R.id.tv_time_end), "20:00");
        click(voice.findViewById(R.id.bt_save));
        // The fee range refusal appears only after the end time is moved to 20:00, and it is
        // awaited.
        awaitToast("费用应在1-100元之间");
        // The refused saves must leave voice at 0.
        assertEquals(0, price().get("voice").getAsInt());
    }

    @Test
    public void expiredSignInGoesBackToTheSignInScreen() {
        MySelfPageActivity page = homepage();
        click(page.findViewById(R.id.rl_field_markdown));
        MarkDownInfoActivity field = next(page, MarkDownInfoActivity.class);
        type(field.findViewById(R.id.et_markdown), "高血压");
        // The token expires after the text is typed and before the save is clicked.
        doctor().addProperty("tokenId", "expired");
        click(field.findViewById(R.id.tv_right));
        next(field, AccountloginActivity.class);
        // The doctors row must still lack beGood after the save is turned away.
        assertFalse(doctor().has("beGood"));
    }

    /** The Me tab, then its "my QR code" entry, which asks to complete the homepage first and opens it. */
    private MySelfPageActivity homepage() {
        CustomRedActivity main = me();
        // The entry is picked as child index 1, so reordering the children of ll_classify changes
        // which entry this opens.
        click(((ViewGroup) main.findViewById(R.id.ll_classify)).getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
        MySelfPageActivity page = next(main, MySelfPageActivity.class);
        // Returns only once the homepage shows doctor 1's name, so callers read loaded fields.
        await(() -> "张明".equals(text(page, R.id.tv_doctor_name)));
        return page;
    }

    /**
     * Signs in as doctor 1 and opens the Me tab. It returns only once tv_price_chat has text,
     * which means the fee summary has loaded.
     */
    private CustomRedActivity me() {
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.rlMe));
        await(() -> text(main, R.id.tv_price_chat).length() > 0);
        return main;
    }

    /** The activity finished with a result: hands it to the one that started it. */
    private static void back(Activity from, Activity to) {
        // Waits for finish, so the result code and result intent read below are final.
        await(from::isFinishing);
        // from.getIntent() is the intent the opener started, which Robolectric uses to match the
        // request code.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static String decode(Activity activity, int id) throws Exception {
        // Expects the view to hold a BitmapDrawable; callers await that first.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        // One ARGB int per pixel; the stride passed to getPixels equals the width, so the rows are
        // packed, for example 300 by 300 gives 90000 entries.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white, and QRCodeReader throws if no QR
        // code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }


    /**
     * The doctors row for doctorId 1, the doctor every signIn here uses.
     */
    private static JsonObject doctor() {
        return server.find("doctors", "doctorId", 1);
    }

    /**
     * The prices row for doctorId 1.
     */
    private static JsonObject price() {
        return server.find("prices", "doctorId", 1);
    }

    /**
     * Adds a new prices row with doctorId 1 and one field; price("consultation", 1) gives
     * {doctorId:1, consultation:1}.
     */
    private static void price(String field, int value) {
        JsonObject price = JsonParser.parseString("{\"doctorId\":1}").getAsJsonObject();
        price.addProperty(field, value);
        server.table("prices").add(price);
    }
}
