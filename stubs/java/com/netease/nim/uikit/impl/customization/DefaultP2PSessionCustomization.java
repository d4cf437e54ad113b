// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * 单聊的默认定制：没有额外的操作和按钮
 */
public class DefaultP2PSessionCustomization extends SessionCustomization {
}
