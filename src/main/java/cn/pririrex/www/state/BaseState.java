/*
 * Holds the fields shared by whatever state StateManager returns as current: a vid string, null
 * until set, and a push switch that starts enabled.
 */
package cn.pririrex.www.state;

public abstract class BaseState {

    public static final String VID = "vid";

    protected String mVId;

    protected boolean pushSwitch = true;

    public String getVId() {
        return mVId;
    }

    public void setVId(String vId) {
        mVId = vId;
    }

    public boolean isPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(boolean pushSwitch) {
        this.pushSwitch = pushSwitch;
    }
}
