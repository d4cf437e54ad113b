/*
 * Shows a doctor's tagged patients as a paged list that can be filtered by tag. Two GET endpoints
 * feed it: the all-tags query returns the patients plus per-tag counts, which rebuild the tag
 * popup, and the per-tag query returns patients of one tag in a different bean type. The fields
 * pager and currentTagId carry the paging position and active filter between the refresh and
 * load-more callbacks, the popup's item clicks and the response handlers. Each mode keeps its own
 * list and builds the shared adapter with a mode string when page 1 arrives, then appends on later
 * pages.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.BiaozhuAdapter;
import com.dalretia.hospital.doctor.adapter.PopupListAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.BiaozhuPatientBean;
import com.dalretia.hospital.doctor.bean.FacePatientBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BiaozhuActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_biaozhu2)
    TextView tv_biaozhu2;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.ll_popup_hide)
    ImageView ll_popup_hide;



    /**
     * Current 1-based page. The response handlers read this field, not the page they requested, to
     * decide between replacing and appending, so callers set it before sending.
     */
    private int pager = 1;
    /**
     * Active tag filter; 0 means all tags and routes load-more to getBiaozhuPatient, any other id
     * routes it to getTagIdPatient.
     */
    private int currentTagId = 0;
    /**
     * Stays null until the first successful all-tags response, so tapping tv_biaozhu2 before then
     * does nothing.
     */
    private PopupWindow selectPopup;
    private BiaozhuAdapter bzAdapter;
    /**
     * Rows for the all-tags mode; facePatientList below holds rows for the per-tag mode, because
     * the two endpoints return different bean types.
     */
    private List<BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean> patientList=new ArrayList<>();
    private List<FacePatientBean.ResultBean.ListBean> facePatientList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_biaozhu;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        title_tv.setText("标签患者");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("标签管理");
        tv_right.setTextColor(getResources().getColor(R.color.workself));

        // Pull-down refresh is on from the start, while push-up loading stays off until a response
        // reports hasNext above 0.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(true);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always drops the tag filter and goes back to page 1 of all tags,
                // whatever tag was chosen.
                pager=1;
                currentTagId=0;
                getBiaozhuPatient(pager);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; the error handlers step it back, so a
                // failed page 3 leaves pager at 2 and the next load-more asks for 3 again.
                pager++;
                if(currentTagId!=0){
                    getTagIdPatient(currentTagId,pager);
                }else{
                    getBiaozhuPatient(pager);
                }
            }
        });

        pager=1;
        getBiaozhuPatient(pager);

    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_biaozhu2, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //标签管理
                Intent intent2=new Intent(BiaozhuActivity.this,BiaozhuManageActivity.class);
                // Opens the tag manager with patient id 0.
                intent2.putExtra(IntentConfig.Patident_Id,0);
                startActivity(intent2);
                break;
            case R.id.rl_search:

                Intent intent=new Intent(BiaozhuActivity.this,SearchPatientActivity.class);
                // The "biaozhu" type tells the search screen which list it was opened from.
                intent.putExtra("type","biaozhu");
                startActivity(intent);
                break;
            case R.id.tv_biaozhu2:
                if(selectPopup!=null){
                    selectPopup.showAsDropDown(tv_biaozhu2);
                    // Shows the overlay while the popup is open; the popup's dismiss listener
                    // hides it again.
                    ll_popup_hide.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
    * 标签患者
    * */
    private void getBiaozhuPatient(final int page) {

        // Only this request and its handlers use the load dialog; getTagIdPatient runs without
        // one.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.BiaozhuPatientUrl +
                "?doctorId="+ SPUtil.getDId()+"&page="+page;

        final GsonRequest<BiaozhuPatientBean> listRequest = new GsonRequest<BiaozhuPatientBean>(Request.Method.GET, url,
                BiaozhuPatientBean.class, null,
                new Response.Listener<BiaozhuPatientBean>() {
                    @Override
                    public void onResponse(BiaozhuPatientBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                List<BiaozhuPatientBean.ResultBean.TagPatientsCountBean> tagPatients=
                                        response.getResult().getTagPatientsCount();

                                // name and tagId are parallel lists: the entry at each index in
                                // name is the popup label for the id at the same index. Index 0 is
                                // the all-tags entry with id 0. For a total of 12 and one tag A
                                // with count 5 and id 7, they become ["全部标签（12）", "A（5）"] and [0,
                                // 7].
                                List<String> name=new ArrayList<String>();
                                List<Integer> tagId=new ArrayList<Integer>();

                                if(tagPatients!=null){
                                    name.add("全部标签（"+response.getResult().getPageInfo().getTotal()+"）");
                                    tagId.add(0);
                                    for(int i=0;i<tagPatients.size();i++){
                                        name.add(tagPatients.get(i).getTagName()+"（"+tagPatients.get(i).getCount()+"）");
                                        tagId.add(tagPatients.get(i).getTagId());
                                    }
                                    tv_biaozhu2.setText("全部标签（"+response.getResult().getPageInfo().getTotal()+"）");
                                    // Each successful response builds and shows a fresh popup, so
                                    // the counts in it match the latest data.
                                    showPopupSelect(name,tagId);
                                }else{
                                    tv_biaozhu2.setText("全部标签（0）");
                                }

                                // Only an errcode of 0 reaches managerData; any other code or a
                                // null response shows the empty view instead.
                                managerData(response.getResult().getPageInfo());
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvContent.setVisibility(View.GONE);

                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            rlvContent.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Keeps the page at least 1 while undoing the advance made by onLoadMore.
                if(pager>1){
                    pager--;
                }
                String erro=error.toString();
                // Volley's error toString includes the class name, so this text separates a
                // missing connection from other failures for the toast.
                if (erro!=null&&erro.contains("NoConnectionError")){
                    ToastUtils.mytoast(BiaozhuActivity.this, "提示:网络连接失败，请检查网络设置");
                }else{
                    ToastUtils.mytoast(BiaozhuActivity.this,"提示:服务器连接失败");
                }
            }
        });

        mQueue.add(listRequest);

    }

    /**
     * 解析全部标签的患者列表
     * */
    private void managerData(BiaozhuPatientBean.ResultBean.PageInfoBean patient) {

        // Clears the per-tag rows, since the all-tags list now owns the adapter.
        facePatientList.clear();
        if(rlvContent!=null){
            rlvContent.setPullLoadMoreCompleted();
        }
        if(patient==null){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }else{
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }

        int hasNext=patient.getHasNext();
        if(rlvContent!=null){
            // hasNext from the server decides whether push-up loading stays available for the next
            // page.
            if(hasNext>0){
                rlvContent.setPushRefreshEnable(true);
            }else{
                rlvContent.setPushRefreshEnable(false);
            }
        }


        //处理数据

        List<BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean> pageList=patient.getList();
        // A null list becomes empty so the page-1 adapter still receives a list; an empty page
        // then shows the no-data view.
        if(pageList==null) pageList=new ArrayList<>();
        if(pageList==null||pageList.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }else{
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }
        // Page 1 replaces the rows and builds a new adapter in "BiaozhuPatient" mode with no
        // per-tag list. Later pages append to patientList and hand the whole list back to the
        // adapter.
        if(pager==1){
            patientList.clear();
            patientList.addAll(pageList);
            bzAdapter =new BiaozhuAdapter(BiaozhuActivity.this,"BiaozhuPatient",patientList,null);
            rlvContent.setAdapter(bzAdapter);
        }else{
            patientList.addAll(pageList);
            bzAdapter.setRefeshData(patientList);
        }

    }

    /**
     * 弹窗
     * */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupSelect(final List<String> name, final List<Integer> tagId) {

        //设置contentView
        View contentView = View.inflate(this, R.layout.popup_biaozhu, null);
        Display display = getWindowManager().getDefaultDisplay();
        // The popup is one third of the display height, for example 640 pixels on a 1920-pixel
        // screen.
        int mheight = display.getHeight()/((int)3);

        selectPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, mheight);
        selectPopup.setFocusable(true);
        // A background drawable together with focus lets touches outside the popup close it.
        selectPopup.setBackgroundDrawable(new BitmapDrawable());

        selectPopup.showAsDropDown(tv_biaozhu2, 0,0,0);

        LinearLayout layout=contentView.findViewById(R.id.llContent);
        final ListView listView=contentView.findViewById(R.id.listview);
        final PopupListAdapter adapter=new PopupListAdapter(BiaozhuActivity.this,name);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen row, then resets to page 1 and stores the tag so load-more
                // keeps using the same filter. Position 0 maps to id 0 and reloads all tags.
                adapter.setSelectedPosition(position);
                pager=1;
                currentTagId=tagId.get(position);
                if(tagId.get(position)==0){
                    getBiaozhuPatient(1);
                }else{
                    getTagIdPatient(tagId.get(position),pager);
                }
                // The header takes the chosen label, count included.
                tv_biaozhu2.setText(name.get(position));
                selectPopup.dismiss();
            }
        });

        // llContent wraps the list, so a tap on it outside the list rows closes the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPopup.dismiss();
            }
        });

        selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_popup_hide.setVisibility(View.GONE);
            }
        });
        selectPopup.setFocusable(true);
        selectPopup.setContentView(contentView);


    }

    /**
     * The value is written as the window alpha, between 0 and 1, with 1 fully opaque;
     * FLAG_DIM_BEHIND dims what lies behind the window.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 获取所有标签
     * */
    public void getAllTags() {

        String url = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl +
                "?doctorId="+ SPUtil.getDId();

        final GsonRequest<AllTagsBean> listRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, url,
                AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                List<AllTagsBean.ResultBean> tags=response.getResult();
                                List<String> name=new ArrayList<String>();
                                List<Integer> tagId=new ArrayList<Integer>();
                                if(tags!=null){
                                    for(int i=0;i<tags.size();i++){
                                        name.add(tags.get(i).getTagName());
                                        tagId.add(tags.get(i).getTagId());
                                    }
                                    // Here the header count is the number of tags, not of patients
                                    // as in getBiaozhuPatient.
                                    tv_biaozhu2.setText("全部标签（"+tags.size()+"）");
                                }else{
                                    tv_biaozhu2.setText("全部标签（0）");
                                }

                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other error handlers, this one leaves pager and the refresh state
                // unchanged and only shows a toast.
                String erro=error.toString();
                if (erro!=null&&erro.contains("NoConnectionError")){
                    ToastUtils.mytoast(BiaozhuActivity.this, "提示:网络连接失败，请检查网络设置");
                }else{
                    ToastUtils.mytoast(BiaozhuActivity.this,"提示:服务器连接失败");
                }
            }
        });

        mQueue.add(listRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground, for example coming back from the tag manager or the
        // search screen, reloads page 1 of all tags and clears the filter.
        pager=1;
        currentTagId=0;
        getBiaozhuPatient(1);
    }

    /**
     * 根据标签ID，查询患者列表
     * */
    private void getTagIdPatient(final int tagId,int page) {

        // tagId is the id taken from the popup, never 0, because id 0 is routed to
        // getBiaozhuPatient.
        String url = HttpUtils.HTTPS_URL + HttpListManager.BiaozhuIdPatientUrl +
                "?doctorId="+ SPUtil.getDId()+"&tagId="+tagId+"&page="+page;

        final GsonRequest<FacePatientBean> listRequest = new GsonRequest<FacePatientBean>(Request.Method.GET, url,
                FacePatientBean.class, null,
                new Response.Listener<FacePatientBean>() {
                    @Override
                    public void onResponse(FacePatientBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {

                                // Responses with a non-zero errcode or a null body are ignored, so
                                // the refresh indicator and the current list stay as they were.
                                managerDataB(response.getResult());
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rlvContent.setPullLoadMoreCompleted();
                if(pager>1){
                    pager--;
                }
                String erro=error.toString();
                if (erro!=null&&erro.contains("NoConnectionError")){
                    ToastUtils.mytoast(BiaozhuActivity.this, "提示:网络连接失败，请检查网络设置");
                }else{
                    ToastUtils.mytoast(BiaozhuActivity.this,"提示:服务器连接失败");
                }
            }
        });

        mQueue.add(listRequest);

    }

    /**
     * 根据标签解析
     * */
    private void managerDataB(FacePatientBean.ResultBean patient) {

        // Clears the all-tags rows, since the per-tag list now owns the adapter.
        patientList.clear();
        rlvContent.setPullLoadMoreCompleted();
        // A null list ends the update with the empty view and a toast saying the tag has no
        // patients, before the paging flag is touched.
        if(patient.getList()==null){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            ToastUtils.mytoast(BiaozhuActivity.this,"该标签暂无患者");
            return;
        }else{
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }

        int hasNext=patient.getHasNext();
        // Same rule as in managerData: push-up loading is on only while the server reports hasNext
        // above 0.
        if(hasNext>0){
            rlvContent.setPushRefreshEnable(true);
        }else{
            rlvContent.setPushRefreshEnable(false);
        }

        //处理数据

        List<FacePatientBean.ResultBean.ListBean> pageList=patient.getList();
        if(pageList==null||pageList.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }else{
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }

        // Page 1 builds a new adapter in "TagIdPatient" mode with only facePatientList; later
        // pages append and pass the whole list through setRefeshData2.
        if(pager==1){
            facePatientList.clear();
            facePatientList.addAll(pageList);
            bzAdapter =new BiaozhuAdapter(BiaozhuActivity.this,"TagIdPatient",null,facePatientList);
            rlvContent.setAdapter(bzAdapter);

        }else{
            facePatientList.addAll(pageList);
            bzAdapter.setRefeshData2(facePatientList);
        }

    }
}
