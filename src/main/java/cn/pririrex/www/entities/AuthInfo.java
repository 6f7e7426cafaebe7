/*
 * Account returned by the passport service. Only _id and avatar have getters; the other fields are
 * declared here without accessors.
 */
package cn.pririrex.www.entities;

/**
 * 登录、注册、改密码、改资料后通行证返回的账号，字段与 LoginState 相同，登录完成时由它生成 LoginState
 */
public class AuthInfo {
    private String _id;
    private String token;
    private String nutk;
    private String nickname;
    private String avatar;
    private String mobile;
    private boolean hasPassword;
    private boolean renamed;
    private LoginState.Third third;

    public String get_id() {
        return _id;
    }

    public String getAvatar() {
        return avatar;
    }
}
