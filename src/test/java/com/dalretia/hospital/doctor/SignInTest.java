/*
 * These tests cover password and SMS-code sign-in, logout and a kicked session, registration,
 * password reset and change, the first basic-info form and the protocol page, all run against
 * AppTest's server. Codes are never guessed: code() reads the one the server stored for the phone
 * in its codes table. Some checks end with a toast and no started activity, which shows the app
 * refused the input locally. Others wait for a toast that can only follow a server answer. The
 * static helpers pick, meTab, title, code and register are shared with other test classes.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.CodeLoginActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DoctorInputInfoActivity;
import com.dalretia.hospital.doctor.activity.ForgetPwActivity;
import com.dalretia.hospital.doctor.activity.PwManagerActivity;
import com.dalretia.hospital.doctor.activity.RegisterNewsActivity;
import com.dalretia.hospital.doctor.activity.SettingActivity;
import com.dalretia.hospital.doctor.activity.WebDesActivity;
import com.dalretia.hospital.doctor.utils.Md5Utils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.StandInCloud;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void passwordSignsInAndOpensTheMainScreen() {
        CustomRedActivity main = signIn("13800000001", "123456");
        // A successful password sign-in stores the login flag and the seeded doctorId 1 in SPUtil.
        assertTrue(SPUtil.isLogin());
        assertEquals(1, SPUtil.getDId());
        assertTrue(texts(main.getWindow().getDecorView()).contains("工作台"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AccountloginActivity login = launch();
        type(login.findViewById(R.id.et_phone), "13800000001");
        type(login.findViewById(R.id.et_pw), "654321");
        click(login.findViewById(R.id.tv_login));
        awaitToast("账号或密码错误");
        // No activity may start after a refused password.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeFromTheServerSignsIn() {
        CodeLoginActivity code = codeScreen("13800000001");
        click(code.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        // The code is read from the server's record for the phone, the same one the server checks.
        type(code.findViewById(R.id.et_pw), code("13800000001"));
        click(code.findViewById(R.id.tv_login));
        next(code, CustomRedActivity.class);
        assertTrue(SPUtil.isLogin());
    }

    @Test
    public void wrongSmsCodeIsRefusedByTheApp() {
        CodeLoginActivity code = codeScreen("13800000001");
        click(code.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        type(code.findViewById(R.id.et_pw), "000000");
        click(code.findViewById(R.id.tv_login));
        // The toast is checked without waiting, and no activity starts, so the wrong code is
        // refused before any request.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void logoutAndAKickedSessionGoBackToSignIn() {
        CustomRedActivity main = signIn("13800000001", "123456");
        meTab(main);
        // On the Me tab, rl_login_out signs out and returns to the sign-in screen.
        click(main.findViewById(R.id.rl_login_out));
        next(main, AccountloginActivity.class);
        assertFalse(SPUtil.isLogin());
        main = signIn("13800000001", "123456");
        // After StandInCloud.kick(), the app must leave for sign-in, clear the login flag and show
        // the other-device message.
        StandInCloud.kick();
        next(main, AccountloginActivity.class);
        assertFalse(SPUtil.isLogin());
        assertEquals("您的账号已在其它设备登录，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void newDoctorRegistersWithACodeAndFillsInBasicInfo() {
        register(R.id.tv_doctor, "13800000009", DoctorInputInfoActivity.class);
        JsonObject doctor = server.find("doctors", "phoneNumber", "13800000009");
        // The stored password is the Md5Utils encoding of abc12345, the password registerScreen
        // types.
        assertEquals(Md5Utils.encode("abc12345"), doctor.get("passWord").getAsString());
        // SPUtil's user id must equal the customerId the server gave the new row.
        assertEquals(doctor.get("customerId").getAsInt(), SPUtil.getUserId());
    }

    @Test
    public void registrationRefusesAWrongCodeAndATakenPhone() {
        RegisterNewsActivity register = registerScreen("13800000001");
        type(register.findViewById(R.id.et_code), "000000");
        click(register.findViewById(R.id.tv_register));
        // The wrong code is refused at once by the app; the correct code for a taken phone is
        // refused by the server, so that toast is awaited.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(register.findViewById(R.id.et_code), code("13800000001"));
        click(register.findViewById(R.id.tv_register));
        awaitToast("该手机号已注册");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        AccountloginActivity login = launch();
        click(login.findViewById(R.id.tv_forget_pw));
        ForgetPwActivity forget = next(login, ForgetPwActivity.class);
        type(forget.findViewById(R.id.et_phone), "13800000001");
        click(forget.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        type(forget.findViewById(R.id.et_code), code("13800000001"));
        type(forget.findViewById(R.id.et_pw), "new654321");
        type(forget.findViewById(R.id.et_pw_re), "new654321");
        click(forget.findViewById(R.id.tv_save));
        next(forget, AccountloginActivity.class);
        // Signing in with the new password proves the server stored it.
        signIn("13800000001", "new654321");
        assertTrue(SPUtil.isLogin());
    }

    @Test
    public void passwordIsChangedInTheSettings() {
        PwManagerActivity pw = pwManager("123456", "abc12345");
        click(pw.findViewById(R.id.tv_save));
        awaitToast("修改密码成功");
        assertEquals(Md5Utils.encode("abc12345"), server.find("doctors", "doctorId", 1).get("passWord").getAsString());
    }

    @Test
    public void changingThePasswordNeedsMatchingNewOnesTheOldOneAndAValidSignIn() {
        // The checks run in order: mismatched new passwords are refused locally, then the wrong
        // old password by the server, then a missing token on the server sends the app back to
        // sign-in.
        PwManagerActivity pw = pwManager("000000", "abc12345");
        type(pw.findViewById(R.id.et_pw_re), "abc12399");
        click(pw.findViewById(R.id.tv_save));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pw.findViewById(R.id.et_pw_re), "abc12345");
        click(pw.findViewById(R.id.tv_save));
        awaitToast("原密码错误");
        // Removing tokenId makes the server treat the session as invalid for the next save.
        server.find("doctors", "doctorId", 1).remove("tokenId");
        type(pw.findViewById(R.id.et_pw_old), "123456");
        click(pw.findViewById(R.id.tv_save));
        next(pw, AccountloginActivity.class);
        assertFalse(SPUtil.isLogin());
    }

    @Test
    public void firstCodeSignInAsksForBasicInfoAndSubmitsIt() throws IOException {
        // An empty password and doctorState 2 make the code sign-in lead to the basic-info form;
        // submitting it moves the state to 3.
        server.table("doctors").add(JsonParser.parseString("{doctorId:5,customerId:1005,phoneNumber:'13800000005',"
                + "passWord:'',yunxinId:'dahm_1005',yunxinToken:'t5',doctorState:2}"));
        CodeLoginActivity code = codeScreen("13800000005");
        click(code.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        type(code.findViewById(R.id.et_pw), code("13800000005"));
        click(code.findViewById(R.id.tv_login));
        DoctorInputInfoActivity info = next(code, DoctorInputInfoActivity.class);
        // On this form, rl_login_out submits; tapping it with no name is refused locally.
        click(info.findViewById(R.id.rl_login_out));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(info.findViewById(R.id.et_patient_name), "李华");
        click(info.findViewById(R.id.rl_patient_sex));
        // pick(1) chooses 女, pick(1, 0, 1) gives 天河区, pick(0, 1) gives 呼吸内科, and pick(3) gives
        // 住院医师, as the asserts below confirm.
        pick(1);
        click(info.findViewById(R.id.rl_patient_location));
        pick(1, 0, 1);
        type(info.findViewById(R.id.et_patient_tel), "广州市第一人民医院");
        click(info.findViewById(R.id.rl_patient_department));
        pick(0, 1);
        click(info.findViewById(R.id.rl_patient_title));
        pick(3);
        CertificationTest.takePhoto(info, info.findViewById(R.id.rl_add_up));
        click(info.findViewById(R.id.rl_login_out));
        next(info, CustomRedActivity.class);
        JsonObject doctor = server.find("doctors", "doctorId", 5);
        await(() -> doctor.has("photoUrl"));
        assertEquals("天河区", doctor.get("countyName").getAsString());
        assertEquals("女", doctor.get("sex").getAsString());
        assertEquals("呼吸内科", doctor.get("secondDepartment").getAsString());
        assertEquals("住院医师", doctor.get("title").getAsString());
        assertEquals(3, doctor.get("doctorState").getAsInt());
    }

    @Test
    public void doctorProtocolIsAPageOfTheServer() throws IOException {
        // The activity is built directly instead of through launch(), so the dialog it shows on
        // setup is still the latest one.
        AccountloginActivity login = Robolectric.buildActivity(AccountloginActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        WebDesActivity web = next(login, WebDesActivity.class);
        // The WebView sits as the first child of the first child of rl_help.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.rl_help)).getChildAt(0);
        assertEquals("医生协议", title(shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl()));
    }

    /** Registers through the sign-in screen's link as the given identity and returns the form that follows. */
    static <T extends Activity> T register(int identity, String phone, Class<T> form) {
        // The code is filled in before the identity view is tapped and the form submitted.
        RegisterNewsActivity register = registerScreen(phone);
        type(register.findViewById(R.id.et_code), code(phone));
        click(register.findViewById(identity));
        click(register.findViewById(R.id.tv_register));
        return next(register, form);
    }

    /** The registration screen with the phone, a password and a code sent by the server. */
    private static RegisterNewsActivity registerScreen(String phone) {
        AccountloginActivity login = launch();
        click(login.findViewById(R.id.tv_register));
        RegisterNewsActivity register = next(login, RegisterNewsActivity.class);
        type(register.findViewById(R.id.et_phone), phone);
        type(register.findViewById(R.id.et_pw), "abc12345");
        type(register.findViewById(R.id.et_pw_re), "abc12345");
        click(register.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        return register;
    }

    /** Picks the items in the pickers that follow each other (area: province, city, county). */
    static void pick(int... items) {
        for (int item : items) {
            // A one-element array lets the condition keep the dialog it found.
            AlertDialog[] dialog = new AlertDialog[1];
            // Each item waits for the next picker, which appears only after the previous one has
            // been confirmed.
            await(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && dialog[0].isShowing());
            shadowOf(dialog[0]).clickOnItem(item);
            dialog[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
    }

    /** Switches the main screen to its Me tab. */
    static void meTab(CustomRedActivity main) {
        click(main.findViewById(R.id.rlMe));
        // rl_my_des exists only once the Me tab's view has been created.
        await(() -> main.findViewById(R.id.rl_my_des) != null);
    }

    static String code(String phone) {
        // Throws a NullPointerException if the server holds no code for the phone.
        return server.find("codes", "phoneNumber", phone).get("code").getAsString();
    }

    /** The title of the page at the address, which must answer 200. */
    static String title(String url) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the text between the first <title> and </title>; without those tags the substring
        // call throws.
        return html.substring(html.indexOf("<title>") + "<title>".length(), html.indexOf("</title>"));
    }

    private static CodeLoginActivity codeScreen(String phone) {
        AccountloginActivity login = launch();
        click(login.findViewById(R.id.tv_code_login));
        CodeLoginActivity code = next(login, CodeLoginActivity.class);
        // Only the phone is typed; tests then request and enter the code themselves.
        type(code.findViewById(R.id.et_phone), phone);
        return code;
    }

    /**
     * Signs in as the seeded doctor, whose real password is 123456, and fills the form without
     * saving; callers tap tv_save.
     */
    private static PwManagerActivity pwManager(String oldPassword, String newPassword) {
        CustomRedActivity main = signIn("13800000001", "123456");
        meTab(main);
        click(main.findViewById(R.id.setting));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.rl_pw_manager));
        PwManagerActivity pw = next(setting, PwManagerActivity.class);
        type(pw.findViewById(R.id.et_pw_old), oldPassword);
        type(pw.findViewById(R.id.et_pw), newPassword);
        type(pw.findViewById(R.id.et_pw_re), newPassword);
        return pw;
    }
}
