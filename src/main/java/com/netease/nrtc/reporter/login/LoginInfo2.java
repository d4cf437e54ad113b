/*
 * Holds the fields of one login attempt for LoginReporter and normalises two of them. The QoS
 * algorithm is stored as an int but read as a name, and the raw login code is stored already
 * mapped to a small result value.
 */
package com.netease.nrtc.reporter.login;

public class LoginInfo2 {
    private String channelId;
    private String userId;
    private boolean meetingMode;
    private boolean audioRecord;
    private boolean videoRecord;
    private int recordType;
    private boolean hostSpeaker;
    private String serverIp;
    private int qosAlgorithm;
    /**
     * Defaults to 0, the success value, until setResult is called.
     */
    private int result;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMeetingMode() {
        return meetingMode;
    }

    public void setMeetingMode(boolean meetingMode) {
        this.meetingMode = meetingMode;
    }

    public boolean isAudioRecord() {
        return audioRecord;
    }

    public void setAudioRecord(boolean audioRecord) {
        this.audioRecord = audioRecord;
    }

    public boolean isVideoRecord() {
        return videoRecord;
    }

    public void setVideoRecord(boolean videoRecord) {
        this.videoRecord = videoRecord;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public boolean isHostSpeaker() {
        return hostSpeaker;
    }

    public void setHostSpeaker(boolean hostSpeaker) {
        this.hostSpeaker = hostSpeaker;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getQosAlgorithmName() {
        // Only 0 maps to "GCC"; every other value, 1 or otherwise, reads as "BBR".
        return qosAlgorithm == 0 ? "GCC" : "BBR";
    }

    public void setQosAlgorithm(int qosAlgorithm) {
        this.qosAlgorithm = qosAlgorithm;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        // Codes collapse to three values: 200 becomes 0, 101 becomes -1, and anything else, such
        // as 404, becomes -2. The raw code is not kept.
        if (result == 200) {
            this.result = 0;
        } else if (result == 101) {
            this.result = -1;
        } else {
            this.result = -2;
        }
    }
}
