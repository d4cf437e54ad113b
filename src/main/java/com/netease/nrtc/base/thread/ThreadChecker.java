/*
 * Binds to one thread, at first the constructing thread, and check throws IllegalStateException
 * when called from any other thread. After detach, the next thread to call check becomes the bound
 * one. The two longer-named methods only forward.
 */
package com.netease.nrtc.base.thread;

/**
 * 检查调用是否在同一线程上；解除绑定后由下一个调用的线程绑定
 */
public class ThreadChecker {
    private Thread thread;

    public ThreadChecker() {
        thread = Thread.currentThread();
    }

    public synchronized void attach() {
        thread = Thread.currentThread();
    }

    public synchronized void detach() {
        thread = null;
    }

    public void detachThread() {
        detach();
    }

    public synchronized void check() {
        if (thread == null) {
            thread = Thread.currentThread();
        }
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Wrong thread: " + Thread.currentThread().getName()
                    + ", expected: " + thread.getName());
        }
    }

    public void checkIsOnValidThread() {
        check();
    }
}
