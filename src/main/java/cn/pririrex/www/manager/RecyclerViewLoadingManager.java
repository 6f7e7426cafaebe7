/*
 * Drives a pull-to-refresh, paged UltimateRecyclerView in one of two modes, chosen by which
 * constructor is used. In the first mode, the supplied RecyclerViewLoadingInterface issues its own
 * Retrofit or AQuery requests, and RetrofitCallBack or DataCallbackHandler parse the replies into
 * a list and set or extend the adapter. In the second mode, RecyclerViewLoadingInterface2 only
 * supplies URLs, a cache key and parsing. The manager fetches pages with OkHttp, shows cached JSON
 * from preferences first, and RequestCallBackHandler decides whether to build, update or keep the
 * adapter. Every view change is posted to the recycler view so it runs on the UI thread, and after
 * each page setEnableLoadMore re-arms or disables the load-more listener.
 */
package cn.pririrex.www.manager;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import cn.pririrex.www.adapters.RecyclerViewBaseAdapter;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.uiUtils.ScrollSmoothLineaerLayoutManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself in initRecyclerView as both the swipe-refresh listener and the empty-view click
 * listener, so refresh and retry share the same first-page path.
 */
public class RecyclerViewLoadingManager implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Type tags passed through the callbacks to the interfaces' parsers and used to choose the
     * first-page or next-page branch.
     */
    public static final int GET_NEXT_PAGE = 200;
    public static final int GET_FIRST_PAGE = 100;

    /**
     * Exactly one of the two interface fields is set by the constructors; the other stays null,
     * and the null checks throughout select the mode.
     */
    private UltimateRecyclerView mRecyclerView;
    private OkHttpClient okHttpClient;
    private Context mContext;
    private RecyclerViewLoadingInterface mLoadingInterface;

    private RecyclerViewLoadingInterface2 mLoadingInterface2;

    /**
     * First mode: list items get a horizontal divider.
     */
    public RecyclerViewLoadingManager(RecyclerViewLoadingInterface loadingInterface, UltimateRecyclerView mRecyclerView,
                                      Context context) {
        this.mRecyclerView = mRecyclerView;
        this.mContext = context;
        this.mLoadingInterface = loadingInterface;
        okHttpClient = new OkHttpClient();
        initRecyclerView(true);
    }

    /**
     * Second mode: no divider, and the cache and OkHttp paths are used.
     */
    public RecyclerViewLoadingManager(RecyclerViewLoadingInterface2 loadingInterface, UltimateRecyclerView mRecyclerView,
                                      Context context) {
        this.mRecyclerView = mRecyclerView;
        this.mContext = context;
        this.mLoadingInterface2 = loadingInterface;
        okHttpClient = new OkHttpClient();
        initRecyclerView(false);
    }

    /**
     * Must run after the fields are set, because the divider builder and the layout manager both
     * use mContext.
     */
    private void initRecyclerView(boolean showDivider) {
        mRecyclerView.setLayoutManager(new ScrollSmoothLineaerLayoutManager(mContext, 1, false, 300));
        mRecyclerView.enableDefaultSwipeRefresh(true);
        if (showDivider) {
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(
                    mContext.getResources().getColor(R.color.ListViewDivider)).build());
        }
        mRecyclerView.setDefaultOnRefreshListener(this);
        mRecyclerView.setEmptyViewOnclickListener(this);
    }

    @Override
    public void onRefresh() {

        // Posted so the refreshing indicator and the requests start from the view's UI-thread
        // queue.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingInterface != null) {
                    mRecyclerView.setRefreshing(true);
                    // The getter is called twice, once to test and once to enqueue, so it should
                    // return a usable call both times; the interface's own getFirstPageData still
                    // runs whether or not a call is given.
                    if (mLoadingInterface.getRetrofitFirstCall() != null) {
                        mLoadingInterface.getRetrofitFirstCall().enqueue(getRetrofitCallBack(GET_FIRST_PAGE));
                    }
                    // In the second mode the refresh is delegated entirely to the interface, which
                    // may call back into getFirstPageData or getFirstPageDataNoCache.
                    mLoadingInterface.getFirstPageData(false);
                }
                if (mLoadingInterface2 != null) {
                    mLoadingInterface2.onRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the empty layout is handled; in the second mode a retry reads the cache first and
        // then refetches, unlike onRefresh.
        case R.id.emptyLayout:// 加载失败时重新加载
            if (mLoadingInterface != null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setRefreshing(true);
                    }
                });
                if (mLoadingInterface.getRetrofitFirstCall() != null) {
                    mLoadingInterface.getRetrofitFirstCall().enqueue(getRetrofitCallBack(GET_FIRST_PAGE));
                }
                mLoadingInterface.getFirstPageData(false);
            }
            if (mLoadingInterface2 != null) {
                getFirstPageData(RequestType.GET);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 设置是否可以加载更多。
     */
    protected boolean setEnableLoadMore(final int dataCallBackType) {
        // Returns true when another page may be requested; needLoadMore is asked afresh after
        // every page, so the interface decides from the data it just parsed.
        boolean loadNextPage = false;
        if (mLoadingInterface != null && mLoadingInterface.needLoadMore()) {
            loadNextPage = true;
            mRecyclerView.enableLoadmore();
            mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.setRefreshing(true);
                        }
                    });

                    if (mLoadingInterface.getRetrofitNextPageCall(itemsCount, maxLastVisiblePosition) != null) {
                        mLoadingInterface.getRetrofitNextPageCall(itemsCount, maxLastVisiblePosition).enqueue(getRetrofitCallBack(GET_NEXT_PAGE));
                    }
                    mLoadingInterface.getNextPageData(itemsCount, maxLastVisiblePosition);
                }

            });
        } else if (mLoadingInterface2 != null && mLoadingInterface2.needLoadMore()) {
            loadNextPage = true;
            // The second mode installs the listener inside a post, so the result is true before
            // the listener actually exists.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.enableLoadmore();
                    mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                        public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                            getNextPageData(RequestType.GET,
                                    mLoadingInterface2.getNextPageId(itemsCount, maxLastVisiblePosition));
                        }
                    });
                }
            });
        } else {
            // disableLoadmore is only called once an adapter is attached; on a first page the
            // adapter is usually set after this method runs.
            if (mRecyclerView.getAdapter() != null)
                mRecyclerView.disableLoadmore();
            // The "nothing more" toast only follows a next-page load, not an empty first page.
            if (dataCallBackType == GET_NEXT_PAGE)
                ToastUtils.show(mContext, R.string.NothingMore);
        }
        return loadNextPage;
    }

    /**
     * Only GET issues requests; POST falls through with no request in both excuteRequest and
     * getNextPageData.
     */
    public enum RequestType {
        GET, POST
    }

    /**
     * Recyclerview 通过此方法加载，将先加载缓存，并刷新一次网络数据。
     */
    public void getFirstPageData(RequestType requestType) {
        // getCache never returns null, so the cached text, possibly empty, is always handed to the
        // first-page handler before the network request starts.
        String cacheString = getCache();
        if (cacheString != null) {
            getRequestCallBackHandler(GET_FIRST_PAGE).handleData(cacheString, GET_FIRST_PAGE);
        }
        excuteRequest(requestType);
    }

    /**
     * Shows only the cache and does not fetch; the spinner turned on here is turned off at the end
     * of the handler's handleData.
     */
    public void getFirstPageDataWithCache() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
                String cacheString = getCache();
                if (cacheString != null) {
                    getRequestCallBackHandler(GET_FIRST_PAGE).handleData(cacheString, GET_FIRST_PAGE);
                }
            }
        });
    }

    private void excuteRequest(RequestType requestType) {
        // Dereferences mLoadingInterface2, so this path is only for the second mode; a null URL
        // means the interface has nothing to load yet.
        if (mLoadingInterface2.generateFirstPageURL() == null) {
            return;
        }

        switch (requestType) {
        case GET:
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The URL is generated again inside the post, because the interface may
                        // change between scheduling and running.
                        if (mLoadingInterface2.generateFirstPageURL() != null) {

                            mRecyclerView.setRefreshing(true);

                            Request request = new Request.Builder().url(mLoadingInterface2.generateFirstPageURL())
                                    .build();
                            // The OkHttp callback runs off the UI thread, which is why
                            // RequestCallBackHandler posts its view work.
                            okHttpClient.newCall(request).enqueue(getRequestCallBackHandler(GET_FIRST_PAGE));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            break;
        case POST:
            break;
        default:
            break;
        }
    }

    /**
     * Recyclerview 通过此方法加载，将直接加载网络数据，不读取缓存。
     */
    public void getFirstPageDataNoCache(RequestType requestType) {
        excuteRequest(requestType);
    }

    /**
     * Same pattern as excuteRequest but with the id from getNextPageId; the spinner is not turned
     * on here, and the handler still turns it off.
     */
    public void getNextPageData(RequestType requestType, final String id) {
        switch (requestType) {
        case GET:
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingInterface2.generateNextPageURL(id) != null) {
                            Request request = new Request.Builder().url(mLoadingInterface2.generateNextPageURL(id))
                                    .build();
                            okHttpClient.newCall(request).enqueue(getRequestCallBackHandler(GET_NEXT_PAGE));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            break;
        case POST:
            break;
        default:
            break;
        }
    }

    /**
     * Creates an AQuery callback for first-mode interfaces, preloaded with every cookie from
     * CircleCommonMethod.getCookies; building it already starts the spinner.
     */
    public DataCallbackHandler getDataCallBackHandler(int type) {
        DataCallbackHandler dataCallbackHandler = new DataCallbackHandler(type);
        Map<String, String> cookies = CircleCommonMethod.getCookies(mContext);
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            dataCallbackHandler.cookie(cookie.getKey(), cookie.getValue());
        }
        return dataCallbackHandler;
    }

    public RequestCallBackHandler getRequestCallBackHandler(int type) {
        RequestCallBackHandler requestCallBackHandler = new RequestCallBackHandler(type);
        return requestCallBackHandler;
    }

    /**
     * Used for first-mode Retrofit calls; the type tag decides whether the reply replaces or
     * extends the list.
     */
    public RetrofitCallBack getRetrofitCallBack(int type) {
        return new RetrofitCallBack(type);
    }

    /**
     * Retrofit callback for the first mode; the reply is handled inside a post so adapter changes
     * happen on the UI thread.
     */
    @SuppressWarnings("unchecked")
    public class RetrofitCallBack implements Callback {
        private int mType;

        public RetrofitCallBack(int type) {
            mType = type;
        }

        @Override
        public void onResponse(Call call, final Response response) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setRefreshing(false);
                    // A reply can still arrive when connectivity is lost, for example a cached
                    // one, so the no-network toast is independent of the body check below.
                    if (!Common.isNetworkReachable(MyApplication.context)) {
                        ToastUtils.show(MyApplication.context, "没有网络链接");
                    }
                    // A null body leaves the current list untouched; only the spinner is cleared.
                    if (response.body() != null) {
                        List<Object> list = mLoadingInterface.jsonToList(response.body(), mType);
                        // Called before the adapter is set, so on a first page with no adapter
                        // yet, the disable call in setEnableLoadMore is skipped.
                        setEnableLoadMore(mType);
                        switch (mType) {
                            case GET_FIRST_PAGE:
                                // The size is read from the interface, which jsonToList is
                                // expected to have updated; a zero count shows the interface's
                                // empty view instead of an adapter.
                                if (mLoadingInterface.getFirstPageDataSize() > 0) {
                                    RecyclerViewBaseAdapter listAdapter = mLoadingInterface.generateAdapter(list);
                                    mRecyclerView.setAdapter(listAdapter);
                                } else {
                                    mLoadingInterface.showFirstPageNoDataView();
                                }
                                break;
                            case GET_NEXT_PAGE:
                                mLoadingInterface.onNextPageDataLoaded(list);
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setRefreshing(false);
                }
            });
            // Shown immediately from the callback thread, while clearing the spinner is posted.
            ToastUtils.show(MyApplication.context, "网络出错，请稍后重试");
        }
    }

    /**
     * 解析利用Retrofit获取的到的数据的接口
     *
     * @param <T>
     */
    public interface RecyclerViewLoadingInterface<T> {

        /**
         * Overload for Retrofit bodies; the String overload below serves AQuery replies.
         */
        List<T> jsonToList(Object response, int type);

        List<T> jsonToList(String response, int type);

        RecyclerViewBaseAdapter generateAdapter(List<T> list);

        /**
         * May return null when the interface fetches by other means; then only
         * getFirstPageData(false) runs.
         */
        Call<T> getRetrofitFirstCall();

        Call<T> getRetrofitNextPageCall(int itemsCount, int maxLastVisiblePosition);

        boolean needLoadMore();

        /**
         * Called with false from refresh and retry.
         */
        void getFirstPageData(boolean getDataFromCallBack);

        void getNextPageData(int itemsCount, int maxLastVisiblePosition);

        /**
         * Read right after jsonToList to choose between the adapter and the no-data view.
         */
        int getFirstPageDataSize();

        void showFirstPageNoDataView();

        void onNextPageDataLoaded(List<T> list);
    }

    /**
     * Second-mode contract: the manager fetches and caches, and the interface only builds URLs,
     * parses JSON into one info object and makes adapters from it.
     */
    public interface RecyclerViewLoadingInterface2<T> {

        T jsonToInfo(String json, int type);

        RecyclerViewBaseAdapter generateAdapter(T info);

        boolean needLoadMore();

        /**
         * Preference key under which the last first-page JSON is stored and compared.
         */
        String getCacheKey();

        String generateFirstPageURL();

        String generateNextPageURL(String id);

        /**
         * Turns the load-more position into the id passed to generateNextPageURL.
         */
        String getNextPageId(int itemsCount, int maxLastVisiblePosition);

        /**
         * When true, a changed or identical first page updates the existing adapter in place
         * instead of being skipped or rebuilt.
         */
        boolean isForceRefresh();

        void onRefresh();

    }

    /**
     * AQuery callback for the first mode; it starts the spinner when created and stops it when the
     * reply arrives.
     */
    @SuppressWarnings("unchecked")
    public class DataCallbackHandler extends AjaxCallback<String> {

        private int mType;

        public DataCallbackHandler(int type) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setRefreshing(true);
                }
            });
            mType = type;
        }

        @SuppressWarnings("rawtypes")
        @Override
        public void callback(String url, String object, AjaxStatus status) {
            super.callback(url, object, status);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setRefreshing(false);
                }
            });
            // checkCallBackDataError handles null or failed replies itself, so only good text
            // reaches the parser.
            if (!checkCallBackDataError(object, status)) {
                handleData(object, mType);
            }

        }

        @SuppressWarnings("rawtypes")
        private void handleData(final String object, final int type) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception from parsing or adapter building is printed and the list
                        // is left as it was.
                        List<Object> list = mLoadingInterface.jsonToList(object, type);
                        setEnableLoadMore(type);
                        switch (type) {
                        case GET_FIRST_PAGE:
                            if (mLoadingInterface.getFirstPageDataSize() > 0) {
                                RecyclerViewBaseAdapter listAdapter = mLoadingInterface.generateAdapter(list);
                                mRecyclerView.setAdapter(listAdapter);
                            } else {
                                mLoadingInterface.showFirstPageNoDataView();
                            }
                            break;
                        case GET_NEXT_PAGE:
                            mLoadingInterface.onNextPageDataLoaded(list);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * OkHttp callback for the second mode; both success and failure end in handleData or a spinner
     * reset on the UI thread.
     */
    class RequestCallBackHandler implements okhttp3.Callback {
        private int mType;

        public RequestCallBackHandler(int type) {
            mType = type;
        }

        @Override
        public void onFailure(okhttp3.Call call, final IOException e) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("dzj", "loadingError");
                    // Load-more is re-evaluated even on failure, so a failed next page leaves the
                    // listener in place for another try.
                    setEnableLoadMore(mType);
                    String cacheString = getCache();
                    switch (mType) {
                    case GET_FIRST_PAGE:
                        // Because getCache never returns null, a failed first page always falls
                        // back to the stored JSON.
                        if (cacheString != null) {
                            handleData(cacheString, mType);
                        } else {
                            mRecyclerView.setAdapter(null);
                            mRecyclerView.setRefreshing(false);
                        }
                        break;
                    case GET_NEXT_PAGE:
                        mRecyclerView.setRefreshing(false);
                        break;
                    }
                }
            });
        }

        @Override
        public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            Log.i("dzj", "succeed");
            try {
                // The body is read here, off the UI thread; any failure, including a parse or I/O
                // error, is routed into onFailure, wrapped as an IOException if needed.
                handleData(response.body().string(), mType);
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }

        /**
         * Decides from the parsed info, the attached adapter and the stored cache whether to
         * build, update or keep the list.
         */
        private void handleData(final String json, final int type) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("dzj", "0");
                    Object info = null;
                    // Text that is not valid JSON, or that fails to parse, leaves info null, which
                    // later clears the adapter on a first page.
                    if (Common.isGoodJson(json)) {
                        try {

                            info = mLoadingInterface2.jsonToInfo(json, type);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    switch (type) {
                    case GET_FIRST_PAGE:
                        String cache = PreferencesUtils.getString(mContext, mLoadingInterface2.getCacheKey(), "");
                        // First successful page: store the JSON and attach a new adapter. Example:
                        // the cache is shown first, then the network returns the same JSON without
                        // force refresh, so the next branch skips it and the list does not
                        // rebuild.
                        if (mRecyclerView.getAdapter() == null && info != null) {
                            PreferencesUtils.putString(mContext, mLoadingInterface2.getCacheKey(), json);
                            final RecyclerViewBaseAdapter listAdapter = mLoadingInterface2.generateAdapter(info);
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.setAdapter(listAdapter);
                                }
                            });
                        } else if (json.equals(cache) && !mLoadingInterface2.isForceRefresh() || info == null) {
                            // Reached when the JSON matches the cache without force refresh, or
                            // when parsing failed; only the failure detaches the adapter.
                            if (info == null) {
                                mRecyclerView.setAdapter(null);
                            }
                        } else {
                            // Changed data, or force refresh: the new JSON replaces the cache
                            // before the view is updated.
                            PreferencesUtils.putString(mContext, mLoadingInterface2.getCacheKey(), json);
                            // In-place update keeps scroll position; the adapter is only given the
                            // new info if it implements RecyclerViewAdapterInterface, but it is
                            // notified either way.
                            if (mLoadingInterface2.isForceRefresh()) {
                                if (mRecyclerView.getAdapter() instanceof RecyclerViewAdapterInterface) {
                                    RecyclerViewAdapterInterface adapterInterface = (RecyclerViewAdapterInterface) mRecyclerView.getAdapter();
                                    adapterInterface.setInfo(info);
                                }
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                final RecyclerViewBaseAdapter listAdapter2 =
                                        mLoadingInterface2.generateAdapter(info);
                                mRecyclerView.setAdapter(listAdapter2);
                            }
                        }
                        break;
                    case GET_NEXT_PAGE:
                        // The parsed value is not passed on in this branch; only a change
                        // notification is sent to the attached adapter.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        break;
                    default:
                        break;
                    }
                    // Runs after every branch, so load-more state and the spinner are reset
                    // whether the page was applied or skipped.
                    setEnableLoadMore(type);
                    mRecyclerView.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Lets force refresh hand new info to an existing adapter without replacing it.
     */
    public interface RecyclerViewAdapterInterface<T> {
        void setInfo(T info);
    }

    /**
     * Reads the stored first-page JSON from preferences for mLoadingInterface2's key and maps a
     * null result to the empty string.
     */
    private String getCache() {
        String cache = PreferencesUtils.getString(mContext, mLoadingInterface2.getCacheKey(), "");
        if (cache == null)
            cache = "";
        return cache;
    }

    /**
     * Returns true when the reply is null or AQuery reports an error: with no list yet the adapter
     * is set to null, otherwise a network-error toast keeps the current list.
     */
    public boolean checkCallBackDataError(String object, AjaxStatus status) {
        if (object == null || status.getError() != null) {
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setAdapter(null);
                    }
                });
            } else {
                ToastUtils.show(mContext, R.string.networkError);
            }
            return true;
        }
        return false;
    }

    public String getBaseUrl(String mainURL, String regex, String replace) {
        if (mainURL == null || regex == null || replace == null) {
            return "";
        } else {
            // Replaces every match, and replace follows Matcher.replaceAll rules, so $1 refers to
            // a group. Example: "a/list/3", regex "\\d+", replace "4" gives "a/list/4"; any null
            // argument gives "".
            Pattern patternTemp = Pattern.compile(regex);
            Matcher matcherTemp = patternTemp.matcher(mainURL);
            mainURL = matcherTemp.replaceAll(replace);
            return mainURL;
        }
    }
}
