// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.badger;

/**
 * 桌面图标角标。本替身没有桌面，只记下未读数
 */
public class Badger {
    private static int badgerCount;

    public static void updateBadgerCount(int unreadCount) {
        badgerCount = Math.max(0, unreadCount);
    }

    public static int getBadgerCount() {
        return badgerCount;
    }
}
