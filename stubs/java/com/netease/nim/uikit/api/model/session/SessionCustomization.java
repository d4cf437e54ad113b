// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会话界面的定制：加号里的操作、标题栏右边的按钮、背景
 */
public class SessionCustomization implements Serializable {
    /** 会话界面的操作按钮 */
    public ArrayList<BaseAction> actions;
    /** 标题栏右边的按钮 */
    public ArrayList<OptionsButton> buttons;
    /** 是否显示贴图表情 */
    public boolean withSticker;
    /** 消息列表背景色，0 为默认 */
    public int backgroundColor;

    /**
     * 会话界面 onActivityResult 时调用
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 标题栏右边的按钮
     */
    public static abstract class OptionsButton implements Serializable {
        /** 图标资源 id */
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
