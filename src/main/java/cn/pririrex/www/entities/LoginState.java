/*
 * Holds the logged-in account as a BaseState, the counterpart of LogoutState. Identity and
 * credential fields are read-only. Only nickname and renamed have setters, so those two can change
 * in place after login while the rest stay as loaded. Third wraps one int from the same response.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.state.BaseState;

/**
 * The state of a logged-in user: the account as the passport backend returned it at login.
 */
public class LoginState extends BaseState {
    private String _id;
    private String token;
    private String nutk;
    private String nickname;
    private String avatar;
    private String mobile;
    private boolean hasPassword;
    private boolean renamed;
    /**
     * third is null when the response omits it, so getThird().getCnt() needs a check first.
     */
    private Third third;

    public static class Third {
        private int cnt;

        public int getCnt() {
            return cnt;
        }
    }

    public String get_id() {
        return _id;
    }

    public String getToken() {
        return token;
    }

    public String getNutk() {
        return nutk;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public boolean isRenamed() {
        return renamed;
    }

    public void setRenamed(boolean renamed) {
        this.renamed = renamed;
    }

    public Third getThird() {
        return third;
    }
}
