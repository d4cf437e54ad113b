package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能：消息（最近会话列表），点击打开单聊或群聊
 */
public class MyChattingActivity extends BaseActivity {

    public static final long RECENT_TAG_STICKY = 1; //联系人置顶tag

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactAdapter adapter;
    private RecentContactsCallback callback;

    private SimpleClickListener<RecentContactAdapter> touchListener = new SimpleClickListener<RecentContactAdapter>() {

        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            callback.onItemClick(adapter.getItem(position));
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
            showLongClickMenu(adapter.getItem(position));
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {
            callback.onItemClick(adapter.getItem(position));
        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_chatting;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("消息");
        tvNoData.setText("暂无消息");
        initCallBack();
        adapter = new RecentContactAdapter(rlvContent, items);
        adapter.setCallback(callback);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setAdapter(adapter);
        rlvContent.addOnItemTouchListener(touchListener);
        registerObservers(true);
        requestMessages();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void initCallBack() {
        callback = new RecentContactsCallback() {
            @Override
            public void onItemClick(RecentContact recent) {
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    OpenChatUtils.chatMyTeam(MyChattingActivity.this, recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    String account = recent.getContactId();
                    String id = account.startsWith(DataCommon.YunXin) ? account.substring(DataCommon.YunXin.length()) : "";
                    if (TextUtils.isDigitsOnly(id) && !id.isEmpty()) {
                        IntentConfig.otherPartyID = Integer.parseInt(id);
                    }
                    IntentConfig.otherPartyName = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
                    NimUIKit.startP2PSession(MyChattingActivity.this, account);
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

    private void requestMessages() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (code != ResponseCode.RES_SUCCESS || recents == null || isFinishing()) {
                            return;
                        }
                        items.clear();
                        items.addAll(recents);
                        refreshMessages();
                    }
                });
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(messageObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
    }

    //最近会话变化（新消息、未读数、置顶）
    private Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            for (RecentContact recent : recentContacts) {
                int index = indexOf(recent.getContactId(), recent.getSessionType());
                if (index >= 0) {
                    items.set(index, recent);
                } else {
                    items.add(recent);
                }
            }
            refreshMessages();
        }
    };

    private Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            int index = indexOf(recentContact.getContactId(), recentContact.getSessionType());
            if (index >= 0) {
                items.remove(index);
                refreshMessages();
            }
        }
    };

    private int indexOf(String contactId, SessionTypeEnum sessionType) {
        for (int i = 0; i < items.size(); i++) {
            RecentContact item = items.get(i);
            if (item.getSessionType() == sessionType && TextUtils.equals(item.getContactId(), contactId)) {
                return i;
            }
        }
        return -1;
    }

    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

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

    private void refreshMessages() {
        Collections.sort(items, comp);
        adapter.notifyDataSetChanged();
        rlvContent.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showLongClickMenu(final RecentContact recent) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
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
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }
}
