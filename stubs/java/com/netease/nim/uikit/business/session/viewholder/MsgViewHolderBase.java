// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息列表里一条消息的 ViewHolder 基类。消息行由发送者名字（点击即 SessionEventListener.onAvatarClicked）
 * 和内容区 contentContainer 组成；子类提供内容布局 getContentResId()，在 inflateContentView() 里找控件，
 * 在 bindContentView() 里按 message 填内容。子类需要一个 (BaseMultiItemFetchLoadAdapter adapter) 构造方法
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** 整个消息行 */
    protected View view;
    protected IMMessage message;
    /** 内容区，getContentResId() 的布局放在这里 */
    protected FrameLayout contentContainer;
    protected TextView nameTextView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** 内容布局，0 表示在 inflateContentView() 里用代码创建 */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** 点击内容区 */
    protected void onItemClick() {
    }

    /** 长按内容区，返回 true 表示已处理 */
    protected boolean onItemLongClick() {
        return false;
    }

    /** 居中显示（提醒类消息），不显示名字和气泡 */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return !isMiddleItem();
    }

    /** 收到的消息的气泡背景，0 为默认 */
    protected int leftBackground() {
        return 0;
    }

    /** 发出的消息的气泡背景，0 为默认 */
    protected int rightBackground() {
        return 0;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            } else {
                params.width = width;
                params.height = height;
            }
            v.setLayoutParams(params);
        }
    }

    /**
     * 创建这条消息的一行
     */
    public final View createView(final Context context, final IMMessage message) {
        this.context = context;
        this.message = message;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : isReceivedMessage() ? Gravity.START : Gravity.END);
        view = row;

        // The sender appears only as name text, with no avatar image as in the real UIKit, so the
        // avatar click events come from this text.
        nameTextView = new TextView(context);
        nameTextView.setTextSize(12);
        String from = message.getFromAccount();
        nameTextView.setText(from == null ? "" : isReceivedMessage() ? UserInfoHelper.getUserDisplayName(from) : UserInfoHelper.getUserName(from));
        nameTextView.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            }
        });
        nameTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(context, message);
                }
                return listener != null;
            }
        });
        row.addView(nameTextView);

        contentContainer = new FrameLayout(context);
        contentContainer.setPadding(padding, padding, padding, padding);
        if (isShowBubble() && !isMiddleItem()) {
            int background = isReceivedMessage() ? leftBackground() : rightBackground();
            if (background != 0) {
                contentContainer.setBackgroundResource(background);
            } else {
                contentContainer.setBackgroundColor(isReceivedMessage() ? Color.WHITE : Color.rgb(0xd5, 0xf5, 0xc0));
            }
        }
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
        bindContentView();
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick();
            }
        });

        if (!isReceivedMessage() && message.getStatus() == MsgStatusEnum.fail) {
            TextView status = new TextView(context);
            status.setTextSize(12);
            status.setTextColor(Color.RED);
            status.setText("发送失败");
            row.addView(status);
        }
        return row;
    }
}
