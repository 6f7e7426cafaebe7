package okhttp;

import android.content.Context;

import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks every request that goes out to the network as coming from the app: the User-Agent
 * "VipcApp_Android/<version>/<channel>" (the same tail the web views add), the given
 * Accept-Encoding, and the app's identity cookies, appended to any Cookie the request already
 * has: those of CircleCommonMethod.getCookiesString (uid and utk when logged in, then vid, imei,
 * app and chnl).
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
        //"; uid=U; utk=T; vid=V; imei=I; app=vipc; chnl=C;"，未登录时没有 uid、utk
        String cookies = CircleCommonMethod.getCookiesString(context);
        String cookie = oldCookie == null ? cookies.substring(2) : oldCookie + cookies;
        return chain.proceed(request.newBuilder()
                .header("User-Agent", userAgent)
                .header("Accept-Encoding", acceptEncoding)
                .header("Cookie", cookie)
                .build());
    }
}
