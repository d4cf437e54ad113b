/*
 * Lets a doctor add or remove tags on one patient. The launching intent supplies the patient id,
 * the customer id and the patient's current tags, and their ids seed tagIDS. Each resume downloads
 * the doctor's full tag list and rebuilds a flow layout of chips, highlighting those whose id is
 * in tagIDS. Tapping a chip sends an add or delete request and flips the chip and its tagIDS entry
 * at once, without waiting for the reply. Any successful request sets flag, and onDestroy then
 * broadcasts the selected tag beans with the patient id under DataCommon.UpdateBiaozhu.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiaozhuEditActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_biaozhu)
    TextView tv_biaozhu;
    @BindView(R.id.ll_show_symptom)
    LinearLayout llShowSymptom;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Tag beans passed in through the "tags" extra; only their ids are read, to seed tagIDS.
     */
    private ArrayList<PatientsInfoBean.ResultBean.TagsBean> tags;//患者已有标签
    private List<AllTagsBean.ResultBean> allTags;
    /**
     * Tag ids of the current selection, kept as strings so every check compares
     * String.valueOf(getTagId()) against them; both chip click handlers add and remove entries.
     */
    private ArrayList<String> tagIDS = new ArrayList<>();
    private int patientId;
    private int customerId;
    /**
     * Turns true after any add or delete request returns errcode 0 and stays true; onDestroy
     * broadcasts only when it is set.
     */
    private boolean flag = false;
    /**
     * 12dp converted to pixels; managerData uses it for horizontal spacing and padding and half of
     * it (6dp) for vertical spacing.
     */
    private int spacing = Uiutils.dip2px(12);

    @Override
    public void createView(View rootView, Bundle savedInstanceStateint) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("标签管理");
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        titleTv.setText("编辑标签");
        Intent intent = getIntent();
        // Both ids fall back to 0 when the intent lacks the extra.
        patientId = intent.getIntExtra(IntentConfig.Patident_Id, 0);
        customerId = intent.getIntExtra("customerId", 0);
        // The intent must carry a "tags" list, because the loop below reads its size directly.
        tags = (ArrayList<PatientsInfoBean.ResultBean.TagsBean>) getIntent().getSerializableExtra("tags");
        for (int i = 0; i < tags.size(); i++) {
            tagIDS.add(String.valueOf(tags.get(i).getTagId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from BiaozhuManageActivity reloads the tag list and
        // rebuilds every chip.
        getAllTags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editbiaozhu;
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, BiaozhuManageActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, patientId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取所有的可用标签
     */
    public void getAllTags() {
        showLoadDialog();
        // The doctor id from SPUtil goes in the query string of a GET request.
        String urlTag = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<AllTagsBean> getAllTagsRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, urlTag, AllTagsBean.class, null, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean allTagsBean) {
                dismissLoadDialog();
                if (allTagsBean != null) {
                    // Errcode 0 shows the list, DataCommon.SysEmpty shows the no-data text, and
                    // 20003 calls breakLogin; any other code, or a null bean, only closes the
                    // loading dialog.
                    if (allTagsBean.getErrcode() == 0) {
                        tvNoData.setVisibility(View.GONE);
                        llShowSymptom.setVisibility(View.VISIBLE);
                        allTags = allTagsBean.getResult();
                        managerData(allTags);
                    } else if (allTagsBean.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        llShowSymptom.setVisibility(View.GONE);
                        tvNoData.setText("暂无帐单数据");
                    } else if (allTagsBean.getErrcode() == 20003) {
                        breakLogin();//立马返回登录到界面
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String str = volleyError.toString();
                // The error kind is read from the error's text: if it contains "NoConnectionError"
                // the no-connection message is shown, otherwise the server-error message.
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(BiaozhuEditActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(BiaozhuEditActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(getAllTagsRequest);
    }

    /******************方法二**********************/

    class AllTagAdpter extends RecyclerView.Adapter<AllTagAdpter.Holder> {
        private Context context;
        private List<AllTagsBean.ResultBean> result;
        private CallBackSendRelease callBackSendRelease;

        public AllTagAdpter(Context context, List<AllTagsBean.ResultBean> resultBeans) {
            this.context = context;
            this.result = resultBeans;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltag, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AllTagsBean.ResultBean bean = result.get(position);
            holder.tv_biaozhu1.setText(bean.getTagName());
            // Highlights the chip when its tag id is already in tagIDS; this branch sets no gray
            // style.
            if (tagIDS != null && tagIDS.size() > 0) {
                for (int i = 0; i < tagIDS.size(); i++) {
                    if (tagIDS.contains(String.valueOf(bean.getTagId()))) {
                        holder.tv_biaozhu1.setBackgroundResource(R.drawable.corner_have);
                        holder.tv_biaozhu1.setTextColor(context.getResources().getColor(R.color.white));

                    }
                }
            }
            holder.tv_biaozhu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converted to a string so it matches the form of the entries in tagIDS.
                    String tagId = bean.getTagId() + "";

                    // A selected tag is deleted and an unselected one added; the chip style and
                    // tagIDS change right away, before the request answers.
                    if (tagIDS.contains(tagId)) {
                        //标签删除接口
                        getDeletePatientTag(bean.getTagId());
                        tagIDS.remove(tagId);
                        holder.tv_biaozhu1.setBackgroundResource(R.drawable.corner_gray);
                        holder.tv_biaozhu1.setTextColor(context.getResources().getColor(R.color.textSix));
                    } else {
                        //标签添加接口
                        postAddPatientTags(customerId, patientId, bean.getTagId(), bean.getTagName());
                        holder
                                .tv_biaozhu1.setBackgroundResource(R.drawable.corner_have);
                        holder
                                .tv_biaozhu1.setTextColor(context.getResources().getColor(R.color.white));
                        tagIDS.add(tagId);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_biaozhu1;

            public Holder(View itemView) {
                super(itemView);
                tv_biaozhu1 = (TextView) itemView.findViewById(R.id.tv_biaozhu1);
            }
        }

    }

    /******************方法一（使用）**********************/
    private FlowLayout addSelectTouch(FlowLayout flowLayout, List<AllTagsBean.ResultBean> result) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView selectTv = (TextView) flowLayout.getChildAt(i);
            // A final copy of the index, so each listener keeps its own position.
            final int finalI = i;
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagName = selectTv.getText().toString();
                    String tagId = result.get(finalI).getTagId() + "";
                    // Same toggle as the adapter: a present id triggers a delete and turns the
                    // chip gray, an absent one triggers an add and turns it highlighted, and
                    // tagIDS is updated without waiting for the server.
                    if (tagIDS.contains(tagId)) {
                        //标签删除接口
                        getDeletePatientTag(result.get(finalI).getTagId());
                        tagIDS.remove(tagId);
                        selectTv.setTextColor(getResources().getColor(R.color.textSix));
                        selectTv.setBackgroundResource(R.drawable.corner_gray);

                    } else {
                        //标签添加接口
                        postAddPatientTags(customerId, patientId, result.get(finalI).getTagId(), result.get(finalI).getTagName());
                        selectTv.setTextColor(getResources().getColor(R.color.white));
                        selectTv.setBackgroundResource(R.drawable.corner_have);
                        tagIDS.add(tagId);
                    }
                }
            });
        }
        return flowLayout;
    }

    /**
     * 数据处理，分析处理
     */
    private void managerData(List<AllTagsBean.ResultBean> result) {
        // A null list leaves the chips already shown in place.
        if (result == null) {
            return;
        }
        // A fresh layout is built on each call, and removeAllViews clears the previous one, so
        // repeated resumes do not stack copies.
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        llShowSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                String tagName = result.get(i).getTagName();
                View view = View.inflate(this, R.layout.item_diagnosis, null);
                TextView tv_diagnosis = (TextView) view.findViewById(R.id.tv_diagnosis);
                tv_diagnosis.setText(tagName);
                // Both branches set a style, so unselected chips always come out gray, including
                // when tagIDS is empty.
                if (tagIDS != null && tagIDS.size() > 0) {
                    if (tagIDS.contains(String.valueOf(result.get(i).getTagId()))) {
                        tv_diagnosis.setTextColor(getResources().getColor(R.color.white));
                        tv_diagnosis.setBackgroundResource(R.drawable.corner_have);
                    } else {
                        tv_diagnosis.setTextColor(getResources().getColor(R.color.textSix));
                        tv_diagnosis.setBackgroundResource(R.drawable.corner_gray);
                    }
                } else {
                    tv_diagnosis.setTextColor(getResources().getColor(R.color.textSix));
                    tv_diagnosis.setBackgroundResource(R.drawable.corner_gray);
                }
                flowLayout.addView(view);
            }
        }
        // Listeners are attached only after every chip has been added, so each child index lines
        // up with its entry in result.
        flowLayout = addSelectTouch(flowLayout, result);
        llShowSymptom.addView(flowLayout);
    }

    /**
     * 标签添加接口
     */
    public void postAddPatientTags(int customerId, int patientId, int tagId, String tagName) {
        // An empty tag name shows a toast and sends nothing; tagName must not be null.
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(BiaozhuEditActivity.this, "请输入标签内容");
            return;
        }
        showLoadDialog_circle();
        String postTagsUrl = HttpUtils.HTTPS_URL + HttpListManager.AddPatientTagUrl;
        // The four values go as the POST parameters for the add request.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", customerId);
        params.put("patientId", patientId);
        params.put("tagId", tagId);
        params.put("tagName", tagName);
        final GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.POST, postTagsUrl, LoginRootBean.class, params,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean bean) {
                        dismissLoadDialog_circle();
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                // Marks that the selection changed on the server, so onDestroy
                                // will broadcast.
                                flag = true;
                                ToastUtils.mytoast(BiaozhuEditActivity.this, "添加成功");
                            } else {
                                ToastUtils.mytoast(BiaozhuEditActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String str = volleyError.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(BiaozhuEditActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(BiaozhuEditActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * 标签删除接口
     */
    public void getDeletePatientTag(int tagId) {
        showLoadDialog_circle();
        // Deletion is a GET with tagId and patientId in the query; the reply is parsed as
        // AllTagsBean only to read errcode and errmsg.
        String url = HttpUtils.HTTPS_URL + HttpListManager.DeletePatientTagUrl + "?tagId=" + tagId + "&patientId=" + patientId;
        GsonRequest<AllTagsBean> getAllTagsRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, url, AllTagsBean.class, null, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean s) {
                dismissLoadDialog_circle();
                if (s != null) {
                    if (s.getErrcode() == 0) {
                        // Also sets flag, so deletions trigger the broadcast too.
                        flag = true;
                        ToastUtils.mytoast(BiaozhuEditActivity.this, "删除成功");
                    } else {
                        ToastUtils.mytoast(BiaozhuEditActivity.this, s.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String str = volleyError.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(BiaozhuEditActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(BiaozhuEditActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(getAllTagsRequest);

    }


    @Override
    protected void onDestroy() {
        // With no successful request, nothing is sent and allTags is not read.
        if (flag) {
            ArrayList<AllTagsBean.ResultBean> arrary = new ArrayList<>();
            // Collects the beans in allTags order whose id appears in tagIDS; each matching pair
            // adds one bean. For example, allTags ids 5, 7, 9 and tagIDS "9", "5" give the beans
            // for 5 then 9; ids missing from allTags are dropped.
            for (int i = 0; i < allTags.size(); i++) {
                String tid = String.valueOf(allTags.get(i).getTagId());
                for (int j = 0; j < tagIDS.size(); j++) {
                    if (tid.equals(tagIDS.get(j))) {
                        arrary.add(allTags.get(i));
                    }
                }
            }
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            // The "tagIDS" key holds the selected beans, not the id strings.
            bundle.putSerializable("tagIDS", arrary);
            i.putExtras(bundle);
            i.putExtra(IntentConfig.Patident_Id, patientId);
            i.setAction(DataCommon.UpdateBiaozhu);
            sendBroadcast(i);
        }
        // The broadcast goes out before the superclass teardown.
        super.onDestroy();
    }
}
