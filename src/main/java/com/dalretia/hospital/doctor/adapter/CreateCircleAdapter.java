/*
 * Shows doctors in item_create_circle rows for picking members. A row is marked selected when its
 * prefixed customer id appears in either of two static lists on DoctorData, and a price line shows
 * only when type is "huizhen". Tapping the info text opens DoctorDesActivity for that doctor.
 * Tapping the select area first dismisses the soft keyboard through the touch listener, then
 * reports the position to a CallBackSelect set via setToDoctor. Selection state lives in
 * DoctorData and is only read during binding, so whoever changes those lists must refresh the
 * adapter for the ticks to change.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.HaiBaoRoundImg;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;

import java.util.List;

public class CreateCircleAdapter extends RecyclerView.Adapter<CreateCircleAdapter.DoctorDesHolder> {


    private Context context;
    private List<DoctorInfoBean> list;
    private List<String> memberAccounts;
    private CallBackSelect callBackToDoctorInter;
    /**
     * Controls the price block: "huizhen" shows it, while null, empty or any other value hides it.
     */
    private String type;

    public CreateCircleAdapter(Context context, List<DoctorInfoBean> list, List<String> memberAccounts, String type) {
        this.context = context;
        this.list = list;
        this.memberAccounts = memberAccounts;
        this.type = type;
    }

    @NonNull
    @Override
    public DoctorDesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DoctorDesHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_create_circle, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DoctorDesHolder holder, final int position) {
        final DoctorInfoBean doctorInfoBean = list.get(position);
        // Loads the avatar from the server base plus the relative path, falling back to
        // me_head_icon, with the last argument passed through to AppHelper.
        AppHelper.loadImage(context, holder.iv_head, HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl(), R.drawable.me_head_icon, 90);
        holder.tv_name.setText(doctorInfoBean.getDoctorName());
        holder.tv_level.setText(doctorInfoBean.getTitle());
        holder.tv_keshi.setText(doctorInfoBean.getDepartment());
        holder.yiyuan.setText(doctorInfoBean.getHospital());
        holder.tv_sex.setText(doctorInfoBean.getSex());
        holder.doc_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the adapter's context, passing the doctor's customer id
                // under IntentConfig.DoctorId.
                Intent intent = new Intent(context, DoctorDesActivity.class);
                intent.putExtra(IntentConfig.DoctorId, doctorInfoBean.getCustomerId());
                context.startActivity(intent);
            }
        });

        // A doctor is ticked if DataCommon.YunXin joined with its customer id is in
        // DoctorData.included or DoctorData.selectDoctor. The outer check only skips the lookups
        // when both lists are null or empty. Every path sets the icon, so a reused row never keeps
        // an earlier tick.
        if ((DoctorData.included != null && DoctorData.included.size() > 0)
                || (DoctorData.selectDoctor != null && DoctorData.selectDoctor.size() > 0)) {
            if (DoctorData.included != null && DoctorData.included.contains(DataCommon.YunXin + doctorInfoBean.getCustomerId())) {
                holder.iv_select.setImageResource(R.drawable.ic_select);
            } else if (DoctorData.selectDoctor != null && DoctorData.selectDoctor.contains(DataCommon.YunXin + doctorInfoBean.getCustomerId())) {
                holder.iv_select.setImageResource(R.drawable.ic_select);
            } else {
                holder.iv_select.setImageResource(R.drawable.ic_noselect);
            }
        } else {
            holder.iv_select.setImageResource(R.drawable.ic_noselect);
        }
        if (type != null && !type.isEmpty()) {
            //显示会诊价格
            if (type.equals("huizhen")) {
                holder.money.setVisibility(View.VISIBLE);
                // The doctor whose name equals this literal shows the divider and state views and
                // a fixed price of 0. Every other doctor shows the HuiZhenPrice value with those
                // views hidden; for example, 200 gives 会诊价格:200元.
                if ("百姓医生".equals(doctorInfoBean.getDoctorName())) {
                    holder.heng.setVisibility(View.VISIBLE);
                    holder.tv_State.setVisibility(View.VISIBLE);
                    holder.money.setText("导诊价格:0元");
                } else {
                    holder.iv_teyao.setVisibility(View.GONE);
                    holder.heng.setVisibility(View.GONE);
                    holder.tv_State.setVisibility(View.GONE);
                    holder.money.setText("会诊价格:" + doctorInfoBean.getHuiZhenPrice() + "元");
                }
            } else {
                // A non-huizhen type hides all four price-related views, the same as the null or
                // empty case below.
                holder.iv_teyao.setVisibility(View.GONE);
                holder.heng.setVisibility(View.GONE);
                holder.tv_State.setVisibility(View.GONE);
                holder.money.setVisibility(View.GONE);
            }
        } else {
            holder.iv_teyao.setVisibility(View.GONE);
            holder.heng.setVisibility(View.GONE);
            holder.tv_State.setVisibility(View.GONE);
            holder.money.setVisibility(View.GONE);
        }


        // Returns false so the touch is not consumed and the click listener below still fires
        // after the keyboard is hidden.
        holder.rl_select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isSHowKeyboard(context, holder.rl_select)) {
                    hideSoftKey(holder.rl_select);
                }
                return false;
            }
        });
        holder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position; the callback must already be set through
                // setToDoctor, since it is called without a null check.
                callBackToDoctorInter.onClickSelectDoctor(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class DoctorDesHolder extends RecyclerView.ViewHolder {
        ImageView iv_select;
        HaiBaoRoundImg iv_head;
        TextView tv_name, tv_sex, tv_keshi, tv_level, yiyuan, doc_info;
        RelativeLayout rl_select;
        ImageView iv_teyao;
        View heng;
        TextView tv_State, money;

        public DoctorDesHolder(View itemView) {
            super(itemView);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_teyao = itemView.findViewById(R.id.iv_teyao);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_keshi = itemView.findViewById(R.id.tv_keshi);
            tv_level = itemView.findViewById(R.id.tv_level);
            yiyuan = itemView.findViewById(R.id.yiyuan);
            doc_info = itemView.findViewById(R.id.doc_info);
            rl_select = itemView.findViewById(R.id.rl_select);
            heng = itemView.findViewById(R.id.heng);
            tv_State = itemView.findViewById(R.id.tv_State);
            money = itemView.findViewById(R.id.money);
        }
    }

    /**
     * Replaces the list reference and redraws every row, which also rereads the static selection
     * lists.
     */
    public void refershContent(List<DoctorInfoBean> doctorList) {
        this.list = doctorList;
        notifyDataSetChanged();
    }

    public void setToDoctor(CallBackSelect callBackToDoctor) {
        this.callBackToDoctorInter = callBackToDoctor;
    }


    /**
     * Hides the keyboard using the row's window token, but only when the input method manager
     * reports itself active.
     */
    protected void hideSoftKey(RelativeLayout rl) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(rl.getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * Probes the keyboard by asking to hide it and treats a true result as meaning the keyboard
     * was up. In that case it shows the keyboard again so the probe leaves the screen unchanged,
     * and returns true.
     */
    public static boolean isSHowKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isHidenKey = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (isHidenKey) {
            inputMethodManager.showSoftInput(view, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position, and onCreateViewHolder runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
