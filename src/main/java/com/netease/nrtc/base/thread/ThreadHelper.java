/*
 * Static helpers for blocking on a CountDownLatch with different ways of handling interrupts, and
 * for posting work to a Handler. Each latch wait restores the interrupt flag it consumed, so
 * callers further up the stack still see it.
 */
package com.netease.nrtc.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ThreadHelper {

    private ThreadHelper() {
    }

    /**
     * 等待计数归零，被中断时返回false并保留中断状态
     */
    public static boolean await(CountDownLatch latch) {
        try {
            latch.await();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * 最多等待timeoutMs毫秒，计数归零时返回true
     */
    public static boolean await(CountDownLatch latch, long timeoutMs) {
        try {
            return latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * 等待计数归零，期间的中断不打断等待
     */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        // Retries after each interrupt until the count reaches zero, then sets the flag once at
        // the end. Setting it inside the loop would make the next await throw again at once.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 在主线程执行
     */
    public static boolean post(Runnable runnable) {
        return post(new Handler(Looper.getMainLooper()), runnable);
    }

    public static boolean post(Handler handler, Runnable runnable) {
        // Returns false for a null handler as well as when Handler.post refuses the runnable.
        return handler != null && handler.post(runnable);
    }
}
