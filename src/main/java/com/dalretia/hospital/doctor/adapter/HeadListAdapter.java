/*
 * Feeds a list-style AdapterView one row per string in the list, loading each string as an image
 * into a rounded view with me_head_icon as the fallback drawable. Rows are recycled through a
 * holder stored in the view's tag, and the two overlay views on each row are always hidden.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.myview.HaiBaoRoundImg;
import com.dalretia.hospital.doctor.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

/*
    头像列表
*/

public class HeadListAdapter extends BaseAdapter {
    private List<String> acticleList;
    private Context context;
    private String type;
    private int selectedPosition = -1;
    private ArrayList<String> specialist;

    public HeadListAdapter(Context context, List<String> acticleList, ArrayList<String> specialist, String type) {
        this.context = context;
        this.acticleList = acticleList;
        this.specialist = specialist;
        this.type = type;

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
    public View getView(int i, View view, ViewGroup parent) {
        final ViewHoder hoder;
        // Inflates and caches the child views only for a fresh row; a recycled row gets its holder
        // back from the tag set here.
        if (view == null) {
            hoder = new ViewHoder();
            view = LayoutInflater.from(context).inflate(R.layout.item_headlist, null);
            hoder.img = (HaiBaoRoundImg) view.findViewById(R.id.img);
            hoder.iv_teyao = (ImageView) view.findViewById(R.id.iv_teyao);
            hoder.tv_State = (TextView) view.findViewById(R.id.tv_State);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        // The string at this position is passed straight to AppHelper.loadImage as the image
        // source, with me_head_icon as the default image.
        AppHelper.loadImage(context, hoder.img, acticleList.get(i), R.drawable.me_head_icon, 90);
        // Both overlays are reset on every call, so a recycled row never keeps a visible overlay.
        hoder.iv_teyao.setVisibility(View.GONE);
        hoder.tv_State.setVisibility(View.GONE);
        return view;
    }

    class ViewHoder {
        HaiBaoRoundImg img;
        ImageView iv_teyao;
        TextView tv_State;
    }
}
