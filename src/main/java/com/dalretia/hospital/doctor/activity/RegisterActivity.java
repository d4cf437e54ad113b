/*
 * Shows a fixed catalog of department chat groups and lets the doctor open or join them through
 * the NetEase IM team service. createView fills three parallel lists (name, id, icon) and calls
 * initList. initList turns them into beans and checks each id against the SDK to split out the
 * groups the user already belongs to. Joined groups appear in a horizontal strip, or a placeholder
 * text when there are none, and every group appears in the vertical RecyclerView. Tapping a
 * catalog row opens the chat if the group is already joined; otherwise it sends a join request.
 * onResume rebuilds everything when the shared static flag IntentConfig.myHuanzhe is 1.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.YiGongTiJoinAdapter;
import com.dalretia.hospital.doctor.adapter.YigongtiAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.YiGongTiBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.HorizontalListView;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.listview)
    HorizontalListView listview;
    private YiGongTiJoinAdapter joinAdapter;
    @BindView(R.id.noText)
    TextView noText;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    private YigongtiAdapter adapter;
    /**
     * team_name, team_id and team_img are parallel lists: index i in each describes the same
     * group. initList reads team_id.get(i) and team_img.get(i) for every i below team_name.size(),
     * so a shorter id or icon list would throw IndexOutOfBoundsException.
     */
    private ArrayList<String> team_name = new ArrayList<>();
    private ArrayList<String> team_id = new ArrayList<>();
    private ArrayList<Integer> team_img = new ArrayList<>();
    /**
     * Holds every catalog entry in display order and backs the vertical list; the position passed
     * to the row callback indexes into this list.
     */
    private List<YiGongTiBean> beanList = new ArrayList<>();
    /**
     * Holds only the joined groups and backs the horizontal strip; the strip's click position
     * indexes into this list.
     */
    private List<YiGongTiBean> horizontalList = new ArrayList<>();
    /**
     * Holds the ids of joined groups, and the catalog adapter receives this same list instance.
     * The row callback uses it to choose between opening a chat and applying to join.
     */
    private ArrayList<String> joinTeamId = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(RegisterActivity.this);
        title_tv.setText("医共体交流小组");
        // The RecyclerView lays out no rows until it has a layout manager, so this is set before
        // initList attaches the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvContent.setLayoutManager(manager);
        // Each group is added as a block of three add calls, one per parallel list; the blocks
        // must stay together or names, ids and icons fall out of step.
        team_name.add("林川心血管外科");
        team_id.add("7544702703");
        team_img.add(R.mipmap.ic_ygt_14);

        team_name.add("呼吸内科");
        team_id.add("4164650625");
        team_img.add(R.mipmap.ic_ygt_01);
        team_name.add("心血管内科");
        team_id.add("4164798087");
        team_img.add(R.mipmap.ic_ygt_02);
        team_name.add("消化内科");
        team_id.add("4164716192");
        team_img.add(R.mipmap.ic_ygt_03);
        team_name.add("神经内科");
        team_id.add("4164650623");
        team_img.add(R.mipmap.ic_ygt_04);
        team_name.add("肾内科");
        team_id.add("4164798091");
        team_img.add(R.mipmap.ic_ygt_05);
        team_name.add("血液内科");
        team_id.add("4164798090");
        team_img.add(R.mipmap.ic_ygt_06);
        team_name.add("内分泌科");
        team_id.add("4164863372");
        team_img.add(R.mipmap.ic_ygt_07);
        team_name.add("感染内科");
        team_id.add("4164716187");
        team_img.add(R.mipmap.ic_ygt_08);
        team_name.add("免疫内科");
        team_id.add("4164716188");
        team_img.add(R.mipmap.ic_ygt_09);

        team_name.add("普通外科");
        team_id.add("4164798086");
        team_img.add(R.mipmap.ic_ygt_10);
        team_name.add("神经外科");
        team_id.add("4164716184");
        team_img.add(R.mipmap.ic_ygt_11);
        team_name.add("心胸外科");
        team_id.add("4164716186");
        team_img.add(R.mipmap.ic_ygt_12);

        team_name.add("泌尿外科");
        team_id.add("4164716181");
        team_img.add(R.mipmap.ic_ygt_13);
        team_name.add("心血管外科");
        team_id.add("4164863367");
        team_img.add(R.mipmap.ic_ygt_14);
        team_name.add("乳腺外科");
        team_id.add("4164863374");
        team_img.add(R.mipmap.ic_ygt_15);

        team_name.add("肝胆外科");
        team_id.add("4164716194");
        team_img.add(R.mipmap.ic_ygt_16);

        team_name.add("胃肠外科");
        team_id.add("4164716190");
        team_img.add(R.mipmap.ic_ygt_17);
        team_name.add("骨外科");
        team_id.add("4164650620");
        team_img.add(R.mipmap.ic_ygt_18);

        team_name.add("脊柱外科");
        team_id.add("4193847192");
        team_img.add(R.mipmap.ic_ygt_47);
        team_name.add("整形外科");
        team_id.add("4164863368");
        team_img.add(R.mipmap.ic_ygt_19);

        team_name.add("妇产科");
        team_id.add("4164798095");
        team_img.add(R.mipmap.ic_ygt_20);


        team_name.add("孕期保健科");
        team_id.add("4164716180");
        team_img.add(R.mipmap.ic_ygt_21);

        team_name.add("男科");
        team_id.add("4164650622");
        team_img.add(R.mipmap.ic_ygt_22);

        team_name.add("小儿内科");
        team_id.add("4164716189");
        team_img.add(R.mipmap.ic_ygt_23);
        team_name.add("小儿外科");
        team_id.add("4164716178");
        team_img.add(R.mipmap.ic_ygt_24);
        team_name.add("新生儿科");
        team_id.add("4164716176");
        team_img.add(R.mipmap.ic_ygt_25);
        team_name.add("儿童营养保健科");
        team_id.add("4164716183");
        team_img.add(R.mipmap.ic_ygt_26);

        team_name.add("耳鼻咽喉科");
        team_id.add("4164716182");
        team_img.add(R.mipmap.ic_ygt_27);

        team_name.add("眼科");
        team_id.add("4164650624");
        team_img.add(R.mipmap.ic_ygt_28);

        team_name.add("口腔科");
        team_id.add("4164716195");
        team_img.add(R.mipmap.ic_ygt_29);

        team_name.add("肿瘤内科");
        team_id.add("4164716179");
        team_img.add(R.mipmap.ic_ygt_30);
        team_name.add("肿瘤外科");
        team_id.add("4164798094");
        team_img.add(R.mipmap.ic_ygt_31);
        team_name.add("皮肤性病科");
        team_id.add("4164863373");
        team_img.add(R.mipmap.ic_ygt_32);

        team_name.add("中医科");
        team_id.add("4164863369");
        team_img.add(R.mipmap.ic_ygt_33);
        team_name.add("中西医结合科");
        team_id.add("4164716191");
        team_img.add(R.mipmap.ic_ygt_34);
        team_name.add("肝病科");
        team_id.add("4164863371");
        team_img.add(R.mipmap.ic_ygt_35);
        team_name.add("艾滋病科");
        team_id.add("4164798093");
        team_img.add(R.mipmap.ic_ygt_36);
        team_name.add("结核病科");
        team_id.add("4164798089");
        team_img.add(R.mipmap.ic_ygt_37);
        team_name.add("心理咨询科");
        team_id.add("4164798092");
        team_img.add(R.mipmap.ic_ygt_38);

        team_name.add("疼痛科");
        team_id.add("4164863366");
        team_img.add(R.mipmap.ic_ygt_39);

        team_name.add("麻醉科");
        team_id.add("4164798088");
        team_img.add(R.mipmap.ic_ygt_40);
        team_name.add("急诊科");
        team_id.add("4164650621");
        team_img.add(R.mipmap.ic_ygt_41);

        team_name.add("全科医学科");
        team_id.add("4164716177");
        team_img.add(R.mipmap.ic_ygt_42);
        team_name.add("康复医学科");
        team_id.add("4164863370");
        team_img.add(R.mipmap.ic_ygt_43);
        team_name.add("医学影像科");
        team_id.add("4164716193");
        team_img.add(R.mipmap.ic_ygt_44);
        team_name.add("医学检验科");
        team_id.add("4164863375");
        team_img.add(R.mipmap.ic_ygt_45);
        team_name.add("预防保健科");
        team_id.add("4164716185");
        team_img.add(R.mipmap.ic_ygt_46);
        // This runs last because initList reads the three lists, which are only complete at this
        // point.
        initList();

    }

    /**
     * Clears the three derived lists first, so a second call from onResume rebuilds them instead
     * of appending duplicates. Each call also creates fresh adapters and re-registers both click
     * listeners.
     */
    private void initList() {
        beanList.clear();
        horizontalList.clear();
        joinTeamId.clear();

        for (int i = 0; i < team_name.size(); i++) {
            YiGongTiBean bean = new YiGongTiBean(team_name.get(i), team_id.get(i), team_img.get(i));
            beanList.add(bean);
            // Blocking lookup of the id through the SDK. A null result skips the entry, and
            // otherwise isMyTeam decides whether the group counts as joined.
            Team team1 = NIMClient.getService(TeamService.class).queryTeamBlock(team_id.get(i));//先查查是不是在我的信息表中
            if (team1 != null) {
                if (team1.isMyTeam()) {
                    // The joined strip gets its own bean instance rather than sharing the one
                    // already placed in beanList.
                    YiGongTiBean bean1 = new YiGongTiBean(team_name.get(i), team_id.get(i), team_img.get(i));
                    horizontalList.add(bean1);
                    joinTeamId.add(team_id.get(i));
                }
            }
        }

        // When nothing is joined, for example when all lookups return null and both lists stay
        // empty, the strip is hidden and the placeholder text is shown instead.
        if (horizontalList == null || (horizontalList.size() == 0 && joinTeamId == null) || joinTeamId.size() == 0) {
            listview.setVisibility(View.GONE);
            noText.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.VISIBLE);
            noText.setVisibility(View.GONE);
        }
        // Both adapters are given the live list references, so later add calls on horizontalList
        // and joinTeamId appear after notifyDataSetChanged without rebuilding the adapters.
        joinAdapter = new YiGongTiJoinAdapter(RegisterActivity.this, horizontalList);
        listview.setAdapter(joinAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenChatUtils.chatMyGroup(RegisterActivity.this, horizontalList.get(position).getTeam_id());
            }
        });
        // The catalog adapter gets beanList plus the shared joinTeamId list, and reports row taps
        // through the CallBackSelect passed to setToDoctor.
        adapter = new YigongtiAdapter(RegisterActivity.this, beanList, joinTeamId);
        rlvContent.setAdapter(adapter);
        adapter.setToDoctor(new CallBackSelect() {
            @Override
            public void onClickSelectDoctor(int position) {
                // The position is a catalog index, so the id comes from beanList and not from
                // horizontalList.
                String teamid = beanList.get(position).getTeam_id();
                // With no joined groups at all, the tapped group cannot be joined yet, so a join
                // request is sent without checking contains.
                if (joinTeamId == null || joinTeamId.size() == 0) {
                    // The request runs asynchronously with a null second argument; the result
                    // arrives later through onSuccess, onFailed or onException.
                    NIMClient.getService(TeamService.class).applyJoinTeam(teamid, null).setCallback(new RequestCallback<Team>() {
                        @Override
                        public void onSuccess(Team team) {
                            // The check runs before teamid is added, so it is true only for the
                            // first successful join, which switches the strip on in place of the
                            // placeholder.
                            if (joinTeamId == null || joinTeamId.size() == 0) {
                                listview.setVisibility(View.VISIBLE);
                                noText.setVisibility(View.GONE);
                            }
                            // Appends to both joined lists and refreshes both adapters, so the
                            // strip gains the group and the catalog adapter sees the new id.
                            horizontalList.add(beanList.get(position));
                            joinTeamId.add(teamid);
                            adapter.notifyDataSetChanged();
                            joinAdapter.notifyDataSetChanged();
                            ToastUtils.mytoast(RegisterActivity.this, "加入成功!");
                            // After a successful join the chat for that group opens straight away.
                            OpenChatUtils.chatMyGroup(RegisterActivity.this, teamid);
                        }

                        @Override
                        public void onFailed(int code) {
                            // Codes 808, 809 and 806 each show their own fixed message; any other
                            // code is shown as a number in a generic message.
                            if (code == 808) {
                                ToastUtils.mytoast(RegisterActivity.this, "申请成功，等待验证");
                            } else if (code == 809) {
                                ToastUtils.mytoast(RegisterActivity.this, "已经在群里");
                            } else if (code == 806) {
                                ToastUtils.mytoast(RegisterActivity.this, "群人数已达上限");
                            } else {
                                ToastUtils.mytoast(RegisterActivity.this, "failed, error code =" + code);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                } else {
                    // A group that is already joined opens its chat directly and sends no request.
                    if (joinTeamId.contains(teamid)) {
                        OpenChatUtils.chatMyGroup(RegisterActivity.this, teamid);
                    } else {
                        NIMClient.getService(TeamService.class).applyJoinTeam(teamid, null).setCallback(new RequestCallback<Team>() {
                            @Override
                            public void onSuccess(Team team) {
                                if (joinTeamId == null || joinTeamId.size() == 0) {
                                    listview.setVisibility(View.VISIBLE);
                                    noText.setVisibility(View.GONE);
                                }
                                horizontalList.add(beanList.get(position));
                                joinTeamId.add(teamid);
                                adapter.notifyDataSetChanged();
                                joinAdapter.notifyDataSetChanged();
                                ToastUtils.mytoast(RegisterActivity.this, "加入成功!");
                                OpenChatUtils.chatMyGroup(RegisterActivity.this, teamid);
                            }

                            @Override
                            public void onFailed(int code) {
                                if (code == 808) {
                                    ToastUtils.mytoast(RegisterActivity.this, "申请成功，等待验证");
                                } else if (code == 809) {
                                    ToastUtils.mytoast(RegisterActivity.this, "已经在群里");
                                } else if (code == 806) {
                                    ToastUtils.mytoast(RegisterActivity.this, "群人数已达上限");
                                } else {
                                    ToastUtils.mytoast(RegisterActivity.this, "failed, error code =" + code);
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                    }
                }
                // These refreshes run right after the request is sent, before any result arrives.
                // The onSuccess handlers refresh again once the lists change.
                adapter.notifyDataSetChanged();
                joinAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Only the back arrow is wired here; tapping it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IntentConfig.myHuanzhe is static and shared with the rest of the app. A value of 1
        // triggers a rebuild, and resetting it to 0 stops later resumes from rebuilding until it
        // is set again.
        if (IntentConfig.myHuanzhe == 1) {
            // initList already attaches new adapters, so the null-checked notify calls below only
            // refresh those new instances.
            initList();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (joinAdapter != null) {
                joinAdapter.notifyDataSetChanged();
            }
            IntentConfig.myHuanzhe = 0;
        }

    }
}
