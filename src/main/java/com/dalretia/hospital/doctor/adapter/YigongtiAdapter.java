/*
 * Lists community groups with a button whose label depends on membership. A group whose id is in
 * joinTeamId shows "进入" in the textNine colour; any other group shows "加入" in the base colour.
 * Tapping the button reports the row position to the CallBackSelect set by setToDoctor, which
 * decides what to do for that row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.YiGongTiBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;

import java.util.List;

/**
 * 医共体交流群：已加入的进入群聊，未加入的申请加入
 */
public class YigongtiAdapter extends RecyclerView.Adapter<YigongtiAdapter.TeamHolder> {

    private Context context;
    private List<YiGongTiBean> listData;
    //已加入的群
    private List<String> joinTeamId;
    private CallBackSelect callBackSelect;

    public YigongtiAdapter(Context context, List<YiGongTiBean> listData, List<String> joinTeamId) {
        this.context = context;
        this.listData = listData;
        this.joinTeamId = joinTeamId;
    }

    @NonNull
    @Override
    public TeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yigongti, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeamHolder holder, final int position) {
        YiGongTiBean bean = listData.get(position);
        holder.iv_team_img.setImageResource(bean.getTeam_img());
        holder.tv_team_name.setText(bean.getTeam_name());
        // contains compares with equals, so team ids must match the joined ids exactly as strings.
        if (joinTeamId != null && joinTeamId.contains(bean.getTeam_id())) {
            holder.tv_join.setText("进入");
            holder.tv_join.setTextColor(context.getResources().getColor(R.color.textNine));
        } else {
            holder.tv_join.setText("加入");
            holder.tv_join.setTextColor(context.getResources().getColor(R.color.color_base));
        }
        holder.tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so setToDoctor should run before
                // buttons can be tapped.
                callBackSelect.onClickSelectDoctor(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setToDoctor(CallBackSelect callBackSelect) {
        this.callBackSelect = callBackSelect;
    }

    class TeamHolder extends RecyclerView.ViewHolder {
        ImageView iv_team_img;
        TextView tv_team_name, tv_join;

        public TeamHolder(View itemView) {
            super(itemView);
            iv_team_img = itemView.findViewById(R.id.iv_team_img);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
            tv_join = itemView.findViewById(R.id.tv_join);
        }
    }
}
