/*
 * Feeds the home page's article list into a list view, one row per article showing its title,
 * publish date, publisher, like and comment counts and a thumbnail. The list passed to the
 * constructor backs getCount, getItem and getView. getView inflates a row layout only for a new
 * row, keeps its child views in a holder stored as the view's tag, and refills that holder for
 * recycled rows.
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
import com.dalretia.hospital.doctor.bean.HomeBean;
import com.dalretia.hospital.doctor.utils.AppHelper;

import java.util.List;

/*
    首页文章的集合
*/

public class HomeListAdapter extends BaseAdapter {
    /**
     * Kept as the reference passed in; every call to getCount, getItem and getView reads it again.
     */
    private List<HomeBean.ResultBean.PageInfoBean.ListBean> acticleList;
    private Context context;
    private int selectedPosition=-1;
    public HomeListAdapter(Context context, List<HomeBean.ResultBean.PageInfoBean.ListBean> acticleList) {
        this.context = context;
        this.acticleList = acticleList;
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
        // The item id is just the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final ViewHoder hoder;
        // A null view means no row is being recycled, so a fresh layout is inflated and its child
        // views are looked up once and cached in the tag.
        if(view==null){
            hoder=new ViewHoder();
            view=LayoutInflater.from(context).inflate(R.layout.item_hotnews,null);
            hoder.iv_thumb=(ImageView) view.findViewById(R.id.iv_thumb);
            hoder.tv_art_title=(TextView)view.findViewById(R.id.tv_art_title);
            hoder.tv_art_context=(TextView)view.findViewById(R.id.tv_art_context);
            hoder.tv_date=(TextView)view.findViewById(R.id.tv_date);
            hoder.tv_zan_number=(TextView)view.findViewById(R.id.tv_zan_number);
            hoder.tv_pinglun_number=(TextView)view.findViewById(R.id.tv_pinglun_number);
            view.setTag(hoder);
        }else{
            hoder=(ViewHoder)view.getTag();
        }
        hoder.tv_art_title.setText(acticleList.get(i).getTitle());
        // Keeps only the text before the first space, so "abc 12" shows as "abc"; a value with no
        // space is shown whole.
        if (acticleList.get(i).getCreateTime().contains(" ")){
            String date=acticleList.get(i).getCreateTime().substring(0,acticleList.get(i).getCreateTime().indexOf(" "));
            hoder.tv_art_context.setText("发布时间:"+date);
        }else {
            hoder.tv_art_context.setText("发布时间:"+acticleList.get(i).getCreateTime());
        }
        hoder.tv_date.setText("发布者："+acticleList.get(i).getPublisherName());
        // Appending an empty string turns each count into text for setText.
        hoder.tv_zan_number.setText(acticleList.get(i).getZanCount()+"");
        hoder.tv_pinglun_number.setText(acticleList.get(i).getComCount()+"");
        List<HomeBean.ResultBean.PageInfoBean.ListBean.ImgListBean> imgList = acticleList.get(i).getImgList();
        // Only the first image is used. With no images the default drawable is set explicitly, so
        // a recycled row does not keep the previous article's picture.
        if (imgList.size()>0){
            AppHelper.loadImage(context,hoder.iv_thumb, imgList.get(0).getUrl(),R.drawable.icon_banner_defualt,90);
        }else {
            hoder.iv_thumb.setImageResource(R.drawable.icon_banner_defualt);
        }
        return view;
    }
    /**
     * Holds one row's child views so recycled rows skip findViewById.
     */
    class ViewHoder{
        ImageView iv_thumb;
        TextView tv_art_title;
        TextView tv_art_context;
        TextView tv_date;
        TextView tv_zan_number;
        TextView tv_pinglun_number;
    }
}
