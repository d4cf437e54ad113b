/*
 * These Robolectric tests drive the doctor app's Me tab, personal-data editors, settings, scanner,
 * filing dialog and help pages against the in-process server inherited from AppTest. They assert
 * both the screen text and the server rows afterwards. Each test signs in through me or setting,
 * moves between screens by clicking views and taking the next started activity, and hands camera,
 * scanner and editor results back with receiveResult. The rows returned by server.find are the
 * live table entries, so a test can change one in place, between taps, to alter what the server
 * answers next. The helpers at the end find WebViews, rows and fragment views by walking the view
 * tree.
 */
package com.dalretia.hospital.doctor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BiaozhuActivity;
import com.dalretia.hospital.doctor.activity.ChangeInfoEtActivity;
import com.dalretia.hospital.doctor.activity.ChangeInfoFileActivity;
import com.dalretia.hospital.doctor.activity.ChangeInfoTvActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.activity.HelpActivity;
import com.dalretia.hospital.doctor.activity.NotifyActivity;
import com.dalretia.hospital.doctor.activity.PersonalActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.activity.SettingActivity;
import com.dalretia.hospital.doctor.activity.StudentPersonalActivity;
import com.dalretia.hospital.doctor.activity.SuggestActivity;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.fragment.DoctorNewsFragment;
import com.dalretia.hospital.doctor.fragment.HotNewsFragment;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import static com.dalretia.hospital.doctor.SignInTest.meTab;
import static com.dalretia.hospital.doctor.SignInTest.pick;
import static com.dalretia.hospital.doctor.SignInTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * A small PNG image, decoded once. It is stored on the server as the student card and filing
     * photo, and written to a temp file as a camera photo.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void mePageShowsTheProfileAndTheCertification() {
        CustomRedActivity main = me("13800000001");
        // The profile loads after the tab opens, so the test waits for the name before asserting
        // the other fields directly.
        await(() -> text(main, R.id.doctor_name).equals("张明"));
        assertEquals("心血管内科 - 主治医师", text(main, R.id.tv_vip));
        assertEquals("北京朝阳医院", text(main, R.id.tv_hospital_name));
        assertEquals("已认证", text(main, R.id.tv_State));
        // tv_zhiye is the filing-form entry; compare the refused doctor in the next test, where it
        // is GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_zhiye).getVisibility());
    }

    @Test
    public void rejectedDoctorCorrectsHisPersonalData() {
        // The seeded row is changed before signing in, so the Me page loads the refused state from
        // the start.
        server.find("doctors", "doctorId", 1).addProperty("doctorState", DataCommon.InfoRefuse);
        CustomRedActivity main = me("13800000001");
        await(() -> text(main, R.id.tv_State).equals("未通过"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_zhiye).getVisibility());
        PersonalActivity personal = personal(main);
        click(personal.findViewById(R.id.rl_name));
        ChangeInfoEtActivity name = next(personal, ChangeInfoEtActivity.class);
        // A single space counts as empty input and triggers the empty-content toast.
        type(name.findViewById(R.id.suggest_content), " ");
        click(name.findViewById(R.id.suggest_up_ok));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(name.findViewById(R.id.suggest_content), "张明明");
        click(name.findViewById(R.id.suggest_up_ok));
        back(name, personal);
        assertEquals("张明明", text(personal, R.id.tv_content_name));
        click(personal.findViewById(R.id.rl_work_life));
        // Saving the years editor without picking anything must leave the seeded practiceYear of 4
        // on the server.
        ChangeInfoTvActivity unchanged = next(personal, ChangeInfoTvActivity.class);
        click(unchanged.findViewById(R.id.title_tv_right));
        back(unchanged, personal);
        assertEquals(4, server.find("doctors", "doctorId", 1).get("practiceYear").getAsInt());
        click(personal.findViewById(R.id.rl_work_life));
        ChangeInfoTvActivity years = next(personal, ChangeInfoTvActivity.class);
        click(years.findViewById(R.id.rl_change));
        // The third option (index 2) shows as 3-5年(含5年), and the server later stores practiceYear
        // 3.
        pick(2);
        click(years.findViewById(R.id.title_tv_right));
        back(years, personal);
        assertEquals("3-5年(含5年)", text(personal, R.id.tv_work_life));
        // The title picker opens on the personal screen itself rather than in an editor activity;
        // pick(0) chooses 主任医师.
        click(personal.findViewById(R.id.rl_title));
        pick(0);
        // tv_right sends all edits together, so the server row is read only after the save toast.
        click(personal.findViewById(R.id.tv_right));
        awaitToast("保存成功");
        JsonObject doctor = server.find("doctors", "doctorId", 1);
        assertEquals("张明明", doctor.get("doctorName").getAsString());
        assertEquals(3, doctor.get("practiceYear").getAsInt());
        assertEquals("主任医师", doctor.get("title").getAsString());
        // Department and county were never edited; these asserts check that the seeded values were
        // sent back unchanged.
        assertEquals("心血管内科", doctor.get("secondDepartment").getAsString());
        assertEquals("110105", doctor.get("county").getAsString());
    }

    @Test
    public void certifiedDoctorChangesOnlyHisAvatar() throws IOException {
        PersonalActivity personal = personal(me("13800000001"));
        click(personal.findViewById(R.id.rl_work_life));
        // For a certified doctor, the work-life row shows a contact-support dialog instead of
        // opening an editor.
        assertEquals("如您的所在医院或职称等信息发生变更,可通过联系客服进行修改。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_info)).getText().toString());
        // The permission is granted and a camera activity is registered for ACTION_IMAGE_CAPTURE,
        // so the capture intent has an activity to resolve to.
        grantCamera();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(personal.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(personal.findViewById(R.id.head_icon_rl));
        ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_takephoto).performClick();
        Intent shot = shadowOf(personal).getNextStartedActivityForResult().intent;
        // The 4x4 bitmap goes under "data", the thumbnail extra of an ACTION_IMAGE_CAPTURE result.
        shadowOf(personal).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        awaitToast("上传成功");
        // photoUrl is stored relative to /upload/; served fetches it, and the uploaded bytes must
        // not be empty.
        assertTrue(served(server.find("doctors", "doctorId", 1).get("photoUrl").getAsString()).length > 0);
    }

    @Test
    public void studentEditsHisDataAndSeesHisStudentCard() {
        JsonObject student = doctor(8, 1008, DataCommon.student);
        student.addProperty("school", "北京大学医学部");
        // server.store returns a path starting with /upload/; the prefix is cut off because the
        // row keeps the path relative to it, as served also assumes.
        student.addProperty("paperUrl", server.store("card.png", PNG).substring("/upload/".length()));
        server.table("doctors").add(student);
        CustomRedActivity main = me("13800000008");
        click(main.findViewById(R.id.rl_my_des));
        StudentPersonalActivity personal = next(main, StudentPersonalActivity.class);
        await(() -> text(personal, R.id.tv_content_school).equals("北京大学医学部"));
        click(personal.findViewById(R.id.rl_school));
        ChangeInfoEtActivity school = next(personal, ChangeInfoEtActivity.class);
        type(school.findViewById(R.id.suggest_content), "复旦大学上海医学院");
        click(school.findViewById(R.id.suggest_up_ok));
        back(school, personal);
        assertEquals("复旦大学上海医学院", text(personal, R.id.tv_content_school));
        click(personal.findViewById(R.id.rl_area));
        ChangeInfoTvActivity area = next(personal, ChangeInfoTvActivity.class);
        click(area.findViewById(R.id.rl_change));
        // Three successive pickers (province, city, county) with indices 1, 0 and 1 give
        // 广东省广州市天河区.
        pick(1, 0, 1);
        click(area.findViewById(R.id.title_tv_right));
        back(area, personal);
        assertEquals("广东省广州市天河区", text(personal, R.id.tv_content_area));
        // The student row itself is updated in place, and doctorState stays student after these
        // edits.
        assertEquals("复旦大学上海医学院", student.get("school").getAsString());
        assertEquals("天河区", student.get("countyName").getAsString());
        assertEquals(DataCommon.student, student.get("doctorState").getAsInt());
        click(personal.findViewById(R.id.rl_student_id));
        ChangeInfoFileActivity card = next(personal, ChangeInfoFileActivity.class);
        assertEquals("学生证", text(card, R.id.tv_work_title));
        // The card image loads asynchronously; a BitmapDrawable marks that it has arrived.
        await(() -> ((ImageView) card.findViewById(R.id.rl_add_up)).getDrawable() instanceof BitmapDrawable);
        click(card.findViewById(R.id.rl_add_up));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_selet).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pharmacistSeesHisPageChangesHisAvatarAndOpensChronicDiseases() {
        JsonObject pharmacist = doctor(7, 1007, DataCommon.Druging);
        pharmacist.addProperty("name", "孙丽");
        pharmacist.addProperty("title", "主管药师");
        pharmacist.addProperty("companyName", "深圳市人民医院药剂科");
        server.table("doctors").add(pharmacist);
        CustomRedActivity main = me("13800000007");
        await(() -> text(main, R.id.doctor_name).equals("孙丽"));
        assertEquals("主管药师", text(main, R.id.tv_vip));
        assertEquals("深圳市人民医院药剂科", text(main, R.id.tv_hospital_name));
        click(main.findViewById(R.id.riv_doctor_avatar));
        ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_takephoto).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // On the main screen the result carries a file path under "result", unlike the "data"
        // bitmap used by the personal screen.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", photo(main)));
        // The upload is complete once the server has put photoUrl on the row.
        await(() -> pharmacist.has("photoUrl"));
        GridView grid = main.findViewById(R.id.gv);
        // The item view comes from the adapter, so the click at position 2 reaches the grid's
        // listener as a real tap would.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        WebUtilsActivity chronic = next(main, WebUtilsActivity.class);
        assertEquals("慢病管理", text(chronic, R.id.title_tv));
        // The address carries doctorId 7 and customerId 1007 from doctor(7, 1007, ...); the value
        // of t= is not checked.
        assertTrue(page(chronic).startsWith(server.address() + "/app#/chronicDisease/chronicDiseaseList/7?customerId=1007&t="));
    }

    @Test
    public void scannedCodesSignInTheComputerOrOpenTheirPage() {
        grantCamera();
        CustomRedActivity main = me("13800000001");
        // A sign-in code for the web portal creates a pcLogins row for doctor 1.
        scan(main, main.findViewById(R.id.ll_scan), "https://www.doctor-portal.example/qclogin?uuid=51ac");
        awaitToast("登录成功");
        // The uuid column holds the whole scanned text, not just the query value.
        assertEquals(1, server.find("pcLogins", "uuid", "https://www.doctor-portal.example/qclogin?uuid=51ac").get("doctorId").getAsInt());
        // An article link opens the article screen in OpenWeb mode, and a path the app does not
        // know gives the unrecognised-code toast.
        scan(main, main.findViewById(R.id.ll_scan), "https://www.doctor-portal.example/app#/DetailY/12");
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishArticlefyActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(DataCommon.OpenWeb, article.getStringExtra(IntentConfig.Type));
        scan(main, main.findViewById(R.id.ll_scan), "https://www.doctor-portal.example/doctor/zhang?from=card");
        awaitToast("无法识别该二维码");
        click(main.findViewById(R.id.rlNews));
        ((ViewPager) page(main, DoctorNewsFragment.class).findViewById(R.id.viewpager)).setCurrentItem(2);
        // The share address is built from the same HttpListManager pieces, with doctorId 1 in
        // between; in this fragment, iv_back starts the scanner, as scan's CaptureActivity check
        // confirms.
        scan(main, page(main, HotNewsFragment.class).findViewById(R.id.iv_back), HttpUtils.HTTPS_URL + HttpListManager.ShareDocDes + 1 + HttpListManager.ShareDocDesOut);
        DoctorDesActivity profile = next(main, DoctorDesActivity.class);
        await(() -> "张明".equals(text(profile, R.id.doctor_name)));
    }

    @Test
    public void filingFormIsShownOnceTheRegulatorPassedIt() {
        // Three taps on the filing entry: with no filing row, an info message; with state 3, the
        // failure message with its reason; with state 2, a dialog with the photo.
        CustomRedActivity main = me("13800000001");
        await(() -> main.findViewById(R.id.tv_zhiye).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.tv_zhiye));
        await(() -> "具有中级或中级以上职称的医师,可在此查看您的备案表。".equals(message()));
        JsonObject filing = new JsonObject();
        filing.addProperty("doctorId", 1);
        filing.addProperty("putonrecordPhoto", server.store("filing.png", PNG).substring("/upload/".length()));
        // State 3 produces 执业证审核失败 followed by the stored reason after the colon.
        filing.addProperty("putonrecords_up_state", 3);
        filing.addProperty("reason", "照片不清晰");
        server.table("filingPhotos").add(filing);
        click(main.findViewById(R.id.tv_zhiye));
        await(() -> "执业证审核失败：照片不清晰".equals(message()));
        // The same row is changed in place; the next tap reads the new state from the server.
        filing.addProperty("putonrecords_up_state", 2);
        click(main.findViewById(R.id.tv_zhiye));
        // dialog_pv exists only in the passed-state dialog, and its image arrives after the dialog
        // opens.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pv) != null);
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pv);
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void customerServiceOpensTheWeChatWorkPage() {
        CustomRedActivity main = me("13800000001");
        click(main.findViewById(R.id.kefu));
        // The kefu tap hands an ACTION_VIEW intent to an outside app; only the address prefix is
        // checked.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://work.weixin.qq.com/kfid/"));
    }

    @Test
    public void settingsClearTheCacheSwitchAdsShareAndSignOut() {
        SettingActivity setting = setting();
        click(setting.findViewById(R.id.rl_clear_save));
        // Confirming the clear-cache dialog must reset the shown cache size to 0K.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(setting, R.id.tv_clear_save));
        click(setting.findViewById(R.id.rl_jy));
        assertEquals("确定要关闭定向推送或广告精准营销吗？", text(ShadowDialog.getLatestDialog(), R.id.update_dialog_info));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
        // Confirming the rl_jy dialog stores 1 as the Hw preference.
        assertEquals(1, SPUtil.getHw());
        click(setting.findViewById(R.id.rl_share_user));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("百姓医生", shadowOf(board).getTitle().toString());
        // The first share option sets the static IntentConfig.share to 2.
        shadowOf(board).clickOnItem(0);
        assertEquals(2, IntentConfig.share);
        // The static field is reset so its value does not carry into later tests in the same JVM.
        IntentConfig.share = 0;
        click(setting.findViewById(R.id.rl_login_out));
        next(setting, AccountloginActivity.class);
        assertFalse(SPUtil.isLogin());
    }

    @Test
    public void cancelledAccountCanNoLongerSignIn() {
        SettingActivity setting = setting();
        JsonObject doctor = server.find("doctors", "doctorId", 1);
        // With a token the app does not hold, the server answers that the user is invalid, and the
        // settings screen stays open.
        doctor.addProperty("tokenId", "expired");
        cancelAccount(setting);
        awaitToast("用户失效，请重新登录");
        assertFalse(setting.isFinishing());
        // Restoring the app's own token lets the second cancellation succeed: the row is deleted,
        // and signing in again with that phone gets the unregistered message.
        doctor.addProperty("tokenId", SPUtil.getTokeId());
        cancelAccount(setting);
        next(setting, AccountloginActivity.class);
        assertNull(server.find("doctors", "phoneNumber", "13800000001"));
        AccountloginActivity login = launch();
        type(login.findViewById(R.id.et_phone), "13800000001");
        type(login.findViewById(R.id.et_pw), "123456");
        click(login.findViewById(R.id.tv_login));
        awaitToast("该手机号未注册");
    }

    @Test
    public void feedbackIsSentAndAComplaintIsTakenWithoutEmptyText() {
        CustomRedActivity main = me("13800000001");
        click(main.findViewById(R.id.setting));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.rl_suggest_back));
        SuggestActivity feedback = next(setting, SuggestActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.title_tv));
        click(feedback.findViewById(R.id.suggest_up_ok));
        assertEquals("内容不可以为空!", ShadowToast.getTextOfLatestToast());
        type(feedback.findViewById(R.id.suggest_content), "希望增加夜间模式");
        // The counter counts down from a limit: eight typed characters leave 292, so the limit is
        // 300.
        await(() -> text(feedback, R.id.tv_number).equals("还可以输入292字"));
        click(feedback.findViewById(R.id.suggest_up_ok));
        awaitToast("评论成功");
        assertTrue(feedback.isFinishing());
        // 1001 is the seeded doctor's customerId, the key the feedback row is stored under.
        JsonObject sent = server.find("feedbacks", "customerId", 1001);
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        click(main.findViewById(R.id.rlHome));
        click(main.findViewById(R.id.biaozhu));
        BiaozhuActivity tags = next(main, BiaozhuActivity.class);
        // The row is found by the patient's name because list positions are not fixed.
        await(() -> row(tags.getWindow().getDecorView(), "王芳", R.id.rl_biaozhu) != null);
        click(row(tags.getWindow().getDecorView(), "王芳", R.id.rl_biaozhu));
        FamilyFilesActivity files = next(tags, FamilyFilesActivity.class);
        RecyclerView members = first(files.getWindow().getDecorView(), RecyclerView.class);
        await(() -> members.getAdapter() != null);
        // A RecyclerView binds only rows near the visible area, so scrolling to the last item
        // makes rl_add exist.
        members.scrollToPosition(members.getAdapter().getItemCount() - 1);
        await(() -> files.findViewById(R.id.rl_add) != null);
        click(files.findViewById(R.id.rl_add));
        SuggestActivity complaint = next(files, SuggestActivity.class);
        assertEquals("投诉建议", text(complaint, R.id.title_tv));
        type(complaint.findViewById(R.id.suggest_content), "患者辱骂医生");
        click(complaint.findViewById(R.id.suggest_up_ok));
        // The complaint's toast and finish are checked right after the click, without waiting.
        assertEquals("提交成功，平台将尽快审核！", ShadowToast.getTextOfLatestToast());
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void aboutPageShowsTheVersionAndOffersANewerOne() {
        SettingActivity setting = setting();
        // With no newer version on the server, the red dot stays GONE and the check reports the
        // latest version.
        assertEquals(View.GONE, setting.findViewById(R.id.notify_point_net).getVisibility());
        click(setting.findViewById(R.id.rl_edition));
        NotifyActivity about = next(setting, NotifyActivity.class);
        assertEquals("关于百姓医生", text(about, R.id.title_tv));
        assertEquals("版本1.0", text(about, R.id.tvCode));
        click(about.findViewById(R.id.rl_pw_manager));
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
        server.table("versions").add(JsonParser.parseString("{versionCode: 2, versionName: '1.1'}"));
        // A new sign-in and settings screen are needed so the version check runs again and sees
        // versionCode 2.
        SettingActivity again = setting();
        assertEquals(View.VISIBLE, again.findViewById(R.id.notify_point_net).getVisibility());
        click(again.findViewById(R.id.rl_edition));
        NotifyActivity newer = next(again, NotifyActivity.class);
        click(newer.findViewById(R.id.rl_pw_manager));
        assertEquals("软件更新", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void helpPagesOpenTheServersExplanations() throws IOException {
        CustomRedActivity main = me("13800000001");
        click(main.findViewById(R.id.tv_charge_des));
        HelpActivity service = next(main, HelpActivity.class);
        assertEquals("服务说明", text(service, R.id.title_tv));
        // The help screen loads a page under the server's /h/ path; title() also checks that it
        // answers 200.
        assertEquals(server.address() + "/h/serverList.html", page(service));
        assertEquals("服务说明", title(page(service)));
        click(main.findViewById(R.id.setting));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.rl_user_agreement));
        HelpActivity agreement = next(setting, HelpActivity.class);
        assertEquals("用户协议", text(agreement, R.id.title_tv));
        assertEquals(server.address() + "/h/register_doctor.html", page(agreement));
        assertEquals("用户协议", title(page(agreement)));
    }

    /** A copy of the seeded doctor with another id, customer, phone 1380000000 + doctorId and identity. */
    private static JsonObject doctor(int doctorId, int customerId, int identity) {
        // deepCopy keeps the seeded row untouched. The phone is built by concatenation: doctorId 8
        // gives 13800000008, so only one-digit ids give the 11 digits used elsewhere.
        JsonObject doctor = server.find("doctors", "doctorId", 1).deepCopy();
        doctor.addProperty("doctorId", doctorId);
        doctor.addProperty("customerId", customerId);
        doctor.addProperty("phoneNumber", "1380000000" + doctorId);
        // yunxinId follows customerId, so each copy gets its own messaging account.
        doctor.addProperty("yunxinId", "dahm_" + customerId);
        doctor.addProperty("doctorState", identity);
        return doctor;
    }

    private static CustomRedActivity me(String phone) {
        // Every doctor in these tests signs in with the password 123456.
        CustomRedActivity main = signIn(phone, "123456");
        meTab(main);
        return main;
    }

    /**
     * Waits for the seeded name, so it works only for doctor 1 or a copy that keeps that name.
     */
    private static PersonalActivity personal(CustomRedActivity main) {
        click(main.findViewById(R.id.rl_my_des));
        PersonalActivity personal = next(main, PersonalActivity.class);
        await(() -> text(personal, R.id.tv_content_name).equals("张明"));
        return personal;
    }

    /**
     * Each call signs in again and opens a new main screen.
     */
    private static SettingActivity setting() {
        CustomRedActivity main = me("13800000001");
        click(main.findViewById(R.id.setting));
        return next(main, SettingActivity.class);
    }

    private static void cancelAccount(SettingActivity setting) {
        click(setting.findViewById(R.id.rl_zhuxiao));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok));
    }

    /** Once the editing screen has saved and closed, its result reaches the screen that opened it. */
    private static void back(Activity editor, Activity opener) {
        await(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(opener).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Taps the scan button and lets the camera screen read the text. */
    private static void scan(Activity main, View button, String text) {
        click(button);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // result_type 1 together with the text under result_string is how a successful read is
        // reported to main.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", text));
    }

    private static void grantCamera() {
        // The permission is granted on the application, so it holds for any activity opened
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A picture the camera took, as a file. */
    private static String photo(Activity activity) {
        // The file goes in the activity's cache directory. The checked IOException is wrapped so
        // the caller can build the Intent inline.
        try {
            java.io.File file = java.io.File.createTempFile("photo", ".png", activity.getCacheDir());
            java.nio.file.Files.write(file.toPath(), PNG);
            return file.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] served(String url) throws IOException {
        // The path is relative to /upload/, as the server rows hold it.
        try (InputStream in = new URL(server.address() + "/upload/" + url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown yet; a dialog without a message yields
        // the text "null".
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The address the web page of the screen loaded. */
    private static String page(Activity screen) {
        // Takes the first WebView in a depth-first walk from the decor view.
        return shadowOf(first(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Checks the view itself before its children, in pre-order, and returns null when nothing in
     * the subtree matches.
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

    /** The view with the id in the smallest part of the screen that shows the text. */
    private static View row(View view, String text, int id) {
        // Children are searched before the view's own texts, so the deepest group that shows the
        // text wins. If that group has no view with the id, the search goes on with the remaining
        // children and then the parent.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        // texts is applied to the whole subtree, so a container matches when any descendant shows
        // the text.
        return texts(view).contains(text) ? view.findViewById(id) : null;
    }

    /** The view of the main screen's tab, or of the tab's page, of the class, once shown. */
    private static View page(CustomRedActivity main, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store its result.
        View[] view = new View[1];
        await(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // Child fragments of a tab are checked before the tab itself, and a later
                    // match replaces an earlier one.
                    view[0] = type.isInstance(page) ? page.getView() : view[0];
                }
                view[0] = type.isInstance(tab) ? tab.getView() : view[0];
            }
            return view[0] != null;
        });
        return view[0];
    }


    private static String text(Dialog dialog, int id) {
        // Fails with a ClassCastException or NullPointerException if the id is not a TextView in
        // the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
