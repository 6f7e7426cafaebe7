package okhttp;

import android.content.Context;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks every request that goes out to the network as coming from the app: the User-Agent
 * "VipcApp_Android/<version>/<channel>" (the same tail the web views add), the given
 * Accept-Encoding, and the app's identity cookies, appended to any Cookie the request already
 * has. The cookies are those of CircleCommonMethod.getCookiesString: uid and utk when logged in,
 * then vid, imei, app and chnl.
 */
public class UserAgentInterceptor implements Interceptor {
    private final String acceptEncoding;
    private final Context context;

    public UserAgentInterceptor(String acceptEncoding, Context context) {
        this.acceptEncoding = acceptEncoding;
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String userAgent = "VipcApp_Android" + "/" + Common.getVersionName(context)
                + "/" + Common.getChannelID(context);
        String oldCookie = request.header("Cookie");
        String cookie = oldCookie == null ? getCookies() : oldCookie + "; " + getCookies();
        return chain.proceed(request.newBuilder()
                .header("User-Agent", userAgent)
                .header("Accept-Encoding", acceptEncoding)
                .header("Cookie", cookie)
                .build());
    }

    //例如 "uid=U; utk=T; vid=V; imei=I; app=vipc; chnl=C"，未登录时没有 uid、utk
    private String getCookies() {
        BaseState state = StateManager.getDefaultInstance().getCurState();
        String cookie = "";
        if (state instanceof LoginState) {
            LoginState loginState = (LoginState) state;
            cookie = "uid=" + loginState.get_id() + "; utk=" + loginState.getToken() + "; ";
        }
        return cookie + "vid=" + state.getVId()
                + "; imei=" + Common.getIMEI(context)
                + "; app=" + MyApplication.APP_NAME
                + "; chnl=" + Common.getChannelID(context);
    }
}
