package cn.pririrex.www.event;

import cn.pririrex.www.entities.PushMessageInfo;

/**
 * A push message was clicked while the app runs; type 1 opens the page it points to.
 */
public class GeTuiPushEvent {
    private PushMessageInfo info;
    private int type;

    public PushMessageInfo getInfo() {
        return info;
    }

    public void setInfo(PushMessageInfo info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
