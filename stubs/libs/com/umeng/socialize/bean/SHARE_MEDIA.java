// Stand-in for the Umeng share SDK (not served): the platforms the app names, each with the package of
// the platform's app that a share opens. No service is reached.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QZONE("com.tencent.mobileqq"),
    QQ("com.tencent.mobileqq"), SINA("com.sina.weibo");

    public final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }
}
