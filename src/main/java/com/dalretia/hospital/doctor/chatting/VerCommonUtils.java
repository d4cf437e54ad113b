/*
 * Asks the server whether the doctor's prescription materials and handwritten signature are
 * uploaded, and stores the answer in the static flag isHaveSign. The constructor keeps the
 * context, takes the app-wide Volley queue and sends the request at once, so the flag changes only
 * later, when the response arrives on the listener. A failed request shows a dialog whose text
 * depends on the kind of error.
 */
package com.dalretia.hospital.doctor.chatting;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

public class VerCommonUtils
{
    private Context context;
    protected RequestQueue mQueue;
    /**
     * Static, so every instance shares it; it stays false until a response with both counts
     * positive sets it true.
     */
    public static  boolean isHaveSign=false;//是否上传手写签名，默认为没有
    public VerCommonUtils(Context context)
    {
        this.context=context;
        mQueue= DoctorApplication.getRequestQueue(context);
        // The request is asynchronous, so reading isHaveSign straight after construction may still
        // give the earlier value.
        getHaveSign(mQueue);
    }

    //获取当前是否上传正反面和手写签名
    public void getHaveSign(RequestQueue queue){
        String url= HttpUtils.HTTPS_URL+ HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> gsonRequest=new GsonRequest<SysWalletBean>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                if(null != response){
                    if(response.getErrcode() == 0){
                        int zhenxian = response.getResult().getPrescriptionControl();//票据是否上传
                        int qianming = response.getResult().getSignCertificate();//手写签名上传情况
                        // Both counts must be positive to set true: control 1 and signature 0
                        // gives false, and control 0 leaves the flag as it was and only shows the
                        // toast.
                        if(zhenxian>0){
                            if(qianming>0){
                                isHaveSign=true;
                            }else{
                                isHaveSign=false;
                            }
                        }else{
                            ToastUtils.mytoast(context,"您上传的资料未满足开方要求!");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //一定要判断type 防止是服务器返回的错误弹出 no connection
                String errorInfo = error.toString();
                // The dialog is chosen by a substring of the error's toString: a NoConnectionError
                // gives the no-connection text, and any other failure, such as a timeout or a
                // server error, gives the server-error text.
                if(errorInfo != null && errorInfo.contains("NoConnectionError")){
                    DialogUtil.showDialog(context,"提示",context.getString(R.string.no_connection));
                }else{
                    DialogUtil.showDialog(context,"提示",context.getString(R.string.server_error));
                }
            }
        });
        queue.add(gsonRequest);
    }
}
