/*
 * Lets the user edit one profile field, chosen by the ChangeKey extra, and saves it to the server.
 * Tapping the content row opens a picker that suits the field: a wheel list, a date picker, or a
 * multi-level wheel built from area or department data fetched from the server. The picker
 * callbacks fill shared fields (areaCode, levelCode, ageCode, department, secondDepartment), and
 * the confirm button later reads them. Confirm posts a form to the doctor or student
 * authentication endpoint. When the server answers with errcode 0, the activity returns RESULT_OK
 * along with the displayed text.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.AreaRootBean;
import com.dalretia.hospital.doctor.bean.CityBean;
import com.dalretia.hospital.doctor.bean.CountyBean;
import com.dalretia.hospital.doctor.bean.OfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeChilderOfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeRootBean;
import com.dalretia.hospital.doctor.bean.ProviceBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.callback.CallSelectAreaInter;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataSelectUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//修改个人信息
public class ChangeInfoTvActivity extends BaseActivity {

    /**
     * Key of the field being edited. It selects the picker, the value source on confirm, and the
     * form parameter name.
     */
    private String stringExtra;
    /**
     * Current value passed in by the caller. It is shown on screen and seeds ageCode.
     */
    private String strContent;
    /**
     * Either "doctor" or "student". It picks the authentication endpoint in toChangeInfo.
     */
    private String identity;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.tv_change_content)
    TextView tvChangeContent;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;

    /**
     * Filled only by the three-level area picker callback.
     */
    private String areaCode;//选中地区的code

    /**
     * One-based position in R.array.work_life. For example, the entry at index 2 gives 3, and a
     * value not found in the array gives 0 because indexOf returns -1.
     */
    private int ageCode;//工作年限

    /**
     * Filled only by the hospital level picker callback, through levelCodeArray.
     */
    private String levelCode;
    /**
     * Maps a wheel position to the level code that is sent, so position 0 sends "1" and position 2
     * sends "3".
     */
    private String[] levelCodeArray = {"1", "2", "3"};


    @Override
    public void createView(View v, Bundle savedInstanceState) {
        titleTvRight.setText("确定");
        stringExtra = getIntent().getStringExtra(IntentConfig.ChangeKey);
        strContent = getIntent().getStringExtra(IntentConfig.ChangeValue);
        // Sets the starting working-years code from the current text, so confirming without
        // opening the picker still sends the existing value.
        ageCode = Arrays.asList(getResources().getStringArray(R.array.work_life)).indexOf(strContent) + 1;
        identity = getIntent().getStringExtra(IntentConfig.Identity);
        String titleNameValue = getIntent().getStringExtra(IntentConfig.TitleName);
        titleTv.setText(titleNameValue);
        tvChangeContent.setText(strContent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_info;
    }

    /**
     * Handles back, confirm and content-row taps. Confirm and the row act only when
     * AppHelper.isFastClick returns false.
     */
    @OnClick({R.id.iv_back, R.id.title_tv_right, R.id.rl_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                if (!AppHelper.isFastClick()){
                    String s = tvChangeContent.getText().toString();
                    // County, hospital level and working years send a code held in a field, not
                    // the displayed label. Every other field sends the text shown in
                    // tvChangeContent.
                    if ("county".equals(stringExtra)) {//区域
                        toChangeInfo(areaCode);
                    } else if ("hospitalLevel".equals(stringExtra)) {//医院级别
                        toChangeInfo(levelCode);
                    }  else if ("practiceYear".equals(stringExtra)) {//工作年限
                        toChangeInfo(ageCode + "");
                    } else {
                        toChangeInfo(s);
                    }
                }
                break;
            case R.id.rl_change:
                if (!AppHelper.isFastClick()){
                    // Sex, title and birthday pickers write straight into tvChangeContent, which
                    // confirm then reads as the value.
                    if ("sex".equals(stringExtra)) {
                        String[] stringArray = getResources().getStringArray(R.array.sex);
                        WheelSelectUtiles.initFollowupMethod(this, Arrays.asList(stringArray), tvChangeContent, 0);
                    } else if ("birthDay".equals(stringExtra)) {
                        DataSelectUtils.initTimePicker(this, "last", tvChangeContent);
                    } else if ("county".equals(stringExtra)) {//区域
                        // The area and department pickers need server data, so they fetch it first
                        // and open the wheel in the response handler.
                        getArea();
                    } else if ("hospitalLevel".equals(stringExtra)) {//医院级别
                        String[] stringArray = getResources().getStringArray(R.array.level);
                        WheelSelectUtiles.initFollowupMethodCallBack(this, Arrays.asList(stringArray), tvChangeContent, 0,
                                new CallBackSelectInterface() {
                                    @Override
                                    public void selectValues(int position, String value) {
                                        // Stores the code rather than the label, because the label
                                        // already goes to tvChangeContent through the helper.
                                        levelCode = levelCodeArray[position];
                                    }
                                });
                    }  else if ("department".equals(stringExtra)) {//科室
                        getOffices();
                    } else if ("title".equals(stringExtra)) {//职称
                        String[] stringArray = getResources().getStringArray(R.array.title);
                        WheelSelectUtiles.initFollowupMethod(this, Arrays.asList(stringArray), tvChangeContent, 0);
                    } else if ("practiceYear".equals(stringExtra)) {//工作年限
                        String[] stringArray_worklife = getResources().getStringArray(R.array.work_life);
                        WheelSelectUtiles.initFollowupMethodCallBack(this, Arrays.asList(stringArray_worklife), tvChangeContent, 0, new CallBackSelectInterface() {
                            @Override
                            public void selectValues(int position, String value) {
                                // Same one-based scheme as the initial value in createView, so
                                // both paths agree on the code.
                                ageCode= position + 1;
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Builds the form and queues a request. The URL depends on identity and the parameters depend
     * on the field key.
     */
    private void toChangeInfo(String value) {
        String stringUrl = HttpUtils.HTTPS_URL;
        if ("doctor".equals(identity)) {
            stringUrl = stringUrl + "/api/doctors/authentication";
        } else if ("student".equals(identity)) {
            stringUrl = stringUrl + "/api/student/authentication";
        }
        Map<String, String> requestmap = new HashMap<>();
        // Department ignores value and sends both levels from the two-level picker under their own
        // keys.
        if ("department".equals(stringExtra)) {
            requestmap.put("department", department);
            requestmap.put("secondDepartment", secondDepartment);
        } else {
            // Other fields use the field key itself as the form parameter name, for example
            // {"sex": "<picked text>"}.
            requestmap.put(stringExtra, value);
        }
        GsonRequestForm<RequestRootBean> gsonRequest = new GsonRequestForm<RequestRootBean>(stringUrl, requestmap,
                RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null) {
                    // Only errcode 0 counts as success. The result intent reuses the launching
                    // intent, overwriting ChangeKey with the displayed text so the caller can show
                    // it.
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(ChangeInfoTvActivity.this, "修改成功");
                        Intent intent = getIntent();
                        String s = tvChangeContent.getText().toString();
                        intent.putExtra(IntentConfig.ChangeKey, s);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Picks the message by whether the error description contains "NoConnectionError";
                // any other failure is reported as a server connection failure.
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ChangeInfoTvActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ChangeInfoTvActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void getArea() {
        // Shows the loading dialog, which both the success and error listeners dismiss, so it
        // closes whichever way the request ends.
        showLoadDialog_circle();
        String stringUrl = HttpUtils.HTTPS_URL + "/areas";
        GsonRequest<AreaRootBean> gsonRequest = new GsonRequest<AreaRootBean>(Request.Method.GET, stringUrl, AreaRootBean.class, null,
                new Response.Listener<AreaRootBean>() {
                    @Override
                    public void onResponse(AreaRootBean response) {
                        // Only errcode 0 with a body reaches the picker; otherwise the dialog just
                        // closes.
                        dismissLoadDialog_circle();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                managerAreaData(response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ChangeInfoTvActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ChangeInfoTvActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    //数据处理
    private List<ProviceBean> proviceBeanList = new ArrayList<>();

    /**
     * Flattens the province, city and county tree into parallel lists for the three-level wheel.
     * prov[i] is province i, age[i] holds its city labels, and cit[i][j] holds the counties of
     * city j in province i.
     */
    private void managerAreaData(AreaRootBean response) {
        List<ProviceBean> areaList = response.getResult();
        if (areaList == null) {
            return;
        }
        // Clears the list before each fetch so that opening the picker again does not duplicate
        // entries.
        proviceBeanList.clear();
        proviceBeanList.addAll(areaList);
        List<String> prov = new ArrayList<>();//省
        List<List<String>> age = new ArrayList<>();//市
        List<List<List<CountyBean>>> cit = new ArrayList<>();//县
        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean proviceBean = proviceBeanList.get(i);
            String label = proviceBean.getLabel();
            prov.add(label);
            List<String> temp = new ArrayList<>();
            List<List<CountyBean>> countyList = new ArrayList<>();
            List<CityBean> city = proviceBean.getChildren();
            // Assumes each province has a non-null children list. Each city adds one label to temp
            // and one county list to countyList, keeping the two lists index-aligned.
            for (int j = 0; j < city.size(); j++) {
                CityBean cityBean = city.get(j);
                temp.add(cityBean.getLabel());
                List<CountyBean> county = cityBean.getChildren();
                countyList.add(county);
            }
            age.add(temp);
            cit.add(countyList);
        }
        // The callback receives the label to show and the code to submit. Only the code is kept in
        // areaCode for confirm.
        WheelSelectUtiles.initFollowupThreeMethod(this, prov, age, cit, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String s, String code) {
                tvChangeContent.setText(s);
                areaCode = code;
            }
        });
    }

    //科室数据
    private List<String> office = new ArrayList<>();
    /**
     * officeChilder[i] holds the second-level department values under office[i].
     */
    private List<List<String>> officeChilder = new ArrayList<>();
    List<OfficeBean> officeBeanList = new ArrayList<>();
    /**
     * department and secondDepartment are set together by the two-level picker and read only by
     * toChangeInfo.
     */
    private String department;
    private String secondDepartment;

    /**
     * Follows the same fetch, dialog and error pattern as getArea, but for the department tree.
     */
    private void getOffices() {
        showLoadDialog_circle();
        String stringUrl = HttpUtils.HTTPS_URL + "/departments";
        GsonRequest<OfficeRootBean> gsonRequest = new GsonRequest<OfficeRootBean>(Request.Method.GET, stringUrl,
                OfficeRootBean.class, null, new Response.Listener<OfficeRootBean>() {
            @Override
            public void onResponse(OfficeRootBean response) {
                dismissLoadDialog_circle();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        managerOfficeData(response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ChangeInfoTvActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ChangeInfoTvActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Rebuilds the two-level lists from the response. A null result leaves the previous lists
     * untouched and opens no picker.
     */
    private void managerOfficeData(OfficeRootBean response) {
        List<OfficeBean> officeList = response.getResult();
        if (officeList == null) {
            return;
        }
        // All three lists are cleared before refilling so that repeated fetches do not accumulate
        // entries and office stays aligned with officeChilder.
        officeBeanList.clear();
        office.clear();
        officeChilder.clear();
        officeBeanList.addAll(officeList);
        // Uses the value of each department and each child, not a label, for both wheel levels.
        for (int i = 0; i < officeBeanList.size(); i++) {
            OfficeBean officeBean = officeBeanList.get(i);
            String value = officeBean.getValue();
            office.add(value);
            List<OfficeChilderOfficeBean> children = officeBean.getChildren();
            List<String> temp = new ArrayList<>();
            for (int j = 0; j < children.size(); j++) {
                OfficeChilderOfficeBean officeChilderOfficeBean = children.get(j);
                temp.add(officeChilderOfficeBean.getValue());
            }
            officeChilder.add(temp);
        }

        // Only the second-level choice is displayed, but both levels are submitted on confirm.
        WheelSelectUtiles.initFollowupTwoMethod(this, office, officeChilder, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String one, String two) {
                //1选中门诊 2选中科室
                department = one;
                secondDepartment = two;
                tvChangeContent.setText(two);
            }
        });
    }
}
