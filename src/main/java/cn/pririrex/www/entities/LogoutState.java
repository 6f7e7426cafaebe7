package cn.pririrex.www.entities;

import cn.pririrex.www.state.BaseState;

/**
 * The state of a visitor who is not logged in.
 */
public class LogoutState extends BaseState {
}
