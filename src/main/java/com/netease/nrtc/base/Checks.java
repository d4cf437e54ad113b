/*
 * Throws IllegalArgumentException with the message "check failed" when a condition is false; the
 * private constructor keeps the class from being instantiated.
 */
package com.netease.nrtc.base;

/**
 * 参数检查
 */
public final class Checks {

    private Checks() {
    }

    /**
     * @throws IllegalArgumentException 条件不成立时
     */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("check failed");
        }
    }
}
