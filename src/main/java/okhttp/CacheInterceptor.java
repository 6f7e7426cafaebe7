package okhttp;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.utils.Common;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, a request is answered from the disk cache only, however old the stored
 * answer is (OkHttp answers 504 when nothing is stored). With a network, requests go out as
 * they are.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Common.isNetworkReachable(MyApplication.context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
