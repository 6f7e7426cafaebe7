package cn.pririrex.www.state;

import java.util.ArrayList;
import java.util.List;

import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.LogoutState;

/**
 * The user's current state (logged in or out, with the visitor id and push switch). Posting a new
 * state tells every registered listener. Starts logged out.
 */
public class StateManager {
    private static final StateManager instance = new StateManager();
    private BaseState curState = new LogoutState();
    private final List<StateListener> listeners = new ArrayList<>();

    public interface StateListener {
        void onStateChange(BaseState state);
    }

    public static StateManager getDefaultInstance() {
        return instance;
    }

    public BaseState getCurState() {
        return curState;
    }

    public boolean isLogin() {
        return curState instanceof LoginState;
    }

    public LoginState getLoginState() {
        return isLogin() ? (LoginState) curState : null;
    }

    /**
     * The visitor id and push switch carry over from the state before.
     */
    public void post(BaseState state) {
        if (state != curState) {
            if (state.getVId() == null) {
                state.setVId(curState.getVId());
            }
            state.setPushSwitch(curState.isPushSwitch());
        }
        curState = state;
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(state);
        }
    }

    public void registe(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregiste(Object listener) {
        listeners.remove(listener);
    }
}
