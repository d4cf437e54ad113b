/*
 * Shows a paged disease list fetched from the server, filtered either by department name or by
 * initial letter, and opens a disease's detail screen on tap. showCharLv picks the mode: it fills
 * the left list from DoctorData.roomArr or DoctorData.character, resets paging and requests page
 * 1. It also installs the list, load-more and item listeners, all of which capture that mode.
 * showDepartData sends the request and showDeparData merges the result into departList. The fields
 * pager, letter and itemName are shared by these callbacks, so each request is built from whatever
 * the last selection left in them.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.CharAdapter;
import com.dalretia.hospital.doctor.adapter.DepartmentAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DiseaseAllBean;
import com.dalretia.hospital.doctor.bean.DiseaseBean;
import com.dalretia.hospital.doctor.bean.DiseaseRootBean;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.XListView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class DaquanActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DaquanActivity";
    private ImageView iv_back;
    private TextView title_tv;
    private EditText et_search_daquan;
    private TextView tv_daquan_character, tv_daquan_room;
    private ImageView net_error;
    private ListView daquan_char_lv;
    private XListView daquan_des_xlv;
    private Intent intent;
    //大全数据
    private List<DiseaseBean> departList = new ArrayList<DiseaseBean>();
    /**
     * Recreated on each mode switch with the matching array.
     */
    private CharAdapter charAdapter;
    /**
     * Built when a page-1 response arrives and reused for later pages.
     */
    private DepartmentAdapter departmentApater;
    private String url;
    //变量
    private int pager = 1;
    /**
     * In department mode this keeps its last value and is still sent, so it stays Q until a letter
     * has been picked.
     */
    private String letter="Q";
    private String itemName;

    @Override
    public void createView(View parentView, Bundle savedInstanceState) {
        // Views must be found before initData, which writes to title_tv and starts the first
        // request.
        initView(parentView);
        initData();
    }

    private void initView(View v) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back = (ImageView) v.findViewById(R.id.iv_back);
        title_tv = (TextView) v.findViewById(R.id.title_tv);
        et_search_daquan = (EditText) v.findViewById(R.id.et_search_daquan);
        tv_daquan_character = (TextView) v.findViewById(R.id.tv_daquan_character);
        tv_daquan_room = (TextView) v.findViewById(R.id.tv_daquan_room);
        net_error = (ImageView) v.findViewById(R.id.net_error);
        daquan_char_lv = (ListView) v.findViewById(R.id.daquan_char_lv);
        daquan_des_xlv = (XListView) v.findViewById(R.id.daquan_des_xlv);
        iv_back.setOnClickListener(this);
        et_search_daquan.setOnClickListener(this);
        tv_daquan_character.setOnClickListener(this);
        tv_daquan_room.setOnClickListener(this);
    }

    private void initData() {
        // The screen then opens in department mode, because showCharLv(true) loads roomArr and
        // requests its first entry.
        title_tv.setText("疾病解读");
        //显示文字
        showCharLv(true);
    }

    private void showCharLv(final boolean isRoomTouch) {

        //下面专业字母的处理
        pager = 1;
        // Both branches reset the selection to index 0 and request page 1 for it. Example at start
        // in department mode: itemName is roomArr[0] and letter is still Q, so the query is
        // letter=Q&page=1&department=<encoded roomArr[0]>.
        if (isRoomTouch) {
            //部门字母
            itemName = DoctorData.roomArr[0];
            charAdapter = new CharAdapter(DaquanActivity.this, DoctorData.roomArr);
            showDepartData(pager, letter, itemName);
        } else {
            //字母
            letter = DoctorData.character[0];
            charAdapter = new CharAdapter(DaquanActivity.this, DoctorData.character);
            // The 其他 entry is sent to the server as letter 1.
            if ("其他".equals(letter)) {
                letter = "1";
            }
            showDepartData(pager, letter, "");
        }
        // Selecting index 0 matches the entry just requested, so the highlight and the shown data
        // agree.
        daquan_char_lv.setAdapter(charAdapter);
        charAdapter.setSelectedPosition(0);
        // setOnItemClickListener replaces any listener from an earlier call, so only the current
        // mode's handler runs.
        daquan_char_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                charAdapter.setSelectedPosition(position);
                charAdapter.notifyDataSetInvalidated();
                // Page resets to 1 so that the response replaces departList instead of appending
                // to it.
                pager = 1;
                if (isRoomTouch) {
                    itemName = DoctorData.roomArr[position];
                    showDepartData(pager, letter, itemName);
                } else {
                    letter = DoctorData.character[position];
                    if ("其他".equals(letter)) {
                        letter = "1";
                    }
                    showDepartData(pager, letter, "");
                }
            }
        });
        // Load-more advances the shared pager and asks for the next page with the current filter;
        // showDeparData then appends because pager is no longer 1.
        daquan_des_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                //页码增加
                pager++;
                if (isRoomTouch) {
                    showDepartData(pager, letter, itemName);
                } else {
                    if ("其他".equals(letter)) {
                        letter = "1";
                    }
                    showDepartData(pager, letter, "");
                }
            }
        });
        daquan_des_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                departmentApater.setSelectedPosition(position);
                departmentApater.notifyDataSetInvalidated();
                //跳转到疾病详情界面
                Intent intent = new Intent(DaquanActivity.this, DiseaseDesActivity.class);
                // Position indexes departList directly, and the tapped disease's id and name are
                // passed to DiseaseDesActivity.
                intent.putExtra(IntentConfig.DiseaseId, departList.get(position).getDiseaseId());
                intent.putExtra(IntentConfig.DiseaseName, departList.get(position).getDiseaseName());
                startActivity(intent);

            }
        });
    }

    private void showDepartData(int pager, String letter, String departmentName) {
        // Only the department name is URL-encoded and letter is inserted as is. In letter mode
        // departmentName is empty, which gives department= with no value.
        String encodeUserId  = UrlUTF8Utils.parseToUtf8(departmentName);
        url = HttpUtils.HTTP_URL + "/api/diseases?letter="+letter+"&page="+pager+"&department="+encodeUserId;
        // Volley delivers both callbacks on the main thread, so they can change views directly.
        GsonRequest<DiseaseRootBean> request = new GsonRequest<DiseaseRootBean>(url, DiseaseRootBean.class,
                new Response.Listener<DiseaseRootBean>() {
                    @Override
                    public void onResponse(DiseaseRootBean response) {
                        // A null response changes nothing on screen; a nonzero errcode shows the
                        // error image in place of the list.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                net_error.setVisibility(View.GONE);
                                daquan_des_xlv.setVisibility(View.VISIBLE);
                                showDeparData(response);
                            } else {
                                daquan_des_xlv.setVisibility(View.GONE);
                                net_error.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                daquan_des_xlv.setVisibility(View.GONE);
                net_error.setVisibility(View.VISIBLE);
                String msg = error.toString();
                // Volley's NoConnectionError class name appears in toString, which separates a
                // missing network from other failures.
                if (msg != null && msg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(DaquanActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(DaquanActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // mQueue is not declared in this class.
        mQueue.add(request);
    }

    private void showDeparData(DiseaseRootBean bean) {
        DiseaseAllBean gRes = bean.getResult();
        // A missing result leaves the list and the load-more state unchanged.
        if (gRes == null) return;
        // A hasNext above 0 enables pull-up loading, so onLoadMore fires only while the server
        // reports more pages.
        if (gRes.getHasNext() > 0) {
            daquan_des_xlv.setPullLoadEnable(true);
        } else {
            daquan_des_xlv.setPullLoadEnable(false); // 不能上拉
        }
        List<DiseaseBean> list = gRes.getList();
        // Items are appended first. On page 1 the list is then cleared and refilled with only this
        // page, so later pages accumulate on top of it. pager here is the field, which was set
        // before the request went out. Example: page 1 with 20 items gives 20; page 2 with 20 more
        // gives 40, passed to refreshGossip.
        departList.addAll(list);
        if (pager == 1) {
            departList.clear();
            departList.addAll(list);
            departmentApater = new DepartmentAdapter(this, departList,"Daquan","");
            daquan_des_xlv.setAdapter(departmentApater);
        } else {
            departmentApater.refreshGossip(departList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The character tab switches to department mode and the room tab to letter mode; each
            // restyles both tabs first.
            case R.id.tv_daquan_character:
                tv_daquan_room.setTextColor(getResources().getColor(R.color.color_base));
                tv_daquan_room.setBackgroundResource(R.drawable.tv_bound_room);
                tv_daquan_character.setTextColor(Color.WHITE);
                tv_daquan_character.setBackgroundResource(R.drawable.tv_bound_character);
                showCharLv(true);
                break;
            case R.id.tv_daquan_room:
                tv_daquan_character.setTextColor(getResources().getColor(R.color.color_base));
                tv_daquan_character.setBackgroundResource(R.drawable.tv_bound_character_no);
                tv_daquan_room.setTextColor(Color.WHITE);
                tv_daquan_room.setBackgroundResource(R.drawable.tv_bound_room_no);
                showCharLv(false);
                break;
            case R.id.et_search_daquan:
                // Tapping the search field opens DaquanSearchActivity.
                intent = new Intent(DaquanActivity.this, DaquanSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daquan;
    }

}
