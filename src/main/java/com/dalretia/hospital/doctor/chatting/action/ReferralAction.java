/*
 * A chat action that opens a picker of the doctor's saved common phrases. A tap fetches the list
 * for the logged-in user (chooseDoctor) and shows it in a full-width dialog (showNotify), where
 * picking a row fills the chat input box. From that dialog the user can open an add dialog
 * (showAdd), whose confirm posts the new phrase (add_cyy), or open a management screen
 * (drugSuggest). A successful add calls chooseDoctor again, so the list dialog reopens with the
 * new entry. The inner CyyListAdapter renders the rows and reports the tapped position back
 * through a callback.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PatientInfoActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.CyyListBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用语的选择与添加
 */

public class ReferralAction extends BaseAction {

    /**
     * Lets a caller choose the icon and title; the click behaviour is the same as with the default
     * constructor.
     */
    public ReferralAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    public ReferralAction() {
        super(R.drawable.message_referral_selector, R.string.chatting_referral);
    }

    @Override
    public void onClick() {
        // The activity serves as the context for the error dialogs inside chooseDoctor.
        chooseDoctor(DoctorApplication.getRequestQueue(getActivity()), getActivity());
    }

    private void drugSuggest() {//常用语管理
        // Opens PatientInfoActivity with a request code that the base class's makeRequestCode
        // builds from DataCommon.DrugSuggest.
        PatientInfoActivity.startActivityForResult(getActivity(), makeRequestCode(DataCommon.DrugSuggest));
    }

