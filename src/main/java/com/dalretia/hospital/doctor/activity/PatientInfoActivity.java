/*
 * Screen that lists the current user's saved phrases from the server and lets the user add, edit
 * and delete them through dialogs. createView fetches the list, and managerData builds a fresh
 * CyyListAdapter for each result and connects its two item callbacks to the edit dialog and the
 * delete-confirm dialog. Add, update and delete each enqueue a Volley GsonRequest on the shared
 * mQueue. When a request answers with errcode 0 it reloads the list, except that deleting the only
 * entry switches to the empty view directly. The noData flag carries that one-entry state from
 * managerData to del_cyy.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.CyyListAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CyyListBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.plv_case_manager)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    private CyyListAdapter adapter;
    /**
     * Page counter that onLoadMore increments and createView resets to 1 before the first fetch.
     */
    private int pager = 1;
    /**
     * The add/edit dialog currently on screen; its Cancel and Confirm handlers dismiss it through
     * this field, so each showCodeDialog call replaces it.
     */
    private Dialog dialogCode;

    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    private TextView update_diglog_data;
    private TextView update_dialog_info;
    private TextView tv_updata;
    /**
     * Set to 1 when the last loaded list held exactly one phrase and to 0 otherwise; del_cyy reads
     * it to decide between showing the empty view and reloading.
     */
    private int noData = 0;
    private int patident;

    /**
     * The caller's request code is passed through as state, so any result comes back to the
     * caller's onActivityResult under that code.
     */
    public static void startActivityForResult(Activity context, int state) {
        Intent intent = new Intent();
        intent.setClass(context, PatientInfoActivity.class);
        context.startActivityForResult(intent, state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_info;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("管理常用语");
        rlvContent.setLinearLayout();
        // Pull and push refresh are both switched off, so the list normally changes through the
        // getMessageList calls made after each add, edit or delete.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before fetching, so the first load-more asks with pager
                // 2.
                pager++;
                getMessageList(SPUtil.getUserId(), pager);
            }
        });
        // Reset before the first fetch so a recreated screen starts again from page 1.
        pager = 1;
        getMessageList(SPUtil.getUserId(), pager);
    }

    @OnClick({R.id.iv_back, R.id.fl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_bottom://添加常用语
                // Add mode opens with empty text and id 0; that id is not used on the add path.
                showCodeDialog("add", "", 0);
                break;
        }
    }

    /**
     * 查询常用语
     */
    private void getMessageList(int customerId, int pager) {
        // A GET request with customerId as its only query parameter and no body, which is why
        // params is null below.
        String Url = HttpUtils.HTTPS_URL + HttpListManager.GetMessageUrl + "?customerId=" + customerId;
        GsonRequest<CyyListBean> request = new GsonRequest<CyyListBean>(
                Request.Method.GET,
                Url,
                CyyListBean.class,
                null,
                new Response.Listener<CyyListBean>() {
                    @Override
                    public void onResponse(CyyListBean rootBean) {
                        // A null response changes nothing on screen; a nonzero errcode hides the
                        // list and shows the empty view.
                        if (rootBean != null) {
                            if (rootBean.getErrcode() == 0) {
                                tvNoData.setVisibility(View.GONE);
                                rlvContent.setVisibility(View.VISIBLE);
                                managerData(rootBean.getResult());
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvContent.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        String err = arg0.toString();
                        // The check matches text in the error's toString, which starts with the
                        // exception class name. A NoConnectionError therefore shows the
                        // no_connection message, and any other failure shows server_error.
                        if (err != null && err.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }

    private void managerData(List<CyyListBean.ResultBean> list) {
        // An empty or null result shows the empty view and returns early. The previous adapter and
        // noData value stay as they were.
        if (list == null || list.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // For example, a result of one phrase sets noData to 1, so deleting that phrase shows the
        // empty view without another request; a result of three sets it to 0 and a delete reloads
        // the list.
        if (list.size() == 1) {
            noData = 1;
        } else {
            noData = 0;
        }
        // Ends any loading indicator the list is showing before the new adapter replaces the
        // content.
        rlvContent.setPullLoadMoreCompleted();
        // A new adapter is built for each result. The callbacks below capture this list, so a
        // position from the adapter always indexes the list it is showing.
        adapter = new CyyListAdapter(this, list);
        rlvContent.setAdapter(adapter);
        //点击编辑或删除按钮
        adapter.setOnItemClick(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int position) {
                // onClickToDoctor opens the edit dialog with the phrase's current text and its
                // messageId, which update_cyy later sends to the server.
                showCodeDialog("update", list.get(position).getContent(), list.get(position).getMessageId());
            }

            @Override
            public void onDoctorHomePager(int position) {
                // onDoctorHomePager opens the delete confirmation for this phrase's messageId.
                showNoticeDialog(list.get(position).getMessageId());
            }
        });
    }

    /*
     * 接口总结
     * 1，查询 GetMessage
     * 2，添加 AddMessage
     * 3，删除 DelMessage
     * 4，修改 UpdateMessage
     *
     * */
    /***
     * 添加/编辑常用语dialog
     */
    private void showCodeDialog(String fashion, String cyy, int patident) {
        // Inflated without a parent because the view is installed later with
        // window.setContentView, after the listeners are set.
        View alertView = LayoutInflater.from(this).inflate(R.layout.alert_cyy_add, null);
        dialogCode = new Dialog(this);
        Window window = dialogCode.getWindow();
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The title bar is removed before the custom content is installed at the end of this
        // method.
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.show();

        TextView tv_text = alertView.findViewById(R.id.tv_text);
        TextView tvDemo = alertView.findViewById(R.id.tv_demo);
        TextView tv_demo1 = alertView.findViewById(R.id.tv_demo1);
        TextView tv_demo2 = alertView.findViewById(R.id.tv_demo2);
        TextView tv_demo3 = alertView.findViewById(R.id.tv_demo3);
        EditText et_biaozhu = alertView.findViewById(R.id.et_biaozhu);
        TextView tvCancel = alertView.findViewById(R.id.tv_cancel);
        TextView tvDefine = alertView.findViewById(R.id.tv_define);

        // Any fashion other than add or update leaves the layout's default title and text, and
        // Confirm then sends no request but still dismisses.
        if (fashion.equals("add")) {
            tv_text.setText("添加常用语");
        } else if (fashion.equals("update")) {
            tv_text.setText("编辑常用语");
            et_biaozhu.setText(cyy);
            // For example, editing the phrase "abc" places the cursor at position 3 and focuses
            // the field so the user can append at once.
            if (cyy.length() > 0) {
                et_biaozhu.setSelection(cyy.length());//将光标移至文字末尾
                et_biaozhu.requestFocus();
                et_biaozhu.setFocusableInTouchMode(true);
                et_biaozhu.requestFocus();
            }
        }

        tvDemo.setText(Html.fromHtml("<font color='#333333'>示例：</font><font color='#666666'>（点击示例可直接使用）</font>"));


        // Tapping a sample replaces the whole field with that sample's text rather than appending
        // to it.
        tv_demo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_biaozhu.setText(tv_demo1.getText().toString());
            }
        });
        tv_demo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_biaozhu.setText(tv_demo2.getText().toString());
            }
        });
        tv_demo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_biaozhu.setText(tv_demo3.getText().toString());
            }
        });

        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
        //确定
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_biaozhu.getText().toString();
                // Only an empty string is rejected; the dialog stays open so the user can type a
                // phrase.
                if (content == null || content.isEmpty()) {
                    ToastUtils.mytoast(PatientInfoActivity.this, "请输入常用语");
                } else {
                    if (fashion.equals("add")) {
                        add_cyy(content, SPUtil.getUserId());
                    } else if (fashion.equals("update")) {
                        update_cyy(content, patident);
                    }
                    // The dialog closes as soon as the request is queued, so success or failure is
                    // reported later as a toast or error dialog.
                    dialogCode.dismiss();
                }
            }
        });
        // The content is installed on the window of the dialog that is already showing, replacing
        // whatever it displayed.
        window.setContentView(alertView);
    }

    /***
     * 添加常用语
     */
    private void add_cyy(String content, int customerId) {
        // The loading dialog is shown here and dismissed in both the success and the error
        // callbacks.
        showLoadDialog();
        String LoginUrl = HttpUtils.HTTPS_URL + HttpListManager.AddMessageUrl;
        // The new phrase and owner id travel as POST parameters rather than in the URL, so no
        // manual encoding is done here.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("customerId", customerId);
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(
                Request.Method.POST,
                LoginUrl,
                LoginRootBean.class,
                params,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean rootBean) {
                        dismissLoadDialog();
                        if (rootBean != null) {
                            int result = rootBean.getErrcode();
                            String msg = rootBean.getErrmsg();
                            if (result == 0) {
                                ToastUtils.mytoast(PatientInfoActivity.this, "添加成功");
                                // A successful add reloads from page 1 so the new phrase appears
                                // in a freshly built adapter.
                                getMessageList(SPUtil.getUserId(), 1);
                            } else {
                                ToastUtils.mytoast(PatientInfoActivity.this, msg);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        dismissLoadDialog();
                        String err = arg0.toString();
                        if (err != null && err.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }

    /**
     * 删除常用语
     */
    private void del_cyy(int messageId) {
        // The phrase is identified only by messageId in the GET query; no user id is sent.
        String Url = HttpUtils.HTTPS_URL + HttpListManager.DelMessageUrl + "?messageId=" + messageId;
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(
                Request.Method.GET,
                Url,
                LoginRootBean.class,
                null,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean rootBean) {
                        if (rootBean != null) {
                            if (rootBean.getErrcode() == 0) {
                                ToastUtils.mytoast(PatientInfoActivity.this, "删除成功");
                                // If the deleted phrase was the only one, the empty view is shown
                                // and noData reset without a reload; otherwise the list is fetched
                                // again.
                                if (noData == 1) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rlvContent.setVisibility(View.GONE);
                                    noData = 0;
                                } else {
                                    getMessageList(SPUtil.getUserId(), 1);
                                }
                            } else {
                                ToastUtils.mytoast(PatientInfoActivity.this, rootBean.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        String err = arg0.toString();
                        if (err != null && err.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }

    /**
     * 修改常用语
     */
    private void update_cyy(String content, int messageId) {
        // 内容作为查询参数，需编码
        String encodedContent;
        try {
            // For example, "a b&c" becomes "a+b%26c", so an & in the phrase cannot start a new
            // query parameter. Every Java platform supports UTF-8, so the fallback to raw text is
            // not reached.
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = content;
        }
        // Both the phrase id and the new text go in the query string of a GET request.
        String Url = HttpUtils.HTTPS_URL + HttpListManager.UpdateMessageUrl + "?messageId=" + messageId + "&content=" + encodedContent;
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(
                Request.Method.GET,
                Url,
                LoginRootBean.class,
                null,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean rootBean) {
                        if (rootBean != null) {
                            if (rootBean.getErrcode() == 0) {
                                ToastUtils.mytoast(PatientInfoActivity.this, "修改成功");
                                // A successful edit reloads page 1 so the adapter shows the new
                                // text.
                                getMessageList(SPUtil.getUserId(), 1);
                            } else {
                                ToastUtils.mytoast(PatientInfoActivity.this, rootBean.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        String err = arg0.toString();
                        if (err != null && err.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PatientInfoActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }

    /***
     * 删除确认dialog
     */
    protected void showNoticeDialog(int patident) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of what show installs.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);// 设置点击外围不消失
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // The dialog's views are stored in fields, and each call to this method overwrites them
        // with the newest dialog's views.
        update_dialog_cancel = dialogView.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = dialogView.findViewById(R.id.update_dialog_ok);
        update_diglog_data = (TextView) dialogView.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) dialogView.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) dialogView.findViewById(R.id.tv_updata);
        // The title text is set but its view is hidden, so only the question and the delete button
        // are visible.
        update_diglog_data.setVisibility(View.GONE);
        update_diglog_data.setText("提示");
        update_dialog_info.setText("是否删除常用语？");
        tv_updata.setText("删除");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent; patident is the messageId that
                // managerData passed in for the chosen phrase.
                dialog.dismiss();
                del_cyy(patident);
            }
        });
    }

}
