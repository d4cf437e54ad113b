/*
 * Robolectric tests of the certification flows: registering as a student or a pharmacist,
 * uploading qualifications from the workbench after a rejection or from personal data, viewing the
 * uploaded papers, and opening the privacy page. Each test drives the screens as a user would,
 * using helpers inherited from AppTest and imported from SignInTest. It then checks the records
 * kept by the test server reached through server. Every photo holds the PNG bytes and reaches the
 * app through a faked camera result in takePhoto. served reads an upload back over HTTP so the
 * stored bytes can be compared exactly.
 */
package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.activity.CheckDrugWorkPicActivity;
import com.dalretia.hospital.doctor.activity.CheckWorkPicActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.DoctorDrugInputInfoActivity;
import com.dalretia.hospital.doctor.activity.DrugPersonalActivity;
import com.dalretia.hospital.doctor.activity.OpenWorkCertActivity;
import com.dalretia.hospital.doctor.activity.OpenWorkCertsActivity;
import com.dalretia.hospital.doctor.activity.PersonalActivity;
import com.dalretia.hospital.doctor.activity.SettingActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.activity.StudentInputInfoActivity;
import com.dalretia.hospital.doctor.activity.WebDesActivity;
import com.dalretia.hospital.doctor.net.Http;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Request;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.dalretia.hospital.doctor.SignInTest.meTab;
import static com.dalretia.hospital.doctor.SignInTest.pick;
import static com.dalretia.hospital.doctor.SignInTest.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends AppTest {

    /**
     * The bytes written into every photo file, later compared with what the server returns for
     * each upload.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void medicalStudentRegistersWithHisStudentCard() throws IOException {
        // register returns the info form of the given class for the role tile and phone number.
        StudentInputInfoActivity form = register(R.id.tv_student, "13800000007", StudentInputInfoActivity.class);
        type(form.findViewById(R.id.et_patient_name), "赵敏");
        click(form.findViewById(R.id.rl_patient_sex));
        pick(1);
        click(form.findViewById(R.id.rl_patient_birth));
        date(2001, 8, 1);
        click(form.findViewById(R.id.rl_patient_location));
        // Picks the province, city and county by index. The stored countyName checked below comes
        // from the county at index 1.
        pick(0, 0, 1);
        type(form.findViewById(R.id.et_school), "北京大学医学部");
        type(form.findViewById(R.id.et_faculty), "临床医学院");
        type(form.findViewById(R.id.et_major), "临床医学");
        type(form.findViewById(R.id.et_class), "2班");
        type(form.findViewById(R.id.et_years), "2020");
        takePhoto(form, form.findViewById(R.id.rl_add_up));
        click(form.findViewById(R.id.title_tv_right));
        // Submitting must land on the main screen before the stored record is inspected.
        next(form, CustomRedActivity.class);
        JsonObject student = server.find("doctors", "phoneNumber", "13800000007");
        // The stored state differs by role: 8 here, and 7 in the pharmacist test.
        assertEquals(8, student.get("doctorState").getAsInt());
        assertEquals("2001-09-01", student.get("birthDay").getAsString());
        assertEquals("朝阳区", student.get("countyName").getAsString());
        assertEquals("北京大学医学部", student.get("school").getAsString());
        // The uploaded picture is fetched back from the server and must match the PNG bytes
        // exactly.
        assertArrayEquals(PNG, served(student.get("paperUrl").getAsString()));
    }

    @Test
    public void pharmacistRegistersWithHisWorkCertificateAndSeesIt() throws IOException {
        DoctorDrugInputInfoActivity form = register(R.id.tv_druger, "13800000008", DoctorDrugInputInfoActivity.class);
        type(form.findViewById(R.id.et_patient_name), "孙丽");
        click(form.findViewById(R.id.rl_patient_sex));
        pick(1);
        click(form.findViewById(R.id.rl_patient_birth));
        date(1990, 2, 15);
        click(form.findViewById(R.id.rl_patient_location));
        pick(1, 1, 0);
        type(form.findViewById(R.id.et_school), "深圳市人民医院药剂科");
        click(form.findViewById(R.id.rl_patient_title));
        pick(3);
        click(form.findViewById(R.id.rl_work_life));
        pick(2);
        click(form.findViewById(R.id.title_tv_right));
        // Submitting with no photo is refused with a toast, and the form stays open for the retry
        // below.
        assertEquals("请上传您的工作证", ShadowToast.getTextOfLatestToast());
        takePhoto(form, form.findViewById(R.id.rl_add_up));
        click(form.findViewById(R.id.title_tv_right));
        CustomRedActivity main = next(form, CustomRedActivity.class);
        assertEquals(7, server.find("doctors", "phoneNumber", "13800000008").get("doctorState").getAsInt());
        meTab(main);
        // The profile arrives asynchronously, so the test waits for the name before opening
        // personal data.
        await(() -> "孙丽".equals(((TextView) main.findViewById(R.id.doctor_name)).getText().toString()));
        click(main.findViewById(R.id.rl_my_des));
        DrugPersonalActivity personal = next(main, DrugPersonalActivity.class);
        // The indices picked by pick(1, 1, 0) show up as one joined province, city and district
        // text.
        assertTrue(texts(personal.getWindow().getDecorView()).contains("广东省深圳市南山区"));
        click(personal.findViewById(R.id.rl_student_id));
        ImageView certificate = next(personal, CheckDrugWorkPicActivity.class).findViewById(R.id.iv_work_pic);
        // The wait ends once the image view holds a decoded bitmap rather than nothing or another
        // drawable.
        await(() -> certificate.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void rejectedDoctorUploadsHisQualificationsFromTheWorkbench() throws IOException {
        // The server record is edited in place before sign-in, so the app sees doctorState 4 on
        // its first load.
        JsonObject doctor = server.find("doctors", "doctorId", 1);
        doctor.addProperty("doctorState", 4);
        CustomRedActivity main = signIn("13800000001", "123456");
        click(main.findViewById(R.id.tv_rz));
        OpenWorkCertActivity cert = next(main, OpenWorkCertActivity.class);
        RecyclerView list = cert.findViewById(R.id.rlv_content);
        // The screen has three rows: photo slots at 0, the signature pad at 1 and the agreement
        // row at 2.
        await(() -> list.getChildCount() == 3);
        View agreement = list.getChildAt(2);
        // Verifying with nothing attached is refused, and the first thing asked for is the front
        // ID photo.
        click(agreement.findViewById(R.id.tv_verify));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        click(agreement.findViewById(R.id.tv_agree_info));
        assertEquals(server.address() + "/SelfService.html", page(next(cert, WebDesActivity.class)));
        // Six photo slots are filled in row 0. Together with the signature this gives the seven
        // paper records asserted below.
        for (int slot : new int[]{R.id.id_face, R.id.id_bg, R.id.id_hold, R.id.work_profession, R.id.work_title, R.id.work_id}) {
            takePhoto(cert, list.getChildAt(0).findViewById(slot));
        }
        sign(list.getChildAt(1).findViewById(R.id.doodle_sign));
        click(agreement.findViewById(R.id.tv_verify));
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The upload runs behind a dialog, and the checks wait until it closes.
        await(() -> !uploading.isShowing());
        assertEquals("已经提交审核", ShadowToast.getTextOfLatestToast());
        assertEquals(0, doctor.get("paperState").getAsInt());
        assertEquals(3, doctor.get("doctorState").getAsInt());
        assertEquals(7, server.filter("doctorPapers", "doctorId", 1).size());
        assertArrayEquals(PNG, served(server.find("doctorPapers", "type", "frontIDCard").get("paperUrl").getAsString()));
    }

    @Test
    public void uploadsSentTogetherAreEachAnsweredToTheirOwnCaller() throws IOException {
        // Signing in only supplies a cache directory and a signed-in state for the direct upload
        // calls.
        File cache = signIn("13800000001", "123456").getCacheDir();
        File photo = File.createTempFile("photo", ".png", cache);
        Files.write(photo.toPath(), PNG);
        List<String> answers = new ArrayList<>();
        // Two uploads are sent back to back: a real PNG and an empty file. Each callback must
        // report on its own file, the photo with errcode 0 and the empty file with -1.
        for (File file : new File[]{photo, File.createTempFile("empty", ".png", cache)}) {
            HashMap<String, File> files = new HashMap<>();
            files.put("imagePath", file);
            Http.OKCallRequestFile(5, null, "0", files, new Http.OKCallback() {
                @Override
                public void okResponseBody(String body, int errcode) {
                    // "photo" and "empty" are both five letters, so the prefix drops the random
                    // part that createTempFile adds.
                    answers.add(file.getName().substring(0, 5) + " " + errcode);
                }

                @Override
                public void okFailure(Request request) {
                    answers.add(file.getName().substring(0, 5) + " failed");
                }
            });
        }
        await(() -> answers.size() == 2);
        // Sorted because the two answers may come back in either order.
        Collections.sort(answers);
        assertEquals(Arrays.asList("empty -1", "photo 0"), answers);
    }

    @Test
    public void doctorWithoutCertificatesUploadsThemFromPersonalData() throws IOException {
        // With paperState removed, personal data shows the uncertified state.
        server.find("doctors", "doctorId", 1).remove("paperState");
        PersonalActivity personal = personalData();
        await(() -> "未认证".equals(((TextView) personal.findViewById(R.id.tv_content_check_work)).getText().toString()));
        click(personal.findViewById(R.id.rl_check_pic));
        OpenWorkCertsActivity certs = next(personal, OpenWorkCertsActivity.class);
        // Seven photo slots plus the signature make the eight paper records asserted at the end.
        for (int slot : new int[]{R.id.id_face, R.id.id_bg, R.id.work_profession, R.id.work_id, R.id.study_degree,
                R.id.study_live, R.id.work_title}) {
            takePhoto(certs, certs.findViewById(slot));
        }
        click(certs.findViewById(R.id.work_sign));
        SignNameOtcActivity signature = next(certs, SignNameOtcActivity.class);
        sign(signature.findViewById(R.id.doodle_sign));
        click(signature.findViewById(R.id.tv_submit));
        // The return from the signature screen is simulated by calling onResume on the certificate
        // screen directly before verifying.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(certs);
        click(certs.findViewById(R.id.tv_verify));
        next(certs, CustomRedActivity.class);
        assertEquals(0, server.find("doctors", "doctorId", 1).get("paperState").getAsInt());
        assertEquals(8, server.filter("doctorPapers", "doctorId", 1).size());
    }

    @Test
    public void personalDataShowsTheReviewStateAndTheUploadedCertificates() {
        server.find("doctors", "doctorId", 1).addProperty("paperState", 0);
        // The row points at a stored file. store returns a path under /upload/, and that prefix is
        // cut off because served, like the other paperUrl values, adds it back.
        server.table("doctorPapers").add(JsonParser.parseString("{doctorPapersId:1,doctorId:1,type:'frontIDCard',paperUrl:'"
                + server.store("front.png", PNG).substring("/upload/".length()) + "'}"));
        PersonalActivity personal = personalData();
        TextView state = personal.findViewById(R.id.tv_content_check_work);
        await(() -> "审核中".equals(state.getText().toString()));
        click(personal.findViewById(R.id.rl_check_pic));
        CheckWorkPicActivity check = next(personal, CheckWorkPicActivity.class);
        ImageView front = check.findViewById(R.id.id_face);
        await(() -> front.getDrawable() instanceof BitmapDrawable);
        // The review state is also shown at the start of the line text on the picture screen.
        assertTrue(((TextView) check.findViewById(R.id.line)).getText().toString().startsWith("审核中"));
    }

    @Test
    public void privacyPolicyOpensFromTheServersAddress() {
        CustomRedActivity main = signIn("13800000001", "123456");
        meTab(main);
        click(main.findViewById(R.id.setting));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.tv_yinsi));
        WebDesActivity web = next(setting, WebDesActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(server.address() + "/DoctorPrivacy.html", page(web));
    }

    /** The user takes a photo for the slot; the camera is a device, so its picture is given here. */
    static void takePhoto(Activity screen, View slot) throws IOException {
        click(slot);
        // The slot click opens the photo dialog, and its take-photo button starts the camera
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_takephoto).performClick();
        File photo = File.createTempFile("photo", ".png", screen.getCacheDir());
        Files.write(photo.toPath(), PNG);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The camera Intent is answered with RESULT_OK and the file path under the extra key
        // "result", which the screen takes in place of a real capture.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
    }

    /**
     * Signs in as the first doctor and opens personal data from the me tab.
     */
    private static PersonalActivity personalData() {
        CustomRedActivity main = signIn("13800000001", "123456");
        meTab(main);
        click(main.findViewById(R.id.rl_my_des));
        return next(main, PersonalActivity.class);
    }

    /**
     * month is zero-based as in DatePickerDialog, so date(2001, 8, 1) is stored as 2001-09-01.
     */
    private static void date(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** A stroke of the finger on the signature pad. */
    private static void sign(View pad) {
        // DOWN, MOVE and UP at times 0, 10 and 20 ms trace one stroke from (5,5) through (40,20)
        // to (60,30).
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 30, 0));
    }

    /** The bytes the server serves back for an uploaded paper. */
    private static byte[] served(String paperUrl) throws IOException {
        // The whole file is read so it can be compared byte for byte. try-with-resources closes
        // the stream.
        try (InputStream in = new URL(server.address() + "/upload/" + paperUrl).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The address the web page screen loaded. */
    private static String page(WebDesActivity web) {
        // The web view sits inside the first child of rl_help, so two containers are unwrapped. A
        // change to that layout breaks this lookup.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.rl_help)).getChildAt(0);
        return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }
}
