// Stand-in for the NetEase AVChatKit (com.netease.nim.avchatkit): plain audio/video calls, see README.
package com.netease.nim.avchatkit;

/**
 * 群视频通话的状态
 */
public class TeamAVChatProfile {
    private static final TeamAVChatProfile instance = new TeamAVChatProfile();
    private boolean teamAVChatting;
    private boolean observing;

    public static TeamAVChatProfile sharedInstance() {
        return instance;
    }

    /**
     * 注册（或注销）群视频邀请的监听
     */
    public void registerObserver(boolean register) {
        // Only the flag is stored. No invitation observer is registered, unlike AVChatKit.
        observing = register;
    }

    public boolean isObserving() {
        return observing;
    }

    public boolean isTeamAVChatting() {
        return teamAVChatting;
    }

    public void setTeamAVChatting(boolean teamAVChatting) {
        this.teamAVChatting = teamAVChatting;
    }
}