    private void chooseDoctor(RequestQueue requestQueue, final Context context) {
        // The user id from SPUtil goes into the query as customerId, so the list is per logged-in
        // doctor.
        String chooseDoctorUrl = HttpUtils.HTTPS_URL + HttpListManager.GetMessageUrl+ "?customerId="+SPUtil.getUserId();
        GsonRequest<CyyListBean> stringRequest = new GsonRequest<CyyListBean>
                (Request.Method.GET, chooseDoctorUrl, CyyListBean.class, null, new Response.Listener<CyyListBean>() {
                    @Override
                    public void onResponse(CyyListBean cyyListBean) {
                        // Every answer from the server opens the dialog: errcode 0 passes the
                        // result list, while a non-zero errcode or a null body passes null and
                        // shows the empty state.
                        if (cyyListBean != null) {
                            if (cyyListBean.getErrcode() == 0) {
                                List<CyyListBean.ResultBean> result = cyyListBean.getResult();
                             showNotify(result);
                            } else {
                                showNotify(null);
                            }
                        }else {
                            showNotify(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // Network failures open no picker. A NoConnectionError found in the error
                        // text shows the no-connection message; any other failure shows the
                        // server-error message.
                        String s = arg0.toString();
                        if(s!=null&&s.contains("NoConnectionError")){
                            DialogUtil.showDialog(context,"提示", context.getString(R.string.no_connection));
                        }else {
                            DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));
                        }
                    }
                });
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a new picker dialog on every call. Each reload after an add creates a new instance;
     * it never refreshes an old one.
     */
    private void showNotify(final List<CyyListBean.ResultBean> sNames) {
        final View dialogView2 = LayoutInflater.from(getActivity()).inflate(
                R.layout.alert_changyongyu, null);
        final AlertDialog dialog2 = new AlertDialog.Builder(getActivity()).create();
        dialog2.show();
        dialog2.getWindow().setContentView(dialogView2);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Zero decor padding together with a MATCH_PARENT width makes the dialog span the whole
        // screen width.
        dialog2.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口宽度为充满全屏
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvClose = (TextView)dialogView2.findViewById(R.id.tvClose);
        LinearLayout llAdd = (LinearLayout)dialogView2.findViewById(R.id.llAdd);

        LinearLayout llManage = (LinearLayout)dialogView2.findViewById(R.id.llManage);
        RecyclerView recyclerView = (RecyclerView)dialogView2.findViewById(R.id.plm_recycler);
        RelativeLayout tvNoData = (RelativeLayout)dialogView2.findViewById(R.id.tv_no_data);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close, add and manage each dismiss this dialog first, so only one phrase dialog
                // is open at a time.
                dialog2.dismiss();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                showAdd();

            }
        });
        llManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                drugSuggest();

            }
        });

        // A null or empty list shows the no-data view and returns before an adapter is created.
        // The adapter therefore never gets a null list, which getItemCount would fail on.
        if(sNames == null || sNames.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }else {
            //recycle 列表
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            CyyListAdapter adapter = new CyyListAdapter(getActivity(),sNames);
            recyclerView.setAdapter(adapter);
            // The item callback has to be registered here, right after setAdapter, because the
            // adapter calls it without a null check when a row is tapped.
            adapter.setOnItemClick(new CallBackSendRelease() {
                @Override
                public void setOnItemClick(int position) {
                    dialog2.dismiss();
                    // Looks up the chat input by id in the host activity, so that activity's
                    // layout must contain editTextMessage. setText replaces any draft already
                    // typed there.
                    EditText editTextMessage = (EditText)getActivity().findViewById(R.id.editTextMessage);
                    editTextMessage.setText(sNames.get(position).getContent());
                }
            });

        }

    }

    /**
     * Builds the add-phrase dialog. Sample lines can be tapped to fill the input, and confirm
     * sends the text to the server.
     */
    private void showAdd() {
        final View dialogView2 = LayoutInflater.from(getActivity()).inflate(
                R.layout.alert_cyy_add, null);
        final AlertDialog dialog2 = new AlertDialog.Builder(getActivity()).create();
        dialog2.show();
        dialog2.getWindow().setContentView(dialogView2);
        // Unlike the picker, this dialog can be dismissed by tapping outside it.
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable());
        // An AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no input view at creation;
        // clearing it lets the soft keyboard appear for the EditText in the custom layout.
        dialog2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tv_demo = (TextView)dialogView2.findViewById(R.id.tv_demo);
        final TextView tv_demo1 = (TextView)dialogView2.findViewById(R.id.tv_demo1);
        final TextView tv_demo2 = (TextView)dialogView2.findViewById(R.id.tv_demo2);
        final TextView tv_demo3 = (TextView)dialogView2.findViewById(R.id.tv_demo3);
        final EditText et_biaozhu = (EditText)dialogView2.findViewById(R.id.et_biaozhu);
        TextView tv_cancel = (TextView)dialogView2.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView)dialogView2.findViewById(R.id.tv_define);

        // 50 px of horizontal padding keeps this dialog inset from the screen edges.
        dialog2.getWindow().getDecorView().setPadding(50, 0, 50, 0);

        // Html.fromHtml colours the label and its hint differently within one TextView.
        tv_demo.setText(Html.fromHtml("<font color='#333333'>示例：</font><font color='#666666'>（点击示例可直接使用）</font>"));

        // Each sample row copies its shown text into the input box, replacing whatever was typed.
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open. Any other text, whitespace
                // included, is sent, and the dialog closes at once without waiting for the reply.
                String content = et_biaozhu.getText().toString();
                if (content != null && !content.isEmpty()){
                    add_cyy(DoctorApplication.getRequestQueue(getActivity()),getActivity(),content,SPUtil.getUserId());
                    dialog2.dismiss();
                }else {
                    ToastUtils.mytoast(getActivity(),"请输入常用语");
                }
            }
        });

    }

    /**
     * POSTs the phrase text and the numeric customerId. The list is reloaded only when the server
     * returns errcode 0.
     */
    private void add_cyy(RequestQueue requestQueue, final Context context, String content, int customerId) {
        String markEndUrl = HttpUtils.HTTPS_URL + HttpListManager.AddMessageUrl;
        Map map = new HashMap<>();
        map.put("content", content);
        map.put("customerId", customerId);
        GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.POST,
                markEndUrl, LoginRootBean.class, map, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean loginRootBean) {
                if (loginRootBean != null) {
                    int errcode = loginRootBean.getErrcode();
                    String errmsg = loginRootBean.getErrmsg();
                    if (errcode == 0) {
                        ToastUtils.mytoast(context, "添加成功");
                        // Success calls chooseDoctor again, which fetches the list and opens a new
                        // picker that includes the added phrase.
                        chooseDoctor(DoctorApplication.getRequestQueue(getActivity()),getActivity());
                    } else {
                        ToastUtils.mytoast(context, errmsg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                String s = arg0.toString();
                if(s!=null&&s.contains("NoConnectionError")){
                    DialogUtil.showDialog(context,"提示", context.getString(R.string.no_connection));
                }else {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));
                }

            }
        });
        requestQueue.add(gsonRequest);
    }

    /**
     * Shows one row per saved phrase and passes the tapped row's position to the callback set
     * through setOnItemClick.
     */
    public class CyyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CyyListBean.ResultBean> list;
        private Context context;
        private CallBackSendRelease callBackToDoctorInter;

        public CyyListAdapter(Context activity, List<CyyListBean.ResultBean> list) {
            this.context = activity;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            holder = new CaseItemHolder((LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_cyy_im, parent, false)));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if(holder instanceof CaseItemHolder){
                CaseItemHolder case_holder = (CaseItemHolder)holder;
                case_holder.tv_cyy.setText(list.get(position).getContent());
                // The listener captures the position at bind time, and showNotify uses that same
                // index into its own list to read the phrase.
                case_holder.ll_cyy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.setOnItemClick(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Assumes a non-null list; showNotify only builds the adapter after ruling out null
            // and empty lists.
            return list.size();
        }

        //define interface
        public void setOnItemClick(CallBackSendRelease callBackToDoctorInter) {
            this.callBackToDoctorInter = callBackToDoctorInter;
        }

        /**
         * Holds the row container that takes the click and the TextView that shows the phrase
         * content.
         */
        class CaseItemHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_cyy;
            TextView tv_cyy;

            public CaseItemHolder(View itemView) {
                super(itemView);
                ll_cyy = itemView.findViewById(R.id.ll_cyy);
                tv_cyy = itemView.findViewById(R.id.tv_cyy);
            }
        }
    }
}
