/*
 * Lets a doctor build a herbal prescription, adding herbs by name through a server search, giving
 * each a gram amount, and filling in usage, frequency, per-time amount, processing and remarks.
 * All screens share the in-memory list drugChineseBeanList: search results append to it,
 * addDrugChinese renders it as editable rows, and those rows write gram amounts straight back into
 * the same bean objects. "Complete" checks the list and dose count and returns a joined summary to
 * the calling activity. The same data can be posted to the server as a named template, and a
 * template chosen in PrescriptionModelActivity replaces the list and every field on return.
 */
package com.dalretia.hospital.doctor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.ChooseDrugChineseAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DrugChineseBean;
import com.dalretia.hospital.doctor.bean.DrugChineseRootBean;
import com.dalretia.hospital.doctor.bean.DrugModelBean;
import com.dalretia.hospital.doctor.bean.PresciptionModelBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.callback.CallBackSelectItemInter;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.SoftHideKeyBoardUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen that collects herbs and usage settings and either hands them back as an activity result
 * or saves them as a template; click handling for every control goes through onClick.
 */
public class DrugSuggestChineseActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "DrugSuggestChineseActivity";
    private ImageView ivBack;
    private TextView titleTv;
    private TextView tvRight;
    private RelativeLayout rlDrugChinese;
    private LinearLayout llDrugChinese;
    private TextView tvDrugNumber;
    private RelativeLayout rlDrugDes;
    private EditText etDrugDosage;
    private TextView tvDrugAmount;
    private TextView tvDrugUsage;
    private TextView drug_consumption;
    private TextView tv_drug_count;
    private TextView tv_drug_dosage;
    private TextView tv_meals_before;
    private TextView tv_meals_after;
    private TextView tv_meals_none;
    private TextView tv_sleep_before;
    private TextView tv_use_mix;
    private TextView tv_time_mark;
    private TextView tv_small_often;
    private TextView tv_time_any;
    private ImageView iv_process;
    private TextView tv_process;
    private EditText et_drug_mark;
    private RelativeLayout rl_mould_history;
    private RelativeLayout rl_mould_save;
    private EditText et_search_drug;
    private RecyclerView rcl_drug_cn;
    /**
     * Processing switch: 0 means 不加工 and 1 means 加工; iv_process toggles it and a loaded template
     * sets it, and it is read when returning the result and when saving a template.
     */
    private int state = 0;//0 不加工

    /**
     * Opens this screen for a result so the caller receives the Intent built on "Complete"; the
     * from argument is not put into the Intent.
     */
    public static void startActivityForResult(Activity activity, String from, int requestCode) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, DrugSuggestChineseActivity.class);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_chinese;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
    }

    /**
     * Binds every view, sets the search results list to scroll horizontally, points the clickable
     * controls at onClick, and attaches the dose-count watcher that keeps the total-weight summary
     * in tvDrugAmount current.
     */
    private void initView(View parentView) {
        // Set up before any view is looked up, so the layout can adjust when the soft keyboard
        // appears.
        SoftHideKeyBoardUtil.assistActivity(this);
        ivBack = (ImageView) parentView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        titleTv = (TextView) parentView.findViewById(R.id.title_tv);
        tvRight = (TextView) parentView.findViewById(R.id.tv_right);
        rlDrugChinese = (RelativeLayout) parentView.findViewById(R.id.rl_drug_chinese);
        llDrugChinese = (LinearLayout) parentView.findViewById(R.id.ll_drug_chinese);
        tvDrugNumber = (TextView) parentView.findViewById(R.id.tv_drug_number);
        rlDrugDes = (RelativeLayout) parentView.findViewById(R.id.rl_drug_des);
        etDrugDosage = (EditText) parentView.findViewById(R.id.et_drug_dosage);
        tvDrugAmount = (TextView) parentView.findViewById(R.id.tv_drug_amount);
        tvDrugUsage = (TextView) parentView.findViewById(R.id.tv_drug_usage);
        drug_consumption = (TextView) parentView.findViewById(R.id.drug_consumption);
        tv_drug_count = (TextView) parentView.findViewById(R.id.tv_drug_count);
        tv_drug_dosage = (TextView) parentView.findViewById(R.id.tv_drug_dosage);
        tv_meals_before = (TextView) parentView.findViewById(R.id.tv_meals_before);
        tv_meals_after = (TextView) parentView.findViewById(R.id.tv_meals_after);
        tv_meals_none = (TextView) parentView.findViewById(R.id.tv_meals_none);
        tv_sleep_before = (TextView) parentView.findViewById(R.id.tv_sleep_before);
        tv_use_mix = (TextView) parentView.findViewById(R.id.tv_use_mix);
        tv_time_mark = (TextView) parentView.findViewById(R.id.tv_time_mark);
        tv_small_often = (TextView) parentView.findViewById(R.id.tv_small_often);
        tv_time_any = (TextView) parentView.findViewById(R.id.tv_time_any);
        iv_process = (ImageView) parentView.findViewById(R.id.iv_process);
        tv_process = (TextView) parentView.findViewById(R.id.tv_process);
        et_drug_mark = (EditText) parentView.findViewById(R.id.et_drug_mark);
        rl_mould_history = (RelativeLayout) parentView.findViewById(R.id.rl_mould_history);
        rl_mould_save = (RelativeLayout) parentView.findViewById(R.id.rl_mould_save);
        et_search_drug = (EditText) parentView.findViewById(R.id.et_search_drug);
        rcl_drug_cn = (RecyclerView) parentView.findViewById(R.id.rcl_drug_cn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_drug_cn.setLayoutManager(layoutManager);
        titleTv.setText("添加药品");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.workself));
        tvRight.setText(getResources().getString(R.string.complete));
        tvRight.setOnClickListener(this);
        rlDrugChinese.setOnClickListener(this);
        tvDrugUsage.setOnClickListener(this);
        drug_consumption.setOnClickListener(this);
        tv_drug_count.setOnClickListener(this);
        tv_drug_dosage.setOnClickListener(this);
        tv_meals_before.setOnClickListener(this);
        tv_meals_after.setOnClickListener(this);
        tv_meals_none.setOnClickListener(this);
        tv_sleep_before.setOnClickListener(this);
        tv_use_mix.setOnClickListener(this);
        tv_time_mark.setOnClickListener(this);
        tv_small_often.setOnClickListener(this);
        tv_time_any.setOnClickListener(this);
        iv_process.setOnClickListener(this);
        rl_mould_history.setOnClickListener(this);
        rl_mould_save.setOnClickListener(this);

        // Recomputes the weight summary on every edit of the dose count and mirrors the text into
        // etDrugDosageStr, which the validation in onClick reads instead of the EditText.
        etDrugDosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sums the gram amount of each listed herb into unit and multiplies it by the dose
                // count; for example, herbs of 10 g and 15 g with 7 doses give unit 25 and
                // drugTotal 175, shown as "25g/剂，共175g".
                if (s.length() > 0) {
                    int unit = 0;
                    for (int i = 0; i < drugChineseBeanList.size(); i++) {
                        unit = unit + drugChineseBeanList.get(i).getMedicineUnit();
                    }
                    etDrugDosageStr = etDrugDosage.getText().toString();
                    int number = Integer.parseInt(etDrugDosageStr);
                    int drugTotal = unit * number;
                    tvDrugAmount.setText(unit + "g/剂，共" + drugTotal + "g");
                } else {
                    etDrugDosageStr = "";
                }
            }
        });
    }

    /**
     * Dispatches each registered control by view id; the complete and save-template cases return
     * early after a toast when validation fails, so nothing is returned or posted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the usage picker; when the user picks the entry 其他, a free-text dialog lets
            // them type a custom usage into the same TextView.
            case R.id.tv_drug_usage:
                WheelSelectUtiles.initFollowupMethodTitleCallBack(this, Arrays.asList(getResources().getStringArray(R.array.drug_usage)), tvDrugUsage, 0, "用法", new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int positions, String values) {
                        if ("其他".equals(values)) {
                            showDialogDrug("用法", tvDrugUsage);
                        }
                    }
                });
                break;
            // "Complete": needs at least one herb, a non-zero gram amount on every herb, and a
            // dose count that is neither empty nor "0", checked in that order, with the first
            // failure reported by a toast.
            case R.id.tv_right:
                if (drugChineseBeanList.size() == 0) {
                    ToastUtils.mytoast(this, "请添加药品");
                    return;
                }
                // Amounts come from the bean objects, which the row watchers update, so an emptied
                // row counts as 0 and names its herb in the toast.
                for (int i = 0; i < drugChineseBeanList.size(); i++) {
                    int medicineUnit = drugChineseBeanList.get(i).getMedicineUnit();
                    String medicine = drugChineseBeanList.get(i).getMedicine();
                    if (medicineUnit == 0) {
                        ToastUtils.mytoast(this, "请输入" + medicine + "用药量");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etDrugDosageStr) || "0".equals(etDrugDosageStr)) {
                    ToastUtils.mytoast(this, "请输入用药剂量");
                    return;
                }
                // Builds two comma-joined strings with a trailing comma, e.g. herbs A at 10 g (id
                // 12) and B at 15 g (id 34) give "A10g,B15g," and "12,34,".
                String drugName = "";
                String drugid = "";
                for (int i = 0; i < drugChineseBeanList.size(); i++) {
                    DrugChineseBean drugChineseBean = drugChineseBeanList.get(i);
                    String medicine = drugChineseBean.getMedicine();
                    int medicineid = drugChineseBean.getMedicineid();
                    int medicineUnit = drugChineseBean.getMedicineUnit();
                    String str = medicine + medicineUnit + "g" + ",";
                    drugName = drugName + str;
                    String str1 = medicineid + ",";
                    drugid = drugid + str1;
                }
                String drug_use = tvDrugUsage.getText().toString();
                String drug_consumptionStr = drug_consumption.getText().toString();
                String drug_countStr = tv_drug_count.getText().toString();
                String drug_dosageStr = tv_drug_dosage.getText().toString();
                String drug_markStr = et_drug_mark.getText().toString();
                // drugState is written only here, just before it is joined into the usage string.
                if (state == 0) {
                    drugState = "不加工";
                } else {
                    drugState = "加工";
                }
                // Joins usage, daily dose, times per day, per-time amount and processing with
                // commas; the remark is appended as a sixth part only when it is not empty.
                String drug_use_s;
                if (TextUtils.isEmpty(drug_markStr)) {
                    drug_use_s = drug_use + "," + drug_consumptionStr + "," + drug_countStr + "," + drug_dosageStr + "," + drugState;
                } else {
                    drug_use_s = drug_use + "," + drug_consumptionStr + "," + drug_countStr + "," + drug_dosageStr + "," + drugState + "," + drug_markStr;
                }
                // The caller reads the herb names, dose count, ids, the source constant
                // DataCommon.DrugChinese and the usage string; spec and type are sent as empty
                // strings.
                Intent result = new Intent();
                result.putExtra("drugName", drugName);
                // The count is wrapped as "共N剂", e.g. a dose count of 7 becomes "共7剂".
                result.putExtra("药品数量", "共" + etDrugDosageStr + "剂");
                result.putExtra(IntentConfig.DrugId, drugid);
                result.putExtra("drugSpec", "");
                result.putExtra("drugType", "");
                result.putExtra("drugResource", DataCommon.DrugChinese);
                result.putExtra("drugUse", drug_use_s);

                this.setResult(RESULT_OK, result);
                finish();
                break;
            // Swaps the add-herb row for the search box, clears it and shows the keyboard; every
            // non-empty edit of the search text then sends one server query through selectDrug.
            case R.id.rl_drug_chinese:
                et_search_drug.setVisibility(View.VISIBLE);
                et_search_drug.setText("");
                rlDrugChinese.setVisibility(View.GONE);
                SoftHideKeyBoardUtil.showSoftKey(this, et_search_drug);
                et_search_drug.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text that becomes empty sends no query and leaves the last results on
                        // screen.
                        if (s.length() > 0) {
                            rcl_drug_cn.setVisibility(View.VISIBLE);
                            selectDrug(s.toString());
                        }
                    }
                });
                break;
            // Times-per-day picker; picking 其他 opens the free-text dialog for this field.
            case R.id.tv_drug_count:
                WheelSelectUtiles.initFollowupMethodTitleCallBack(this, Arrays.asList(getResources().getStringArray(R.array.drug_count)), tv_drug_count, 1, "每日次数", new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int positions, String values) {
                        if ("其他".equals(values)) {
                            showDialogDrug("每日次数", tv_drug_count);
                        }
                    }
                });
                break;
            // Per-time amount picker; picking 其他 opens the free-text dialog for this field.
            case R.id.tv_drug_dosage:
                WheelSelectUtiles.initFollowupMethodTitleCallBack(this, Arrays.asList(getResources().getStringArray(R.array.drug_dosage_per)), tv_drug_dosage, 11, "每次用量", new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int positions, String values) {
                        if ("其他".equals(values)) {
                            showDialogDrug("每次用量", tv_drug_dosage);
                        }
                    }
                });
                break;
            // Daily dose picker; picking 其他 opens the free-text dialog for this field.
            case R.id.drug_consumption:
                WheelSelectUtiles.initFollowupMethodTitleCallBack(this, Arrays.asList(getResources().getStringArray(R.array.drug_consumption)), drug_consumption, 0, "每日剂量", new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int positions, String values) {
                        if ("其他".equals(values)) {
                            showDialogDrug("每日剂量", drug_consumption);
                        }
                    }
                });
                break;
            // Each quick remark tag replaces the whole remark text with its own label instead of
            // appending to it.
            case R.id.tv_meals_before:
                et_drug_mark.setText(tv_meals_before.getText().toString());
                break;
            case R.id.tv_meals_after:
                et_drug_mark.setText(tv_meals_after.getText().toString());
                break;
            case R.id.tv_meals_none:
                et_drug_mark.setText(tv_meals_none.getText().toString());
                break;
            case R.id.tv_sleep_before:
                et_drug_mark.setText(tv_sleep_before.getText().toString());
                break;
            case R.id.tv_use_mix:
                et_drug_mark.setText(tv_use_mix.getText().toString());
                break;
            case R.id.tv_time_mark:
                et_drug_mark.setText(tv_time_mark.getText().toString());
                break;
            case R.id.tv_small_often:
                et_drug_mark.setText(tv_small_often.getText().toString());
                break;
            case R.id.tv_time_any:
                et_drug_mark.setText(tv_time_any.getText().toString());
                break;
            // Flips the processing switch, keeping the icon, the label and state in step; any
            // state other than 1 is treated as off, so the first tap turns processing on.
            case R.id.iv_process:
                if (state == 1) {
                    iv_process.setImageResource(R.drawable.icon_switch_close);
                    tv_process.setText("不加工");
                    state = 0;
                } else {
                    iv_process.setImageResource(R.drawable.icon_switch_open);
                    tv_process.setText("加工");
                    state = 1;
                }

                break;
            // Opens the template list; the picked template comes back through onActivityResult
            // under the same request code.
            case R.id.rl_mould_history:
                Intent mIntent = new Intent(this, PrescriptionModelActivity.class);
                startActivityForResult(mIntent, IntentConfig.Request_PrescriptionModel);
                break;
            // Save as template applies the same herb and dose-count checks as "Complete", then
            // asks for a template name before anything is posted.
            case R.id.rl_mould_save:
                if (drugChineseBeanList.size() == 0) {
                    ToastUtils.mytoast(this, "药品不能为空");
                    return;
                }
                for (int i = 0; i < drugChineseBeanList.size(); i++) {
                    int medicineUnit = drugChineseBeanList.get(i).getMedicineUnit();
                    String medicine = drugChineseBeanList.get(i).getMedicine();
                    if (medicineUnit == 0) {
                        ToastUtils.mytoast(this, "请输入" + medicine + "用药量");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etDrugDosageStr) || "0".equals(etDrugDosageStr)) {
                    ToastUtils.mytoast(this, "请输入用药剂量");
                    return;
                }
                saveMode();
                break;
        }
    }

    /**
     * Sends a GET for herbs matching the typed name, with the text appended directly to the
     * endpoint path, and passes a successful result list to manageDrug.
     */
    private void selectDrug(String drugname) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetDrugChinese + drugname;
        GsonRequest<DrugChineseRootBean> drugRequest = new GsonRequest(url, DrugChineseRootBean.class,
                new Response.Listener<DrugChineseRootBean>() {
                    @Override
                    public void onResponse(DrugChineseRootBean response) {
                        // A null response is ignored; an errcode other than 0 shows the server's
                        // errmsg instead of touching the list.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                manageDrug(response.getResult());
                            } else {
                                ToastUtils.mytoast(DrugSuggestChineseActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String volleyErrorst = volleyError.toString();
                // Volley errors are told apart by their text: one containing "NoConnectionError"
                // shows the no-connection message and every other error shows the server-error
                // message.
                if ((volleyErrorst != null) && (volleyErrorst.contains("NoConnectionError"))) {
                    DialogUtil.showDialog(DrugSuggestChineseActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DrugSuggestChineseActivity.this, "提示", getString(R.string.server_error));
                }

            }
        });
        mQueue.add(drugRequest);
    }

    /**
     * Shows the results strip and installs a new adapter for each response, so only the latest
     * results can be tapped.
     */
    private void manageDrug(final List<DrugChineseBean> result) {
        rcl_drug_cn.setVisibility(View.VISIBLE);
        // With a null result the strip is made visible but keeps its previous adapter.
        if (result == null) {
            return;
        }
        final ChooseDrugChineseAdapter adapter = new ChooseDrugChineseAdapter(this, result);
        rcl_drug_cn.setAdapter(adapter);
        adapter.setClickItem(new CallBackSelectItemInter() {
            @Override
            public void onClickItem(int position) {
                // Tapping a result appends that bean object itself to the list, so the same herb
                // can appear twice as separate rows; the view then returns from search mode to the
                // add-herb row and hides the results.
                drugChineseBeanList.add(result.get(position));
                addDrugChinese();
                et_search_drug.setVisibility(View.GONE);
                rlDrugChinese.setVisibility(View.VISIBLE);
                rlDrugDes.setVisibility(View.VISIBLE);
                rcl_drug_cn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Herbs chosen for this prescription; the bean objects are shared with the row editors, so
     * edits in a row change the list entry directly.
     */
    private List<DrugChineseBean> drugChineseBeanList = new ArrayList<>();
    /**
     * Mirror of the dose-count text, null until the field is first edited and "" after it is
     * cleared.
     */
    private String etDrugDosageStr;
    private String drugState;

    /**
     * Rebuilds the herb rows from scratch after every change to the list, so row views never
     * outlive the list state they show.
     */
    @SuppressLint("SetTextI18n")
    private void addDrugChinese() {
        llDrugChinese.removeAllViews();
        // Header count of herbs, e.g. three entries give "共3味".
        tvDrugNumber.setText("共" + drugChineseBeanList.size() + "味");
        for (int i = 0; i < drugChineseBeanList.size(); i++) {
            final DrugChineseBean drugChineseBean = drugChineseBeanList.get(i);
            View itemView = View.inflate(this, R.layout.item_drug_chinese, null);
            TextView tv_drug_delete = (TextView) itemView.findViewById(R.id.tv_drug_delete);
            TextView tv_drug_name = (TextView) itemView.findViewById(R.id.tv_drug_name);
            EditText et_drug_count = (EditText) itemView.findViewById(R.id.et_drug_count);
            llDrugChinese.addView(itemView);
            SoftHideKeyBoardUtil.showSoftKey(DrugSuggestChineseActivity.this, et_drug_count);
            tv_drug_name.setText(drugChineseBean.getMedicine());
            // A stored amount is put into the field before the watcher is attached, so filling the
            // row does not write the value back; an amount of 0 leaves the field empty.
            int medicineUnit = drugChineseBean.getMedicineUnit();
            if (medicineUnit != 0) {
                et_drug_count.setText(medicineUnit + "");
            }
            et_drug_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the parsed grams into the shared bean on every edit, and an emptied
                    // field stores 0, which the checks before returning or saving reject.
                    if (s.length() > 0) {
                        drugChineseBean.setMedicineUnit(Integer.parseInt(s.toString()));
                    } else {
                        drugChineseBean.setMedicineUnit(0);
                    }
                }
            });
            // The captured index stays correct because every removal is followed by a full
            // rebuild, which gives each new row its current position.
            final int finalI = i;
            tv_drug_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drugChineseBeanList.remove(finalI);
                    addDrugChinese();
                }
            });
        }
    }

    /**
     * Shared by both input dialogs; the cancel and OK handlers close whichever dialog was created
     * most recently.
     */
    private Dialog dialog;

    /**
     * Shows a one-field dialog titled with tag and, on OK with non-empty text, writes that text
     * into the given TextView; empty text keeps the dialog open with a toast.
     */
    private void showDialogDrug(String tag, final TextView ss) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_setting_order, null);
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The no-title feature is requested before the dialog is shown and its content is set, as
        // Android requires window features to be set before content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(view);
        TextView dialog_order_title = (TextView) view.findViewById(R.id.dialog_order_title);
        dialog_order_title.setText(tag);
        final EditText et_order = (EditText) view.findViewById(R.id.et_order);
        et_order.setHint("请输入");
        et_order.setInputType(InputType.TYPE_CLASS_TEXT);
        et_order.setFocusable(true);
        et_order.setFocusableInTouchMode(true);
        et_order.requestFocus();
        // After 200 ms on a Timer thread, the soft keyboard is toggled so it opens for the focused
        // input field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
        RelativeLayout dialog_cancel = (RelativeLayout) view.findViewById(R.id.dialog_cancel);
        RelativeLayout dialog_ok = (RelativeLayout) view.findViewById(R.id.dialog_ok);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_order.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.mytoast(DrugSuggestChineseActivity.this, "内容不能为空");
                    return;
                }
                ss.setText(s);
                dialog.cancel();
            }
        });
    }

    /**
     * Same dialog layout as showDialogDrug, but the OK button requires a template name and passes
     * it to saveModeData before closing.
     */
    private void saveMode() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_setting_order, null);
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(view);
        TextView dialog_order_title = (TextView) view.findViewById(R.id.dialog_order_title);
        dialog_order_title.setText("保存模板");
        final EditText et_order = (EditText) view.findViewById(R.id.et_order);
        et_order.setHint("请输入模板名称");
        et_order.setInputType(InputType.TYPE_CLASS_TEXT);
        et_order.setFocusable(true);
        et_order.setFocusableInTouchMode(true);
        et_order.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
        RelativeLayout dialog_cancel = (RelativeLayout) view.findViewById(R.id.dialog_cancel);
        RelativeLayout dialog_ok = (RelativeLayout) view.findViewById(R.id.dialog_ok);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_order.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.mytoast(DrugSuggestChineseActivity.this, "模板名称不能为空");
                    return;
                }
                saveModeData(s);
                dialog.cancel();
            }
        });
    }

    /**
     * Posts the current form as a named template: usage fields as strings, the doctor id, the
     * processing label and one DrugModelBean per listed herb.
     */
    private void saveModeData(String name) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.SaveModel;
        Map<String, Object> map = new HashMap<>();
        // dayDosage takes the per-time amount field, dose takes the daily dose field and dosage
        // takes the raw dose-count text; onActivityResult reads the keys back into the same
        // fields.
        map.put("dayDosage", tv_drug_dosage.getText().toString());
        map.put("direction", tvDrugUsage.getText().toString());
        map.put("doctorId", SPUtil.getDoctorId());
        map.put("dosage", etDrugDosage.getText().toString());
        map.put("dose", drug_consumption.getText().toString());
        // Sends the same label text the switch shows, so a loaded template compares it with "不加工"
        // to restore state.
        if (state == 0) {
            map.put("isProcessing", "不加工");
        } else {
            map.put("isProcessing", "加工");
        }
        map.put("remarks", et_drug_mark.getText().toString());
        map.put("severalTimes", tv_drug_count.getText().toString());
        map.put("templateName", name);

        List<DrugModelBean> drugModelBeans = new ArrayList<>();
        for (int i = 0; i < drugChineseBeanList.size(); i++) {
            DrugModelBean drugModelBean = new DrugModelBean();
            drugModelBean.setDrugsId(drugChineseBeanList.get(i).getMedicineid());
            drugModelBean.setDrugsName(drugChineseBeanList.get(i).getMedicine());
            // The herb's gram amount travels as the specifications string, e.g. 15 becomes "15",
            // and is parsed back into an int when a template is loaded.
            drugModelBean.setSpecifications(drugChineseBeanList.get(i).getMedicineUnit() + "");
            drugModelBeans.add(drugModelBean);
        }
        map.put("drugsList", drugModelBeans);
        GsonRequest<RequestRootBean> loginRequest = new GsonRequest<RequestRootBean>(Request.Method.POST,
                url,
                RequestRootBean.class,
                map,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        // Success only shows a toast; the form is left as it is after saving.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(DrugSuggestChineseActivity.this, "保存成功");
                            } else {
                                ToastUtils.mytoast(DrugSuggestChineseActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String volleyErrorst = volleyError.toString();
                if (volleyErrorst != null && volleyErrorst.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DrugSuggestChineseActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DrugSuggestChineseActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(loginRequest);
    }

    /**
     * Loads the template picked in PrescriptionModelActivity, replacing the herb list and every
     * form field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked before the Parcelable "json"
        // extra is read.
        if (requestCode == IntentConfig.Request_PrescriptionModel && data != null) {
            rlDrugDes.setVisibility(View.VISIBLE);
            PresciptionModelBean presciptionModelBean = data.getParcelableExtra("json");
            // The list is cleared rather than merged, so herbs added before choosing a template
            // are dropped.
            drugChineseBeanList.clear();
            List<DrugModelBean> drugsList = presciptionModelBean.getDrugsList();
            for (int i = 0; i < drugsList.size(); i++) {
                DrugChineseBean drugChineseBean = new DrugChineseBean();
                String drugsName = drugsList.get(i).getDrugsName();
                int drugsId = drugsList.get(i).getDrugsId();
                String specifications = drugsList.get(i).getSpecifications();
                String templateId = drugsList.get(i).getTemplateId();
                drugChineseBean.setMedicine(drugsName);
                drugChineseBean.setMedicineid(drugsId);
                // Each template entry's specifications string becomes the gram amount, and its
                // template id is stored as the medicine code.
                drugChineseBean.setMedicineUnit(Integer.parseInt(specifications));
                drugChineseBean.setMedicineCode(templateId);
                drugChineseBeanList.add(drugChineseBean);
            }
            // The rows are rebuilt before the dose count is set, so the dose-count watcher fired
            // by setText sums the amounts of the newly loaded herbs.
            addDrugChinese();

            etDrugDosage.setText(presciptionModelBean.getDosage());
            tvDrugUsage.setText(presciptionModelBean.getDirection());
            drug_consumption.setText(presciptionModelBean.getDose());
            tv_drug_count.setText(presciptionModelBean.getSeveralTimes());
            tv_drug_dosage.setText(presciptionModelBean.getDayDosage());
            // Only the exact label "不加工" turns processing off; any other value turns the switch on
            // and shows that value as the label.
            String isProcessing = presciptionModelBean.getIsProcessing();
            if ("不加工".equals(isProcessing)) {
                iv_process.setImageResource(R.drawable.icon_switch_close);
                tv_process.setText(isProcessing);
                state = 0;
            } else {
                iv_process.setImageResource(R.drawable.icon_switch_open);
                tv_process.setText(isProcessing);
                state = 1;
            }
            et_drug_mark.setText(presciptionModelBean.getRemarks());
        }
    }
}
