// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** 平台显示名称 */
    public String getShowWord() {
        return showWord;
    }
}
