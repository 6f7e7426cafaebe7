package cn.pririrex.www.event;

/**
 * The user has logged in.
 */
public class LoginSuccessEvent {
}
