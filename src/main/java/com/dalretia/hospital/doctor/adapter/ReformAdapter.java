/*
 * Shows article titles in a ListView and paints the selected row grey while all others stay white.
 * The selected index defaults to -1, so no row matches until setSelectedPosition is called.
 * refreshGossip swaps the list and redraws.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.ReformActicleListBean;

import java.util.List;

public class ReformAdapter extends BaseAdapter {

    private Context context;
    private List<ReformActicleListBean> acticleList;
    /**
     * -1 can never equal a row index, since positions start at 0.
     */
    private int selectedPosition=-1;//选中的位置

    public ReformAdapter(Context context, List<ReformActicleListBean> acticleList) {
        this.context = context;
        this.acticleList = acticleList;
    }


    public void refreshGossip(List<ReformActicleListBean> acticleList) {
        this.acticleList = acticleList;
        notifyDataSetChanged();
    }

    /**
     * Only the field is stored; the highlight shows on the next getView, so the caller must call
     * notifyDataSetChanged or refreshGossip afterwards.
     */
    public void setSelectedPosition(int position) {
        selectedPosition=position;
    }

    @Override
    public int getCount() {
        return acticleList.size();
    }

    @Override
    public Object getItem(int i) {
        return acticleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoder hoder = null;
        if (view == null) {
            hoder = new ViewHoder();
            view = LayoutInflater.from(context).inflate(R.layout.item_reform, null);
            hoder.img_reform_arrow = (ImageView) view.findViewById(R.id.img_reform_arrow);
            hoder.tv_arrow = (TextView) view.findViewById(R.id.tv_arrow);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        String title = acticleList.get(i).getTitle();
        hoder.tv_arrow.setText(title);
        // Both branches set a colour, so a reused grey view turns white again when it is bound to
        // an unselected row.
        if(selectedPosition == i){
            view.setBackgroundColor(Color.parseColor("#CBCBCB"));
        }else{
            view.setBackgroundColor(Color.WHITE);
        }
        return view;
    }


    class ViewHoder {
        TextView tv_arrow;
        ImageView img_reform_arrow;
    }

}
