/*
 * Shows the doctor's tags as a wrapped grid of chips and lets the doctor create, rename or delete
 * them, using the doctor id from SPUtil.getDId(). getAllTags loads the list from the server and
 * managerData rebuilds the chip grid from it. Tapping a chip opens a menu whose rename or delete
 * choice, like the toolbar's create button, leads through showCodeDialog or getDeleteTags to a
 * server request. Each successful change calls getAllTags again, so the grid is redrawn from a
 * fresh server list rather than edited in place. selectedTagId carries the chosen tag from the
 * chip menu to the rename dialog's confirm button.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiaozhuManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_biaozhu)
    TextView tv_biaozhu;
    @BindView(R.id.ll_show_symptom)
    LinearLayout llShowSymptom;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private int patientId;
    /**
     * 12dp converted to pixels once; used as the grid padding and horizontal gap between chips,
     * and halved for the vertical gap between rows.
     */
    private int spacing = Uiutils.dip2px(12);
    /**
     * Holds the most recent create/rename dialog; the dialog's own buttons dismiss it through this
     * field, and each showCodeDialog call replaces it.
     */
    private Dialog dialogCode;
    /**
     * Set by the chip menu's rename choice just before the rename dialog opens and read when that
     * dialog is confirmed; otherwise it keeps its last value.
     */
    private String selectedTagId;//点击的tag标签


    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.icon_create);
        titleTv.setText("标签管理");
        // A missing extra yields the default 0.
        patientId = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
        // The first load happens here; later loads follow each successful create, rename or
        // delete.
        getAllTags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_biaozhu_manage;
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The empty name is only used by the rename branch, so create starts with a hint
                // instead of text.
                showCodeDialog("create", "");
                break;
        }
    }

    /*新建或修改标签*/
    private void showCodeDialog(final String type, String tagName) {
        // A type of "create" builds a new tag and any other value is treated as rename; both use
        // the same layout, and only the title, the hint or prefilled text and the confirm action
        // differ.
        View v = LayoutInflater.from(this).inflate(R.layout.alert_biaozhu2,
                null);
        dialogCode = new Dialog(this);
        Window window = dialogCode.getWindow();
        // A transparent background (color 0) lets the inflated layout's own shape show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The button views are looked up on the already inflated view v, so their listeners can be
        // set before v becomes the window content at the end.
        dialogCode.show();
        TextView tv_text = (TextView) v.findViewById(R.id.tv_text);
        final EditText et_biaozhu = (EditText) v.findViewById(R.id.et_biaozhu);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) v.findViewById(R.id.tv_define);
        if (type.equals("create")) {
            tv_text.setText("新建标签");
            et_biaozhu.setHint("请输入10字以内");
        } else {
            tv_text.setText("修改标签");
            et_biaozhu.setText(tagName);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogCode.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // type is captured from the outer call, so the branch matches how the dialog was
                // opened; rename reads selectedTagId at click time.
                if (type.equals("create")) {
                    postCreateTags(et_biaozhu.getText().toString());
                } else {
                    getUpdateTags(selectedTagId, et_biaozhu.getText().toString());
                }
                // The dialog closes even when the called method rejects an empty name with a
                // toast.
                dialogCode.dismiss();
            }
        });
        window.setContentView(v);
    }

    //创建标签
    public void postCreateTags(String tagName) {
        // Only the empty string is refused; a name of spaces passes and is sent as is.
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(this, "请输入标签内容");
            return;
        }
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.CreateBiaozhuUrl;
        Map<String, String> params = new HashMap<>();
        // The doctor id and name go as POST form parameters, whereas rename and delete put their
        // values in the query string.
        params.put("doctorId", String.valueOf(SPUtil.getDId()));
        params.put("tagName", tagName);
        GsonRequest<SignRootBean> request = new GsonRequest<SignRootBean>(Request.Method.POST,
                url, SignRootBean.class, params, new Response.Listener<SignRootBean>() {
            @Override
            public void onResponse(SignRootBean response) {
                dismissLoadDialog_circle();
                // A null response only closes the loading circle; nothing else is shown.
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(BiaozhuManageActivity.this, "创建成功");
                        // On success the whole list is reloaded instead of adding the new tag
                        // locally.
                        getAllTags();
                    } else {
                        ToastUtils.mytoast(BiaozhuManageActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                // The loading circle is closed in both the success and error paths, so it closes
                // on either outcome before checkError handles the failure.
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    public void getUpdateTags(String tagId, String tagName) {
        // Both the id chosen in the chip menu and the new name must be non-empty; either one
        // missing shows the same prompt to enter the tag.
        if (tagId.isEmpty() || tagName.isEmpty()) {
            ToastUtils.mytoast(this, "请输入标签内容");
            return;
        }

        showLoadDialog_circle();
        // 标签名作为查询参数，需要编码
        String encodedName;
        try {
            // URLEncoder uses form encoding, so a name such as "a b&c" becomes "a+b%26c", keeping
            // the & from splitting the query; each Chinese character becomes three %XX escapes of
            // its UTF-8 bytes.
            encodedName = URLEncoder.encode(tagName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw name is reached only in
            // form, to satisfy the checked exception.
            encodedName = tagName;
        }
        String url = HttpUtils.HTTPS_URL + HttpListManager.UpdateBiaozhuUrl + "?tagId=" + tagId + "&tagName=" + encodedName;
        // This constructor takes no method or params argument, unlike the other requests here.
        GsonRequest<AllTagsBean> request = new GsonRequest<AllTagsBean>(url,
                AllTagsBean.class, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean response) {
                dismissLoadDialog_circle();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(BiaozhuManageActivity.this, "修改成功");
                        getAllTags();
                    } else {
                        ToastUtils.mytoast(BiaozhuManageActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    //删除标签
    public void getDeleteTags(String tagId) {
        // An empty id returns silently with no toast, unlike the create and rename checks.
        if (tagId.isEmpty()) return;

        showLoadDialog_circle();
        // The delete is a GET with the id in the query string and no body parameters (params is
        // null).
        String url = HttpUtils.HTTPS_URL + HttpListManager.DeleteBiaozhuUrl + "?tagId=" + tagId;
        GsonRequest<AllTagsBean> request = new GsonRequest<AllTagsBean>(Request.Method.GET,
                url, AllTagsBean.class, null, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean response) {
                dismissLoadDialog_circle();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(BiaozhuManageActivity.this, "删除成功");
                        getAllTags();
                    } else {
                        ToastUtils.mytoast(BiaozhuManageActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    public void getAllTags() {
        // Uses the plain loading dialog, not the circle that the edit requests use; each is paired
        // with its matching dismiss.
        showLoadDialog();
        // Tags are listed per doctor id, read from SPUtil at call time.
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<AllTagsBean> request = new GsonRequest<AllTagsBean>(Request.Method.GET,
                url, AllTagsBean.class, null, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean response) {
                dismissLoadDialog();
                if (response != null) {
                    // Three codes are told apart: 0 shows the grid, DataCommon.SysEmpty hides it
                    // and shows the no-data text, and 20003 calls breakLogin; any other code
                    // leaves the screen as it was with no message.
                    if (response.getErrcode() == 0) {
                        tvNoData.setVisibility(View.GONE);
                        llShowSymptom.setVisibility(View.VISIBLE);
                        // result is passed on as returned and may be null even with code 0, which
                        // managerData handles.
                        managerData(response.getResult());
                    } else if (response.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无数据");
                        llShowSymptom.setVisibility(View.GONE);
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(request);

    }

    /**
     * Rebuilds the tag grid from scratch: it clears llShowSymptom, inflates one item_diagnosis
     * chip per tag in list order, wires the clicks, then adds the new FlowLayout. A null list only
     * changes the caption and returns.
     */
    private void managerData(final List<AllTagsBean.ResultBean> result) {
        if (result == null) {
            tv_biaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
            return;
        } else {
            tv_biaozhu.setText("所有标签（点击可编辑）");
        }
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        llShowSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        // result is non-null by this point, so the check only guards the empty list, which still
        // leads to an empty grid being added below.
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                String code = result.get(i).getTagName();
                View layout = View.inflate(this, R.layout.item_diagnosis, null);
                TextView tv_symptom_name = (TextView) layout.findViewById(R.id.tv_diagnosis);
                tv_symptom_name.setText(code);
                tv_symptom_name.setTextColor(getResources().getColor(R.color.white));
                tv_symptom_name.setBackgroundResource(R.drawable.corner_have);
                flowLayout.addView(layout);
            }
        }
        // Children were added in the same order as result, so child i matches result.get(i) when
        // clicks are wired.
        addSelectTouch(flowLayout, result);
        llShowSymptom.addView(flowLayout);
    }

    //为每个标签添加点击事件，点击后弹出编辑菜单
    private void addSelectTouch(FlowLayout flow_TimePoint, final List<AllTagsBean.ResultBean> result) {
        // Each child is the root view inflated from item_diagnosis, so the cast to TextView holds
        // only while that layout's root is a TextView.
        for (int i = 0; i < flow_TimePoint.getChildCount(); i++) {
            final TextView child = (TextView) flow_TimePoint.getChildAt(i);
            // Copying i into a final local gives each listener its own index; for the third chip
            // now is 2 and the menu acts on result.get(2).
            final int now = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name_tag = child.getText().toString();
                    showNotify(result, now);
                }
            });
        }
    }

    /**
     * Opens the edit menu for one tag: the first option renames, the second deletes, and the third
     * only closes.
     */
    private void showNotify(final List<AllTagsBean.ResultBean> result, final int now) {

        View v = LayoutInflater.from(this).inflate(R.layout.alert_revise, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the AlertDialog's own
        // layout is installed first and then swapped for alert_revise.
        alertDialog.show();
        alertDialog.getWindow().setContentView(v);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        TextView tv_revise1 = (TextView) v.findViewById(R.id.tv_revise1);
        TextView tv_revise2 = (TextView) v.findViewById(R.id.tv_revise2);
        TextView tv_revise3 = (TextView) v.findViewById(R.id.tv_revise3);
        tv_revise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改
                alertDialog.dismiss();
                // selectedTagId must be set before showCodeDialog runs, because the rename
                // dialog's confirm button reads this field and is not given the id.
                selectedTagId = result.get(now).getTagId() + "";
                showCodeDialog("revise", result.get(now).getTagName());
            }
        });
        tv_revise2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                alertDialog.dismiss();
                // Deletes right away with no confirmation step; the list reloads on success.
                getDeleteTags(result.get(now).getTagId() + "");
            }
        });
        tv_revise3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Binds each tag's name to an item_alltag row and forwards the tapped row's position to the
     * callback given through setOnItemClick.
     */
    class AllTagAdpter extends RecyclerView.Adapter<AllTagAdpter.Holder> {

        private List<AllTagsBean.ResultBean> result;
        private Context context;
        private CallBackSendRelease callBackSendRelease;

        public AllTagAdpter(Context activity, List<AllTagsBean.ResultBean> result) {
            this.context = activity;
            this.result = result;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alltag, viewGroup, false);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            final AllTagsBean.ResultBean bean = result.get(position);
            holder.tv_biaozhu1.setText(bean.getTagName());
            holder.tv_biaozhu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; the callback must be set via
                    // setOnItemClick before a row is tapped.
                    callBackSendRelease.setOnItemClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The list given to the constructor must be non-null; its size is the row count.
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
}
