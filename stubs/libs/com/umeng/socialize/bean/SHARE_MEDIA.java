// Stand-in for the Umeng share SDK (not served): the platforms the app names. No service is reached.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, QQ, SINA
}
