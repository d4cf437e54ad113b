/*
 * Shows a student's profile and lets each field be edited on another screen. On view creation it
 * requests the student record through the inherited Volley queue. It fills the text rows from the
 * parsed result and keeps the student ID photo path. Tapping a row opens an edit screen seeded
 * with the row's current text and a request code, and onActivityResult uses that code to find the
 * same row and write the returned value into it. The back arrow closes the screen, the ID row
 * opens a viewer for the stored photo, and the authenticate row starts the doctor input screen.
 * Page visits are reported to Umeng analytics between onResume and onPause.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.StudentBean;
import com.dalretia.hospital.doctor.bean.StudentInfoRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 学生个人资料
 */
public class StudentPersonalActivity extends BaseActivity {

    /**
     * Shared by every navigation branch and rebuilt on each tap, so it only ever holds the most
     * recently started intent; onActivityResult's parameter of the same name shadows it.
     */
    private Intent intent;
    /**
     * Views injected by ButterKnife; each rl_ row is a click target and the matching tv_content_
     * text shows that field's value.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_content_sex)
    TextView tvContentSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_content_birthday)
    TextView tvContentBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_content_area)
    TextView tvContentArea;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.tv_content_school)
    TextView tvContentSchool;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.tv_content_faculty)
    TextView tvContentFaculty;
    @BindView(R.id.rl_faculty)
    RelativeLayout rlFaculty;
    @BindView(R.id.tv_content_major)
    TextView tvContentMajor;
    @BindView(R.id.rl_major)
    RelativeLayout rlMajor;
    @BindView(R.id.tv_content_class)
    TextView tvContentClass;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.tv_content_years)
    TextView tvContentYears;
    @BindView(R.id.rl_years)
    RelativeLayout rlYears;
    @BindView(R.id.iv_student_id)
    ImageView ivStudentId;
    @BindView(R.id.tv_student_id)
    TextView tvStudentId;
    @BindView(R.id.rl_student_id)
    RelativeLayout rlStudentId;
    @BindView(R.id.iv_to_authenticate)
    ImageView ivToAuthenticate;
    @BindView(R.id.tv_to_authenticate)
    TextView tvToAuthenticate;
    @BindView(R.id.rl_to_authenticate)
    RelativeLayout rlToAuthenticate;

    /**
     * Set by manageData from the server record; the student ID row prefixes it with the picture
     * host before handing it to the viewer.
     */
    private String paperUrl;    //学生证照片地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_student;
    }

    /**
     * Sets the title and starts the profile request; the rows stay empty until the response
     * arrives asynchronously.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("个人资料");
        //获取个人资料
        getPersonalData();
    }

    /**
     * 获取个人资料
     */
    private void getPersonalData() {
        // The endpoint is joined onto the HTTPS base from HttpUtils; no body is sent, and
        // GsonRequest parses the reply into StudentInfoRootBean.
        String url = HttpUtils.HTTPS_URL + "/api/student/authentication";
        Response.Listener<StudentInfoRootBean> listener = new Response.Listener<StudentInfoRootBean>() {
            @Override
            public void onResponse(StudentInfoRootBean response) {
                // Only errcode 0 counts as success; a null body or any other code leaves the rows
                // as they are and shows nothing to the user.
                if (response != null && response.getErrcode() == 0) {
                    //处理个人资料数据
                    manageData(response.getResult());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString starts with the exception's class name, so this substring
                // check separates a missing network from every other failure, which is reported as
                // a server error.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(StudentPersonalActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(StudentPersonalActivity.this, "提示", getString(R.string.server_error));
                }
            }
        };
        GsonRequest<StudentInfoRootBean> request = new GsonRequest<>(url, StudentInfoRootBean.class, listener, errorListener);
        // mQueue comes from BaseActivity; adding the request starts it, and Volley delivers both
        // listeners on the main thread, so they may touch views directly.
        mQueue.add(request);
    }

    /**
     * 处理个人资料数据
     */
    private void manageData(StudentBean student) {
        // A null result leaves every row and paperUrl untouched.
        if (student != null) {
            tvContentName.setText(student.getDoctorName());
            tvContentSex.setText(student.getSex());
            tvContentBirthday.setText(student.getBirthDay());
            // Province, city and county are joined with no separator; for example "A", "B" and "C"
            // show as "ABC".
            tvContentArea.setText(student.getProvinceName() + student.getCityName() + student.getCountyName());
            tvContentSchool.setText(student.getSchool());
            tvContentFaculty.setText(student.getFaculty());
            tvContentMajor.setText(student.getMajor());
            tvContentClass.setText(student.getClasses());
            tvContentYears.setText(student.getEntranceYear());
            // Not displayed; kept so the student ID row can open the photo later.
            paperUrl = student.getPaperUrl();
        }
    }


    /**
     * One handler serves all twelve bound views; each edit row passes its field key, current text,
     * title and its own request code, which onActivityResult uses to pick the row to update.
     */
    @OnClick({R.id.iv_back, R.id.rl_name, R.id.rl_sex, R.id.rl_birthday, R.id.rl_area, R.id.rl_school, R.id.rl_faculty, R.id.rl_major, R.id.rl_class, R.id.rl_years, R.id.rl_student_id, R.id.rl_to_authenticate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_name:
                // Name and the school rows (codes 21 and 32 to 36) go to ChangeInfoEtActivity,
                // while sex, birthday and area (22 to 24) go to ChangeInfoTvActivity.
                toChange(ChangeInfoEtActivity.class, "doctorName", tvContentName, "修改姓名", 21);
                break;
            case R.id.rl_sex:
                toChange(ChangeInfoTvActivity.class, "sex", tvContentSex, "修改性别", 22);
                break;
            case R.id.rl_birthday:
                toChange(ChangeInfoTvActivity.class, "birthDay", tvContentBirthday, "修改出生日期", 23);
                break;
            case R.id.rl_area:
                // The key sent is "county" even though the row shows province, city and county
                // joined together.
                toChange(ChangeInfoTvActivity.class, "county", tvContentArea, "修改所在地", 24);
                break;
            case R.id.rl_school:
                toChange(ChangeInfoEtActivity.class, "school", tvContentSchool, "修改学校", 32);
                break;
            case R.id.rl_faculty:
                toChange(ChangeInfoEtActivity.class, "faculty", tvContentFaculty, "修改院系", 33);
                break;
            case R.id.rl_major:
                toChange(ChangeInfoEtActivity.class, "major", tvContentMajor, "修改专业", 34);
                break;
            case R.id.rl_class:
                toChange(ChangeInfoEtActivity.class, "classes", tvContentClass, "修改班级", 35);
                break;
            case R.id.rl_years:
                toChange(ChangeInfoEtActivity.class, "entranceYear", tvContentYears, "修改入学年份", 36);
                break;
            case R.id.rl_student_id:
                // Opens the photo screen with request code 30; onActivityResult has no case for
                // 30, so a result from there changes no row.
                intent = new Intent(this, ChangeInfoFileActivity.class);
                intent.putExtra(IntentConfig.Identity, "student");
                intent.putExtra(IntentConfig.ChangeKey, "imagePath");
                intent.putExtra(IntentConfig.ChangeValue, HttpUtils.PIC_ADRESS + paperUrl);
                intent.putExtra(IntentConfig.TitleName, "查看学生证");
                startActivityForResult(intent, 30);
                break;
            case R.id.rl_to_authenticate:
                // The analytics event is logged before leaving; the screen is started without a
                // request code, so nothing comes back here.
                MobclickAgent.onEvent(this, "Changetodoc");
                intent = new Intent(this, DoctorInputInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 进入修改页，结果在 onActivityResult 中按请求码显示
     */
    private void toChange(Class<?> screen, String changeKey, TextView content, String titleName, int requestCode) {
        // Example: tapping the school row sends identity "student", key "school", the school text
        // now shown, the title "修改学校" and request code 32.
        intent = new Intent(this, screen);
        intent.putExtra(IntentConfig.Identity, "student");
        intent.putExtra(IntentConfig.ChangeKey, changeKey);
        // The seed is the text currently shown, so a field already edited on this screen opens
        // with its new value rather than the server's.
        intent.putExtra(IntentConfig.ChangeValue, content.getText().toString());
        intent.putExtra(IntentConfig.TitleName, titleName);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled; a cancelled edit leaves the row unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // The edit screen returns the new value under ChangeKey, the same extra that
                // carried the field name on the way out.
                String register = intent.getStringExtra(IntentConfig.ChangeKey);
                // These codes match onViewClicked: 21 name, 22 sex, 23 birthday, 24 area, and 32
                // to 36 school, faculty, major, class and entrance year. Any other code falls
                // through, and the profile is not requested again.
                switch (requestCode) {
                    case 21:
                        tvContentName.setText(register);
                        break;
                    case 22:
                        tvContentSex.setText(register);
                        break;
                    case 23:
                        tvContentBirthday.setText(register);
                        break;
                    case 24:
                        tvContentArea.setText(register);
                        break;
                    case 32:
                        tvContentSchool.setText(register);
                        break;
                    case 33:
                        tvContentFaculty.setText(register);
                        break;
                    case 34:
                        tvContentMajor.setText(register);
                        break;
                    case 35:
                        tvContentClass.setText(register);
                        break;
                    case 36:
                        tvContentYears.setText(register);
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name "Information" is paired with onPageEnd in onPause so the analytics library
        // can time each visit; the two names must match.
        MobclickAgent.onPageStart("Information");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Information");
        MobclickAgent.onPause(this);
    }

}
