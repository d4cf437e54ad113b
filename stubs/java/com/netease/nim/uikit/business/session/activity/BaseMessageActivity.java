// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话界面（单聊和群聊），界面用代码搭建：标题栏（返回、标题、定制的按钮）、消息列表、操作按钮、输入框和发送按钮。
 * 消息按注册的 ViewHolder 显示（见 NimUIKit.registerMsgItemViewHolder），操作按钮为 SessionCustomization.actions，
 * 点击调用其 onClick()，它们发起的界面返回时转给其 onActivityResult()。
 * <p>
 * Intent extras：
 * <ul>
 * <li>{@link #EXTRA_ACCOUNT} String：会话 id（对方账号或群 id）</li>
 * <li>{@link #EXTRA_TYPE} SessionTypeEnum：P2P 或 Team</li>
 * <li>{@link #EXTRA_CUSTOMIZATION} String：{@link #registerCustomization} 返回的定制 key；没有时用 NimUIKit 设置的通用定制</li>
 * <li>{@link #EXTRA_BACK_TO_CLASS} Class：按返回键后打开的界面，可为空</li>
 * <li>{@link #EXTRA_ANCHOR} String：打开后定位到的消息 uuid，可为空</li>
 * </ul>
 * 子类（应用自己的会话界面）用 {@link #makeIntent} 带上自己的类启动，或直接用 {@link #start}。
 */
public class BaseMessageActivity extends Activity implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String EXTRA_BACK_TO_CLASS = "backToClass";
    public static final String EXTRA_ANCHOR = "anchor";

    private static final Map<String, SessionCustomization> customizations = new HashMap<>();
    private static int customizationSeq;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected Class<? extends Activity> backToClass;
    /** 交给操作按钮的会话上下文 */
    protected Container container;

    protected LinearLayout rootView;
    protected TextView titleView;
    protected LinearLayout titleBar;
    protected ScrollView scrollView;
    /**
     * Each message gets its own child view, with no recycling as in the UIKit's RecyclerView list.
     * Child i always matches items.get(i), which refreshMessage() and scrollTo() depend on.
     */
    protected LinearLayout messageListView;
    protected LinearLayout actionBar;
    protected EditText messageEditText;
    protected Button sendButton;

    private final List<IMMessage> items = new ArrayList<>();
    private List<BaseAction> actions = new ArrayList<>();
    private MsgAdapter msgAdapter;

    /**
     * 打开会话界面
     */
    public static void start(Context context, String sessionId, SessionTypeEnum sessionType,
                             SessionCustomization customization, Class<? extends Activity> backToClass) {
        start(context, sessionId, sessionType, customization, backToClass, null);
    }

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType,
                             SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        context.startActivity(makeIntent(context, BaseMessageActivity.class, sessionId, sessionType, customization, backToClass, anchor));
    }

    /**
     * 打开 screen（本类或其子类）的 Intent
     */
    public static Intent makeIntent(Context context, Class<? extends BaseMessageActivity> screen, String sessionId,
                                    SessionTypeEnum sessionType, SessionCustomization customization,
                                    Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        if (customization != null) {
            intent.putExtra(EXTRA_CUSTOMIZATION, registerCustomization(customization));
        }
        if (backToClass != null) {
            intent.putExtra(EXTRA_BACK_TO_CLASS, backToClass);
        }
        if (anchor != null) {
            intent.putExtra(EXTRA_ANCHOR, anchor.getUuid());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 保存定制，返回放进 Intent 的 key
     */
    public static synchronized String registerCustomization(SessionCustomization customization) {
        String key = String.valueOf(++customizationSeq);
        customizations.put(key, customization);
        return key;
    }

    public static synchronized SessionCustomization getRegisteredCustomization(String key) {
        return key != null ? customizations.get(key) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sessionId = intent.getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) intent.getSerializableExtra(EXTRA_TYPE);
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
        customization = getRegisteredCustomization(intent.getStringExtra(EXTRA_CUSTOMIZATION));
        if (customization == null) {
            customization = sessionType == SessionTypeEnum.Team
                    ? NimUIKit.getCommonTeamSessionCustomization() : NimUIKit.getCommonP2PSessionCustomization();
        }
        backToClass = (Class<? extends Activity>) intent.getSerializableExtra(EXTRA_BACK_TO_CLASS);
        msgAdapter = new MsgAdapter(this, items);

        buildViews();
        setContentView(rootView);
        setTitleText(UserInfoHelper.getUserTitleName(sessionId, sessionType));

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
        loadMessages(intent.getStringExtra(EXTRA_ANCHOR));
    }

    private void buildViews() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);

        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(0, 0, padding * 2, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.addView(back);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (customization != null && customization.buttons != null) {
            for (final SessionCustomization.OptionsButton button : customization.buttons) {
                TextView option = new TextView(this);
                // Every options button gets the same fixed label here, so only its icon tells
                // buttons apart. The UIKit shows just the icon.
                option.setText("资料");
                option.setGravity(Gravity.CENTER);
                option.setCompoundDrawablesWithIntrinsicBounds(0, button.iconId, 0, 0);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button.onClick(BaseMessageActivity.this, v, sessionId);
                    }
                });
                titleBar.addView(option);
            }
        }
        rootView.addView(titleBar);

        scrollView = new ScrollView(this);
        messageListView = new LinearLayout(this);
        messageListView.setOrientation(LinearLayout.VERTICAL);
        messageListView.setBackgroundColor(customization != null && customization.backgroundColor != 0
                ? customization.backgroundColor : Color.rgb(0xee, 0xee, 0xee));
        scrollView.addView(messageListView, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setFillViewport(true);
        rootView.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        actionBar = new LinearLayout(this);
        if (customization != null && customization.actions != null) {
            actions = customization.actions;
        }
        container = new Container(this, sessionId, sessionType, this);
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(container);
            action.setIndex(i);
            Button button = new Button(this);
            button.setText(action.getTitle(this));
            if (action.getIconResId() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionBar.addView(button);
        }
        HorizontalScrollView actionScroll = new HorizontalScrollView(this);
        actionScroll.addView(actionBar);
        rootView.addView(actionScroll);

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(padding, padding, padding, padding);
        messageEditText = new EditText(this);
        int editId = getResources().getIdentifier("editTextMessage", "id", getPackageName());
        if (editId != 0) {
            messageEditText.setId(editId);
        }
        inputBar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendButtonClicked();
            }
        });
        inputBar.addView(sendButton);
        rootView.addView(inputBar);
    }

    /**
     * 发送输入框里的文字
     */
    protected void onSendButtonClicked() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
        messageEditText.setText("");
    }

    private void loadMessages(final String anchorUuid) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        // Only the newest 100 messages are loaded, once. Unlike the UIKit list, no older history
        // is fetched when scrolling back.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS || result == null || isFinishing()) {
                            return;
                        }
                        for (IMMessage message : result) {
                            addMessage(message);
                        }
                        scrollTo(anchorUuid);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        if (sessionType == SessionTypeEnum.Team) {
            RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, sessionType);
            TeamMemberAitHelper.clearRecentContactAited(recent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToClass != null) {
            Intent intent = new Intent(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 发送消息并显示在列表里（操作按钮也经由这里发送）
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        addMessage(message);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode << 16) >> 24;
        if (resultCode == RESULT_OK && index > 0 && index <= actions.size()) {
            actions.get(index - 1).onActivityResult(requestCode & 0xff, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    protected String getSessionId() {
        return sessionId;
    }

    protected SessionTypeEnum getSessionType() {
        return sessionType;
    }

    protected SessionCustomization getCustomization() {
        return customization;
    }

    protected void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /** 列表里的消息（副本），按显示顺序 */
    protected List<IMMessage> getMessages() {
        return new ArrayList<>(items);
    }

    /** 消息是否属于本会话 */
    protected boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId);
    }

    /**
     * 在列表末尾加一条消息（已在列表里的只刷新）
     */
    protected void addMessage(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            refreshMessage(message);
            return;
        }
        items.add(message);
        messageListView.addView(createMessageView(message));
        scrollTo(null);
    }

    /**
     * 重新显示一条消息（如状态变化）
     */
    protected void refreshMessage(IMMessage message) {
        int index = indexOf(message);
        if (index < 0) {
            return;
        }
        items.set(index, message);
        messageListView.removeViewAt(index);
        messageListView.addView(createMessageView(message), index);
    }

    protected View createMessageView(IMMessage message) {
        return msgAdapter.createItemView(message);
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    private void scrollTo(String uuid) {
        int index = -1;
        for (int i = 0; uuid != null && i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                index = i;
            }
        }
        final View target = index >= 0 ? messageListView.getChildAt(index) : null;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    scrollView.scrollTo(0, target.getTop());
                } else {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (isMyMessage(message)) {
                    addMessage(message);
                }
            }
        }
    };

    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isMyMessage(message)) {
                refreshMessage(message);
            }
        }
    };
}
