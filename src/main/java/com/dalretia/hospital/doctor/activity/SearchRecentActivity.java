/*
 * Searches the doctor's recent NIM conversations by keyword and lists the matches, in one of two
 * modes set by the "type" intent extra: "P2P" for one-to-one chats or "Team" for group sessions.
 * Submitting a search, by button or Enter, rebuilds the adapter, queries all recent contacts,
 * keeps those whose display title contains the keyword, sorts them sticky-first then newest-first,
 * and renders them. In P2P mode, tapping an item's child view makes sure the contact is a friend,
 * then loads patient details over Volley and opens a dialog for editing the patient's type,
 * comment and tags. Tag changes go to the server and are copied into the NIM friend alias as the
 * comma-joined names held in the shared static DoctorData.selectTags, which several steps clear
 * and rebuild.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.bean.PatientDetailsBean;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Each search replaces items and adapter, while callback, commentId, alias and the dialog view
 * fields persist across searches and dialogs. The mode in type is read once in createView and does
 * not change for the life of the activity.
 */
public class SearchRecentActivity extends BaseActivity {

    /**
     * Keyword input. Its text is copied into et each time a search is submitted, and both query
     * callbacks filter against et.
     */
    @BindView(R.id.et_search_pre)
    EditText et_search;
    @BindView(R.id.rlv_content)
    RecyclerView recyclerView;
    /**
     * Shown in place of the list when a P2P search returns nothing; the team load path never
     * changes its visibility.
     */
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Hidden in Team mode only.
     */
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * Rebuilt by every search around a fresh items list, so results from an earlier search are not
     * merged in.
     */
    private RecentContactAdapter adapter;
    /**
     * Backing list handed to the adapter. Load handlers clear and refill this same object rather
     * than replacing it, because the adapter keeps the reference it was built with.
     */
    private List<RecentContact> items;
    /**
     * Hand-off buffer: the filtered query result sits here until onRecentContactsLoaded copies it
     * into items and sets it back to null.
     */
    private List<RecentContact> loadedRecents;
    /**
     * Team-mode counterpart of loadedRecents, emptied the same way by onRecentContactsLoaded_team.
     */
    private List<RecentContact> loadedRecents_team;
    /**
     * Created only once, by whichever of initCallBack or initCallBack_team runs first, because
     * both return early when it is already set. Since type is fixed per activity, each instance
     * uses only one variant.
     */
    private RecentContactsCallback callback;
    private Map<String, RecentContact> cached;
    private boolean msgLoaded = false;
    /**
     * Bit in RecentContact.getTag(). comp puts contacts with this bit set ahead of all others, and
     * the long-click menu sets or clears it.
     */
    public static final long RECENT_TAG_STICKY = 1; //联系人置顶tag
    /**
     * P2P-mode touch handling. A row click opens the chat through callback, and a click on a child
     * view inside the row starts the patient-details flow.
     */
    private SimpleClickListener<RecentContactAdapter> touchListener = new SimpleClickListener<RecentContactAdapter>() {

        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            if (callback != null) {
                RecentContact recent = adapter.getItem(position);
                callback.onItemClick(recent);
            }
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {

            // The customer id is the contact id with its first five characters dropped, parsed as
            // an integer. For example, a contact id of five prefix characters followed by 42 gives
            // 42. Integer.valueOf throws NumberFormatException if the remainder is not digits.
            RecentContact item = adapter.getItem(position);
            String uid = item.getContactId();
            // A contact who is already a friend goes straight to getPatient. Anyone else is first
            // added with DIRECT_ADD, and getPatient runs only from the success callback; a failed
            // or thrown add does nothing visible.
            if (NIMClient.getService(FriendService.class).isMyFriend(uid)) {
                getPatient(Integer.valueOf(uid.substring(5)), UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()), uid);
            } else {
                VerifyType verifyType = VerifyType.DIRECT_ADD;
                // The string is the note sent with the friend request.
                NIMClient.getService(FriendService.class).addFriend(new AddFriendData(uid, verifyType, "好友请求附言"))
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                getPatient(Integer.valueOf(uid.substring(5)), UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()), uid);
                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
            }

        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }

    };
    /**
     * The patient dialog most recently built by showCodeDialog. Its close controls and the chat
     * button dismiss it.
     */
    private Dialog dialogCode;
    /**
     * Server id of the patient's comment, with 0 meaning none yet. It is read when save is tapped,
     * so a first save sends 0, and a successful save stores the id the server returns so later
     * saves send that id instead.
     */
    private int commentId = 0;
    /**
     * Points into the dialog built last. getAllTags and managerData write to these views when
     * their responses arrive, so they must be assigned by showCodeDialog before those calls.
     */
    private LinearLayout rl_symptom;
    private TextView tv_nodata;
    /**
     * 12dp converted to pixels. Tag chips get this as horizontal gap and padding, and half of it
     * as vertical gap.
     */
    private int spacing = Uiutils.dip2px(12);
    /**
     * The patient's current tags from the details response. postCreateTags can append to this same
     * list object, because createDialog receives it via result.getTags().
     */
    private List<PatientDetailsBean.ResultBean.TagsBean> tags;
    //是否更新Alias标识
    private int alias = 0;
    private UserInfoObserver userInfoObserver;
    /**
     * Team-mode touch handling. A row click opens the session through callback and then stores the
     * contact id in IntentConfig.recentID.
     */
    private SimpleClickListener<RecentContactAdapter> touchListener_team = new SimpleClickListener<RecentContactAdapter>() {

        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            if (callback != null) {
                RecentContact recent = adapter.getItem(position);
                callback.onItemClick(recent);
                IntentConfig.recentID = recent.getContactId();
            }
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }

    };

    /**
     * The back icon finishes the activity. The search button hides the keyboard, reads the
     * keyword, and for a non-empty keyword rebuilds the list for the current mode and queries it;
     * an empty keyword only shows a toast.
     */
    @OnClick({R.id.iv_back_pre, R.id.tv_search_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                et = et_search.getText().toString();
                if (et == null || et.isEmpty()) {
                    ToastUtils.mytoast(this, "请输入关键字!");
                    return;
                }
                // Any type other than "P2P" or "Team" makes a search do nothing.
                if (type.equals("P2P")) {
                    initMessageList();
                    requestMessages(true);
                } else if (type.equals("Team")) {
                    initMessageList_team();
                    requestMessages_team(true);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_recent;
    }

    /**
     * Mode string from the "type" intent extra. It selects which init, query, callback and touch
     * listener a search uses.
     */
    private String type;
    /**
     * uid of the patient whose dialog was opened last, stored by showCodeDialog.
     */
    private String id;

    /**
     * Sets a light status bar and reads the mode. In Team mode it swaps the search hint and hides
     * tvHint, then installs an Enter-key listener that repeats the search button's steps.
     */
    @Override
    public void createView(View contentView, Bundle savedInstanceState) {
        //修改状态栏字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("Team")) {

            et_search.setHint("请输入会诊室或圈子名称进行查找");
            tvHint.setVisibility(View.GONE);
        }
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key code is tested. Returning false at the end leaves the key event to
                // the EditText's own handling.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    hideSoftKey();
                    et = et_search.getText().toString();
                    if (et == null || et.isEmpty()) {
                        ToastUtils.mytoast(SearchRecentActivity.this, "请输入关键字!");
                        return false;
                    }
                    if (type.equals("P2P")) {
                        initMessageList();
                        requestMessages(true);
                    } else if (type.equals("Team")) {
                        initMessageList_team();
                        requestMessages_team(true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Prepares the list for a P2P search: new items and adapter, the P2P callback, a vertical
     * layout and over-scroll. The touch listener is removed before being added so repeated
     * searches on the same RecyclerView do not register it more than once.
     */
    private void initMessageList() {
        items = new ArrayList<>();
        cached = new HashMap<>(3);
        adapter = new RecentContactAdapter(recyclerView, items);
        initCallBack();
        adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.addOnItemTouchListener(touchListener);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // 会话窗口的dropView
        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropBegin() {
                touchListener.setShouldDetectGesture(false);
            }

            @Override
            public void onDropEnd() {
                touchListener.setShouldDetectGesture(true);
            }
        });
    }

    private String et;

    /**
     * Asynchronously loads all recent contacts from NIM, removes non-matching ones in place from
     * the returned list, and passes the rest to onRecentContactsLoaded.
     */
    private void requestMessages(boolean delay) {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // On a failed query or a null list the method returns early, so the screen
                        // keeps whatever it showed before this search.
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }
                        // Walks from the end so that removing the current element does not shift
                        // elements not yet visited.
                        for(int i=recents.size()-1;i >=0;i--) {
                            RecentContact recentContact = recents.get(i);
                            // The match is a case-sensitive substring test of the display title
                            // against et. For example, keyword "张" keeps a contact titled "张三" and
                            // drops "李四".
                            String name = UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
                            // Team sessions, plus two fixed contact ids, are removed from every
                            // P2P result whatever their title.
                            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                                recents.remove(recentContact);
                            }else if (recentContact.getContactId().equals("dahm_0")) {
                                recents.remove(recentContact);
                            } else if (recentContact.getContactId().equals("dahm_96")) {
                                recents.remove(recentContact);
                            }
                            else if (!name.contains(et)) {
                                recents.remove(recentContact);
                            }
                        }
                        loadedRecents = recents;
                        onRecentContactsLoaded();
                    }

                });
    }

    /**
     * **************************** 排序 ***********************************
     */

    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

        // The sticky bits are masked to 0 or 1, so their difference is -1, 0 or 1, and a positive
        // value means only o1 is sticky, so o1 comes first. When both are sticky or neither is,
        // the larger time comes first: times 2000 and 1000 give 1000, hence -1, so the newer o1
        // sorts ahead.
        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // 先比较置顶tag
            long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };

    /**
     * 最近联系人列表加载完成
     */
    private void onRecentContactsLoaded() {
        // The empty check runs on the buffer before it is copied, so zero matches hides the list
        // and shows tvNoData.
        if (loadedRecents == null || loadedRecents.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        // Cleared and refilled in place because the adapter built in initMessageList holds this
        // exact list.
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            // The buffer is released once copied; items now owns the data.
            loadedRecents = null;
        }
        // Passing true also recomputes the unread total for the new result set.
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * 刷新消息列表
     */
    private void refreshMessages(boolean unreadChanged) {
        // Sorting happens before the notify so the adapter redraws rows already in
        // sticky-then-time order.
        sortRecentContacts(items);
        notifyDataSetChanged();

        if (unreadChanged) {

            // 累加所有最近联系人的未读消息数
            int unreadNum = 0;
            // Sums unread counts over the displayed matches only, not over all conversations. For
            // example, rows with 2 and 3 unread give 5, which goes to the callback and to
            // Badger.updateBadgerCount.
            for (RecentContact item : items) {
                unreadNum += item.getUnreadCount();
            }

            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }
            Badger.updateBadgerCount(unreadNum);
        }
    }

    /**
     * P2P-mode callback. A Team row opens the team session. A P2P row first stores its numeric id,
     * which is the contact id after its first five characters, in IntentConfig.otherPartyID, so
     * the value is set before the chat screen opens. Digest hooks return null and the load and
     * unread hooks do nothing.
     */
    private void initCallBack() {
        if (callback != null) {
            return;
        }
        callback = new RecentContactsCallback() {
            @Override
            public void onItemClick(RecentContact recent) {
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(SearchRecentActivity.this, recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    IntentConfig.otherPartyID = Integer.valueOf(recent.getContactId().substring(5));
                    NimUIKit.startP2PSession(SearchRecentActivity.this, recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }
        };
    }

    /**
     * Redraws every row. This is also called from the @-message marker after a result arrives
     * later.
     */
    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        if (items.isEmpty() && msgLoaded) {
        }
    }

    /**
     * 排序
     *
     * @param list
     */
    private void sortRecentContacts(List<RecentContact> list) {
        // An empty list returns early. Collections.sort is stable, so contacts that compare equal
        // keep their query order.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * Builds the patient dialog from a details result. A null result gives a "no data" toast and
     * no dialog. The dialog is shown first, and its content view is set at the end through
     * window.setContentView, after every listener is wired. requestWindowFeature is called before
     * that content is set, as Android requires.
     */
    private void showCodeDialog(String name, String uid, PatientDetailsBean.ResultBean result) {
        if (result == null) {
            ToastUtils.mytoast(this, "暂无数据");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.alert_biaozhu, null);
        dialogCode = new Dialog(this);
        Window window = dialogCode.getWindow();
        //将背景变为透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        //去掉title
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close it. Each explicit close control also clears
        // DoctorData.selectTags.
        dialogCode.setCanceledOnTouchOutside(false);
        dialogCode.show();

        RoundedImageView riv_doctor_avatar = (RoundedImageView) view.findViewById(R.id.riv_doctor_avatar);
        TextView tv_doctor_name = (TextView) view.findViewById(R.id.doctor_name);
        TextView tv_vip = (TextView) view.findViewById(R.id.tv_vip);
        TextView tv_hospital_name = (TextView) view.findViewById(R.id.tv_hospital_name);
        RelativeLayout rl_updata = (RelativeLayout) view.findViewById(R.id.rl_updata);
        ImageView iv_source1 = (ImageView) view.findViewById(R.id.iv_source1);
        ImageView iv_source2 = (ImageView) view.findViewById(R.id.iv_source2);
        rl_symptom = (LinearLayout) view.findViewById(R.id.rl_symptom);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        ImageView iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        RelativeLayout rl_save = (RelativeLayout) view.findViewById(R.id.rl_save);
        EditText et_biaozhu = (EditText) view.findViewById(R.id.et_biaozhu);
        FrameLayout iv_close = (FrameLayout) view.findViewById(R.id.iv_close);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) view.findViewById(R.id.tv_define);
        // Stores the patient's tags and uid, then requests all of the doctor's tags. When that
        // reply arrives, managerData highlights the ones this patient already has.
        tags = result.getTags();
        id = uid;
        getAllTags(uid, tags);
        // The avatar is requested only for a non-empty URL, with disk caching off and the default
        // head icon on error; otherwise the layout's image is left unchanged.
        if (result.getPhotoUrl() != null && !result.getPhotoUrl().isEmpty()) {
            Glide.with(this)
                    .load(HttpUtils.PIC_ADRESS + result.getPhotoUrl())
                    .apply(new RequestOptions().error(R.drawable.me_head_icon)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(riv_doctor_avatar);
        }
        // Header reads name, sex and age joined by underscores, followed by the age unit.
        tv_doctor_name.setText(result.getLoginName() + "_" + result.getSex() + "_" + result.getAge() + "岁");
        tv_vip.setText("地区：" + result.getLocal());
        String registerDate = result.getRegisterDate();
        // Keeps only the part before the first space, so a date-and-time value shows just its date
        // part; a value without a space is shown whole.
        if (registerDate.contains(" ")) {
            tv_hospital_name.setText("上线日期：" + registerDate.substring(0, registerDate.indexOf(" ")));
        } else
            tv_hospital_name.setText("上线日期：" + registerDate);
        // Type "1" marks the first source icon; any other value marks the second. Neither icon is
        // explicitly reset here, so the unmarked one keeps its layout image.
        if (result.getType().equals("1")) {
            iv_source1.setImageResource(R.drawable.ic_select);
        } else {
            iv_source2.setImageResource(R.drawable.ic_select);
        }
        String comment = result.getComment();
        if (comment != null && !comment.isEmpty()) {
            et_biaozhu.setText(comment);
        } else {
            et_biaozhu.setHint("请输入");
        }
        // A non-positive server value is normalised to 0, the value that makes the next save
        // create a comment.
        if (result.getCommentId() > 0) {
            commentId = result.getCommentId();
        } else {
            commentId = 0;
        }
        // Tapping an icon swaps the two images at once and sends the new type, "1" or "2", for the
        // id taken from uid after its first five characters.
        iv_source1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_source1.setImageResource(R.drawable.ic_select);
                iv_source2.setImageResource(R.drawable.ic_noselect);
                setType(uid.substring(5), "1");
            }
        });
        iv_source2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_source2.setImageResource(R.drawable.ic_select);
                iv_source1.setImageResource(R.drawable.ic_noselect);
                setType(uid.substring(5), "2");
            }
        });
        // Closes the dialog, clears the shared selection and opens the tag manager with patient id
        // extra 0.
        rl_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
                Intent intent = new Intent(SearchRecentActivity.this, BiaozhuManageActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, 0);
                startActivity(intent);
            }
        });
        // Opens the new-tag dialog, which reuses this patient's tag list so a new tag can be
        // appended to it.
        iv_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog(uid, result.getTags());
            }
        });
        // Save sends the current text and reads the commentId field at tap time, so an id stored
        // by an earlier save in this dialog is reused.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postAddPatientComment(uid.substring(5), et_biaozhu.getText().toString(), commentId, et_biaozhu);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });
        // A tap on ll closes the dialog exactly like the close icon and cancel do.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });
        // Confirm opens the P2P chat after setting IntentConfig.otherPartyID. Unlike the close
        // controls, it does not clear DoctorData.selectTags; getPatient clears it before the next
        // dialog.
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentConfig.otherPartyID = Integer.valueOf(uid.substring(5));
                NimUIKit.startP2PSession(SearchRecentActivity.this, uid);
                dialogCode.dismiss();
            }
        });
        window.setContentView(view);
    }

    /**
     * Clears the shared tag selection, shows the loading dialog and GETs patient details for this
     * doctor and customer. errcode 0 opens showCodeDialog with the result. Any other response
     * toasts its code and message, and a null response does nothing beyond hiding the loader.
     */
    private void getPatient(int customerId, String name, String uid) {
        DoctorData.selectTags.clear();
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v3/getPatientDetails/" + "?doctorId=" + SPUtil.getDId() + "&customerId=" + customerId;
        GsonRequest<PatientDetailsBean> gsonRequest = new GsonRequest<PatientDetailsBean>(Request.Method.GET, url,
                PatientDetailsBean.class, null,
                new Response.Listener<PatientDetailsBean>() {
                    @Override
                    public void onResponse(PatientDetailsBean response) {
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            showCodeDialog(name, uid, response.getResult());
                        } else if (response != null) {
                            ToastUtils.mytoast(SearchRecentActivity.this, response.getErrcode() + response.getErrmsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String errorInfo = error.toString();
                        // VolleyError's toString includes its class name, so this substring test
                        // separates Volley's NoConnectionError from every other failure, which is
                        // reported as a server error.
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }


                });
        // Volley delivers both listeners on the main thread, which is why they can touch views
        // directly.
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    /**
     * 上传患者备注
     *
     * @param customerId 患者id
     * @param comment    备注内容
     * @param commentId  备注ID
     */
    public void postAddPatientComment(String customerId, String comment, int commentId, EditText et_biaozhu) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.AddPatientComment;
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("comment", comment);
        params.put("commentId", commentId);
        params.put("doctorId", SPUtil.getDId());
        GsonRequest<SignRootBean> gsonRequest = new GsonRequest<SignRootBean>(Request.Method.POST, url,
                SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {
                    @Override
                    public void onResponse(SignRootBean response) {
                        dismissLoadDialog_circle();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(SearchRecentActivity.this, "保存成功");
                                // Qualified with SearchRecentActivity.this because the commentId
                                // parameter shadows the field.
                                SearchRecentActivity.this.commentId = response.getResult();
                                //隐藏键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_biaozhu.getWindowToken(), 0);
                                }
                            } else {
                                ToastUtils.mytoast(SearchRecentActivity.this, response.getErrcode() + response.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    /**
     * GETs the type change and reports the result in a toast. The caller has already swapped the
     * icons, and nothing here changes them back on failure.
     */
    private void setType(String customerId, String type) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/setType/" + "?doctorId=" + SPUtil.getDId() + "&customerId=" + customerId + "&type=" + type;
        GsonRequest<PatientDetailsBean> gsonRequest = new GsonRequest<PatientDetailsBean>(Request.Method.GET, url,
                PatientDetailsBean.class, null,
                new Response.Listener<PatientDetailsBean>() {
                    @Override
                    public void onResponse(PatientDetailsBean response) {
                        dismissLoadDialog_circle();
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(SearchRecentActivity.this, "设置成功");
                        } else if (response != null) {
                            ToastUtils.mytoast(SearchRecentActivity.this, response.getErrcode() + response.getErrmsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }

                });
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    //标签
    private void createDialog(String uid, List<PatientDetailsBean.ResultBean.TagsBean> tags) {

        // Second dialog for naming a new tag. Confirm sends the text and closes immediately
        // without waiting for the reply, and cancel just closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_biaozhu2, null);
        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        //将背景变为透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        //去掉title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        EditText et_biaozhu = (EditText) view.findViewById(R.id.et_biaozhu);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) view.findViewById(R.id.tv_define);
        tv_text.setText("新建标签");
        et_biaozhu.setHint("请输入10字以内");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送创建
                postCreateTags(et_biaozhu.getText().toString(), uid, tags);
                dialog.dismiss();
            }
        });
        window.setContentView(view);
    }

    /**
     * An empty name stops with a toast. On success, the new tag is built from the doctor id, the
     * server's tag id and the name and appended to the patient's list. The method then sets alias
     * to 1, clears the shared selection, attaches the tag to the patient, and reloads all tags so
     * the chips redraw.
     */
    public void postCreateTags(String tagName, String uid, List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(this, "请输入标签内容");
            return;
        }
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.CreateBiaozhuUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", SPUtil.getDId());
        params.put("tagName", tagName);
        GsonRequest<SignRootBean> gsonRequest = new GsonRequest<SignRootBean>(Request.Method.POST, url,
                SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {
                    @Override
                    public void onResponse(SignRootBean response) {
                        dismissLoadDialog_circle();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(SearchRecentActivity.this, "创建成功");
                                // When the patient had no tag list, a new one is used, so only
                                // this tag counts as selected on reload.
                                List<PatientDetailsBean.ResultBean.TagsBean> patientTags = tags != null ? tags : new ArrayList<PatientDetailsBean.ResultBean.TagsBean>();
                                patientTags.add(new PatientDetailsBean.ResultBean.TagsBean(SPUtil.getDId(), response.getResult(), tagName));
                                alias = 1;
                                // Cleared so the managerData pass that getAllTags triggers
                                // rebuilds the names from patientTags without duplicates.
                                DoctorData.selectTags.clear();
                                //发送添加标签
                                postAddPatientTags(uid.substring(5), 0, response.getResult(), tagName);
                                getAllTags(uid, patientTags);

                            } else {
                                ToastUtils.mytoast(SearchRecentActivity.this, response.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    /**
     * GETs every tag this doctor owns, with no loading dialog. errcode 0 shows the chip area and
     * rebuilds the chips, and DataCommon.SysEmpty shows the no-data text instead. Other codes and
     * a null response change nothing.
     */
    public void getAllTags(String uid, List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<AllTagsBean> gsonRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, url,
                AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                tv_nodata.setVisibility(View.GONE);
                                rl_symptom.setVisibility(View.VISIBLE);
                                managerData(response.getResult(), uid, tags);
                            } else if (response.getErrcode() == DataCommon.SysEmpty) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                rl_symptom.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    /**
     * Rebuilds the chip area from scratch: one chip per doctor tag, in server order. A chip is
     * drawn selected, and its name added to DoctorData.selectTags, when its tag id is among the
     * patient's tag ids. All other chips are drawn gray.
     */
    private void managerData(List<AllTagsBean.ResultBean> tag, String uid, List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        if (tag == null) {
            return;
        }
        List<Integer> listId = new ArrayList<>();
        List<String> listName = new ArrayList<>();
        List<Integer> listM = new ArrayList<>();
        final ArrayList<TextView> listTV = new ArrayList<>();
        final FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        // Old chips are removed so a reload after creating a tag replaces the area instead of
        // stacking a second flow layout.
        rl_symptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        if (tag != null && tag.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            rl_symptom.setVisibility(View.VISIBLE);
            for (int i = 0; i < tag.size(); i++) {
                String content = tag.get(i).getTagName();
                TextView childView = (TextView) View.inflate(this, R.layout.item_diagnosis, null);
                final TextView tv_diagnosis = (TextView) childView.findViewById(R.id.tv_diagnosis);

                listId.add(tag.get(i).getTagId());
                listName.add(tag.get(i).getTagName());
                // listM gathers the patient's tag ids, and the selection test checks whether the
                // id of doctor tag i is among them.
                if (tags != null && tags.size() != 0) {
                    for (int m = 0; m < tags.size(); m++) {
                        listM.add(tags.get(m).getTagId());
                    }
                    if (listM.contains(listId.get(i))) {
                        tv_diagnosis.setTextColor(getResources().getColor(R.color.white));
                        tv_diagnosis.setBackgroundResource(R.drawable.corner_have);
                        DoctorData.selectTags.add(listName.get(i));
                        // After a tag is created, each selected chip joins the names selected so
                        // far with commas, for example ["A","B"] gives "A,B", and writes that as
                        // the friend alias of uid. A successful write toasts and resets the flag
                        // to 0.
                        if (alias == 1) {
                            StringBuffer str = new StringBuffer();
                            for (int j = 0; j < DoctorData.selectTags.size(); j++) {
                                if (j == 0) {
                                    str.append(DoctorData.selectTags.get(j));
                                } else {
                                    str.append(",").append(DoctorData.selectTags.get(j));
                                }
                            }
                            // This local alias shadows the int field, hence
                            // SearchRecentActivity.this.alias in the callback.
                            String alias = str.toString();
                            Map<FriendFieldEnum, Object> param = new HashMap<>();
                            param.put(FriendFieldEnum.ALIAS, alias);
                            NIMClient.getService(FriendService.class).updateFriendFields(uid, param).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    ToastUtils.mytoast(SearchRecentActivity.this, "添加成功");
                                    //设置完之后变成0
                                    SearchRecentActivity.this.alias = 0;
                                }

                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                        }
                    } else {
                        tv_diagnosis.setTextColor(getResources().getColor(R.color.textSix));
                        tv_diagnosis.setBackgroundResource(R.drawable.corner_gray);
                    }
                } else {
                    tv_diagnosis.setTextColor(getResources().getColor(R.color.textSix));
                    tv_diagnosis.setBackgroundResource(R.drawable.corner_gray);
                }
                tv_diagnosis.setTextSize(12);
                tv_diagnosis.setText(content);
                listTV.add(childView);
                flowLayout.addView(childView);
            }
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
            rl_symptom.setVisibility(View.GONE);
        }
        // Listeners are attached after every chip exists so child i lines up with tag.get(i).
        addSelectTouchs(flowLayout, listTV, tag, uid);
        rl_symptom.addView(flowLayout);
    }

    /**
     * Child i maps to tag.get(i) because managerData added exactly one chip per tag in list order.
     * A tap decides by tag name: a selected name turns the chip gray, drops the name and calls the
     * delete endpoint; otherwise it highlights the chip, adds the name and calls the add endpoint.
     * The chip changes before the server replies.
     */
    private void addSelectTouchs(FlowLayout flowLayout, ArrayList<TextView> tvList, List<AllTagsBean.ResultBean> tag, String uid) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView selectTv = (TextView) flowLayout.getChildAt(i);
            final int finalI = i;
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (DoctorData.selectTags.contains(tag.get(finalI).getTagName())) {

                        selectTv.setTextColor(getResources().getColor(R.color.textSix));
                        selectTv.setBackgroundResource(R.drawable.corner_gray);
                        DoctorData.selectTags.remove(tag.get(finalI).getTagName());
                        //掉取消标签接口
                        getDeletePatientTag(tag.get(finalI).getTagId(), uid.substring(5));
                    } else {
                        selectTv.setTextColor(getResources().getColor(R.color.white));
                        selectTv.setBackgroundResource(R.drawable.corner_have);
                        DoctorData.selectTags.add(tag.get(finalI).getTagName());
                        //掉用添加标签接口
                        postAddPatientTags(uid.substring(5), 0, tag.get(finalI).getTagId(), tag.get(finalI).getTagName());
                    }
                }
            });
        }
    }

    /**
     * An empty name stops with a toast. Otherwise it POSTs the customer id, patient id, tag id and
     * name. On errcode 0 it joins DoctorData.selectTags with commas and stores that as the friend
     * alias of DataCommon.YunXin followed by customerId. The caller updates selectTags before this
     * runs, so the alias already includes the new name.
     */
    public void postAddPatientTags(String customerId, int patientId, int tagId, String tagName) {
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(this, "请输入标签内容");
            return;
        }
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.AddPatientTagUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("patientId", patientId);
        params.put("tagId", tagId);
        params.put("tagName", tagName);

        GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.POST, url,
                LoginRootBean.class, params,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean response) {
                        dismissLoadDialog_circle();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                StringBuffer str = new StringBuffer();
                                for (int i = 0; i < DoctorData.selectTags.size(); i++) {
                                    if (i == 0) {
                                        str.append(DoctorData.selectTags.get(i));
                                    } else {
                                        str.append(",").append(DoctorData.selectTags.get(i));
                                    }
                                }
                                String alias = str.toString();
                                Map<FriendFieldEnum, Object> param = new HashMap<>();
                                param.put(FriendFieldEnum.ALIAS, alias);
                                NIMClient.getService(FriendService.class).updateFriendFields(DataCommon.YunXin + customerId, param).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        ToastUtils.mytoast(SearchRecentActivity.this, "添加成功");
                                    }

                                    @Override
                                    public void onFailed(int code) {

                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                            } else {
                                ToastUtils.mytoast(SearchRecentActivity.this, response.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    /**
     * GETs removal of a tag with patientId fixed to 0. On errcode 0 it rewrites the friend alias
     * from DoctorData.selectTags. The caller has already removed the tag's name from that list, so
     * the alias holds only the remaining names; with none left, it becomes the empty join.
     */
    public void getDeletePatientTag(int tagId, String customerId) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.DeletePatientTagUrl + "?tagId=" + tagId + "&patientId=0" + "&customerId=" + customerId;
        GsonRequest<AllTagsBean> gsonRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, url,
                AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean response) {
                        dismissLoadDialog_circle();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                StringBuffer str = new StringBuffer();
                                for (int i = 0; i < DoctorData.selectTags.size(); i++) {
                                    if (i == 0) {
                                        str.append(DoctorData.selectTags.get(i));
                                    } else {
                                        str.append(",").append(DoctorData.selectTags.get(i));
                                    }
                                }
                                String alias = str.toString();
                                Map<FriendFieldEnum, Object> param = new HashMap<>();
                                param.put(FriendFieldEnum.ALIAS, alias);
                                NIMClient.getService(FriendService.class).updateFriendFields(DataCommon.YunXin + customerId, param).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        ToastUtils.mytoast(SearchRecentActivity.this, "取消成功");
                                    }

                                    @Override
                                    public void onFailed(int code) {

                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                            } else {
                                ToastUtils.mytoast(SearchRecentActivity.this, response.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SearchRecentActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        DoctorApplication.getRequestQueue(this).add(gsonRequest);
    }

    /**
     * Team-mode twin of initMessageList. It uses the team callback and touchListener_team, and
     * removes that listener before adding it so repeated searches do not register it twice.
     */
    private void initMessageList_team() {
        items = new ArrayList<>();

        cached = new HashMap<>(3);

        adapter = new RecentContactAdapter(recyclerView, items);

        initCallBack_team();
        adapter.setCallback(callback);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchRecentActivity.this));
        recyclerView.removeOnItemTouchListener(touchListener_team);
        recyclerView.addOnItemTouchListener(touchListener_team);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // 会话窗口的dropView
        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropBegin() {
                touchListener_team.setShouldDetectGesture(false);
            }

            @Override
            public void onDropEnd() {
                touchListener_team.setShouldDetectGesture(true);
            }
        });
    }

    /**
     * Team-mode callback. Team rows open through OpenChatUtils.chatMyTeam, and P2P rows open a P2P
     * session without setting IntentConfig.otherPartyID. The remaining hooks match the P2P
     * variant.
     */
    private void initCallBack_team() {
        if (callback != null) {
            return;
        }
        callback = new RecentContactsCallback() {
            @Override
            public void onItemClick(RecentContact recent) {
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    OpenChatUtils.chatMyTeam(SearchRecentActivity.this, recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(SearchRecentActivity.this, recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }
        };
    }

    /**
     * Same query as requestMessages, but it drops P2P sessions and keeps every other session type
     * whose title contains the keyword; no contact ids are excluded here. Team sessions left in
     * the list are then checked for unread @ messages before the list is shown.
     */
    private void requestMessages_team(boolean delay) {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }
                        for (int i = recents.size() - 1; i >= 0; i--) {
                            RecentContact recentContact = recents.get(i);
                            String name = UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
                            if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                                recents.remove(recentContact);
                            } else if (!name.contains(et)) {
                                recents.remove(recentContact);
                            }
                        }
                        loadedRecents_team = recents;
                        // updateOfflineContactAited returns at once for sessions without unread
                        // messages. For the rest it finishes asynchronously, usually after the
                        // list below is already shown, and redraws then.
                        for (RecentContact r : loadedRecents_team) {
                            if (r.getSessionType() == SessionTypeEnum.Team) {
                                updateOfflineContactAited(r);
                            }
                        }
                        onRecentContactsLoaded_team();
                    }
                });
    }

    /**
     * Copies the team buffer into items and refreshes like onRecentContactsLoaded, but leaves the
     * no-data view and list visibility as they are.
     */
    private void onRecentContactsLoaded_team() {
        items.clear();
        if (loadedRecents_team != null) {
            items.addAll(loadedRecents_team);
            loadedRecents_team = null;
        }
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * Row menu with three actions. Delete removes the contact and its local history, drops the row
     * and recounts unread. Sticky flips RECENT_TAG_STICKY, saves the contact and re-sorts. The
     * third deletes the roaming contact on the server only and toasts the outcome.
     */
    private void showLongClickMenu(final RecentContact recent, final int position) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                adapter.remove(position);
                // true because the removed row's unread count must leave the total.
                refreshMessages(true);
            }
        });
        alertDialog.addItem(getString(CommonUtil.isTagSet(recent, RECENT_TAG_STICKY) ? R.string.main_msg_list_clear_sticky_on_top : R.string.main_msg_list_sticky_on_top), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                if (CommonUtil.isTagSet(recent, RECENT_TAG_STICKY)) {
                    CommonUtil.removeTag(recent, RECENT_TAG_STICKY);
                } else {
                    CommonUtil.addTag(recent, RECENT_TAG_STICKY);
                }
                NIMClient.getService(MsgService.class).updateRecent(recent);
                // false because the sticky flag does not change unread counts; the re-sort moves
                // the row.
                refreshMessages(false);
            }
        });
        alertDialog.addItem("删除该聊天（仅服务器）", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteRoamingRecentContact(recent.getContactId(), recent.getSessionType())
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                ToastHelper.showToast(SearchRecentActivity.this, "delete success");

                            }

                            @Override
                            public void onFailed(int code) {
                                ToastHelper.showToast(SearchRecentActivity.this, "delete failed, code:" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
            }
        });
        alertDialog.show();
    }

    /**
     * 查找群会话未读消息中的@消息并标记到最近联系人
     *
     * @param recentContact
     */
    private void updateOfflineContactAited(final RecentContact recentContact) {
        // Only team sessions with at least one unread message can hold unseen @ messages, so all
        // other cases return.
        if (recentContact == null || recentContact.getSessionType() != SessionTypeEnum.Team || recentContact.getUnreadCount() <= 0) {
            return;
        }
        List<String> uuids = new ArrayList<>(1);
        uuids.add(recentContact.getRecentMessageId());
        // Blocking lookup of the session's latest message by its uuid; if it is not stored locally
        // there is no anchor and nothing is marked.
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs == null || msgs.size() < 1) {
            return;
        }
        final IMMessage anchorMsg = msgs.get(0);

        // 查未读消息
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchorMsg, QueryDirectionEnum.QUERY_OLD, recentContact.getUnreadCount() - 1, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS || result == null) {
                            return;
                        }
                        result.add(0, anchorMsg); // 最近消息也要考虑

                        // The set is created only when a first @ message is found, so with none,
                        // the contact is not marked and no redraw happens.
                        Set<IMMessage> messages = null;
                        for (IMMessage msg : result) {
                            if (TeamMemberAitHelper.isAitMessage(msg)) {
                                if (messages == null) {
                                    messages = new HashSet<>();
                                }
                                messages.add(msg);
                            }
                        }
                        if (messages != null) {
                            // Marks the contact with the found @ messages, then redraws so the row
                            // can show it.
                            TeamMemberAitHelper.setRecentContactAited(recentContact, messages);
                            notifyDataSetChanged();
                        }

                    }
                });
    }

}
