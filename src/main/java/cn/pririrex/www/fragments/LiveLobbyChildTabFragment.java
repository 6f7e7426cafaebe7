/*
 * Shows a tab of live matches grouped under sticky date headers, paging by date in both directions
 * from today. The tab key in the "tag" argument picks the data source: "bookmark" uses the
 * bookmark endpoints and any other key is passed through to the live lobby endpoints. First load
 * is anchored at "today", fills nextDate and prevDate, and scrolls to today's row; pull-to-refresh
 * then prepends earlier days while load-more appends later ones, until the server returns no
 * further cursor. Arrow buttons jump between headers, a back button returns to today, and
 * BookMatchChanged events keep bookmark flags in sync.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.entities.LiveItemInfo;
import cn.pririrex.www.entities.LiveLobbyInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.StickyHeadEntity;
import cn.pririrex.www.event.BookMatchChanged;
import cn.pririrex.www.utils.Common;

import com.app.vipc.databinding.FragmentRecyclerViewFloatActionBinding;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LiveLobbyChildTabFragment extends RecyclerViewBaseFragment {

    /**
     * Adapter index of the header now pinned in the sticky container; kept up to date by its data
     * callback and used as the start point for the left and right buttons.
     */
    private int currentHeaderPosition;
    private LinearLayoutManager linearLayoutManager;
    FragmentRecyclerViewFloatActionBinding binding;
    /**
     * Date cursors from the last response; a null value means no more pages in that direction.
     */
    String nextDate;
    String prevDate;
    private String tag;
    /**
     * Set by smoothMoveToPosition when its target is below the screen, so the idle scroll state
     * can finish the move to mIndex.
     */
    private boolean move = false;
    private int mIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime so bookmark changes arrive even while the tab
        // is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events that arrive before the first page has set an adapter are dropped.
     */
    public void onEventMainThread(BookMatchChanged succeed) {
        LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
        if (null != adapter) {
            switch (tag){
                case "bookmark":
                    // On the bookmark tab a match is patched in place only when it came from this
                    // tab; the list is then reloaded anyway so added or removed bookmarks appear.
                    if(succeed.getMatchInfo().getTabTag()!=null&&succeed.getMatchInfo().getTabTag().equalsIgnoreCase("bookmark")) {
                        adapter.updateBookMark(succeed.getMatchInfo());
                    }
                    getFirstPageData(true);
                    break;
                default:
                    adapter.updateBookMark(succeed.getMatchInfo());
                    break;
            }

        }
    }



    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Set before the base setup runs, so the base class sees the thin divider when it builds
        // the list.
        dividerSize = 0.6;
        super.onCreateView(savedInstanceState);
        setDataRefreshing(true);
        tag = getArguments().getString("tag", "");
        // Only the hot tab fetches its first page when the view is created.
        if(tag.equals("hot")) {
            getFirstPageData(true);
        }
        recyclerView.addOnScrollListener(new ScrollListener());
        binding = (FragmentRecyclerViewFloatActionBinding) viewDataBinding;
        Common.setRxClicks(binding.tvBack, aVoid -> {
            scrollToToday(aVoid);
        });

        binding.shc.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                setHeaderText(pos);
                currentHeaderPosition = pos;
            }
        });
        // Item type 2 marks the day header rows, the same type the right button searches for and
        // getStickyHeadEntities gives to headers.
        final StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(binding.shc, 2);
        linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        binding.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Finds the header at or before the row above the current one, i.e. the
                    // previous day; a negative result means no earlier header is loaded, so the
                    // earlier dates are pulled through the refresh path instead.
                    int lastHeader = stickyItemDecoration.findStickyHeadPosition(currentHeaderPosition - 1);

                    if(lastHeader >= 0) {
                        recyclerView.smoothScrollToPosition(lastHeader);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
                    // Zero doubles as "not found": the search starts at currentHeaderPosition + 1,
                    // so a real match is always at least 1.
                    int nextHeader = 0;
                    for(int i = currentHeaderPosition + 1; i < adapter.getData().size(); i++) {
                        StickyHeadEntity<LiveMatchInfo> infoStickyHeadEntity = adapter.getData().get(i);
                        if (infoStickyHeadEntity.getItemType() == 2) {
                            nextHeader = i;
                            break;
                        }
                    }

                    if(nextHeader > 0) {
                        mIndex = nextHeader;
                        try {
                            smoothMoveToPosition(nextHeader);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.addItemDecoration(stickyItemDecoration);


    }

    /**
     * Scrolls straight to today's row with an offset equal to the floating header's height, so the
     * row sits below the sticky header rather than under it, then hides the back button.
     */
    final void scrollToToday(Object o) {
        LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
        if (null != adapter && adapter.getItemCount() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(adapter.getTodayPos(), binding.tvHeader.getHeight());
            binding.tvBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayout() {
        return com.app.vipc.R.layout.fragment_recycler_view_float_action;
    }


    /**
     * Does nothing while no page has been loaded and no adapter is set.
     */
    public void notifyDataSetChange() {
        if (null != recyclerView.getAdapter()) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Without an earlier-date cursor there is nothing to fetch, so the refresh spinner is just
        // stopped.
        if (null == prevDate) {
            setDataRefreshing(false);
        } else {
            getLobbyObservable(prevDate, "prev")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberImpl<LiveLobbyInfo>() {
                        @Override
                        public void onNext(LiveLobbyInfo liveLobbyInfo) {
                            // When the response has no prev, prevDate becomes null and later pulls stop.
                            prevDate = liveLobbyInfo.getPrev();
                            LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
                            // The returned days are reversed before being turned into rows and
                            // handed to addPrevData, so their order differs from the raw response.
                            Collections.reverse(liveLobbyInfo.getItems());
                            adapter.addPrevData(getStickyHeadEntities(liveLobbyInfo));


                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setDataRefreshing(false);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            setDataRefreshing(false);
                        }
                    });
        }
    }

    @Override
    public void getFirstPageData(boolean update) {
        getLobbyObservable("today", "next")
                .subscribe(new SubscriberImpl<LiveLobbyInfo>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        setDataRefreshing(true);
                    }

                    @Override
                    public void onNext(final LiveLobbyInfo liveLobbyInfo) {
                        prevDate = liveLobbyInfo.getPrev();
                        nextDate = liveLobbyInfo.getNext();
                        List<StickyHeadEntity<LiveMatchInfo>> list = getStickyHeadEntities(liveLobbyInfo);
                        final LiveLobbyTabAdapter adapter = new LiveLobbyTabAdapter(list);
                        recyclerView.setAdapter(adapter);
                        // Posted so the scroll runs after the new adapter has been laid out;
                        // scrolling at once could act on an empty layout.
                        recyclerView.post(() -> {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(adapter.getTodayPos(), binding.tvHeader.getHeight());
                            binding.tvHeader.invalidate();
                        });

                        if (nextDate == null) {
                            setDataRefreshing(false);
                            // type 3 is the "all loaded" footer row
                            if (adapter.getItemCount() == 0 || adapter.getItemViewType(adapter.getItemCount() - 1) != 3) {
                                adapter.addSetChanged(new StickyHeadEntity<>(null, 3, "已经全部加载完毕",true));
                            }
                            setLoadMore(false);
                        } else {
                            setLoadMore(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setDataRefreshing(false);
                    }
                });

    }

    /**
     * Flattens days into one row list: each day gives a type 2 header whose entity holds only the
     * day description and has the date as its sticky name, followed by its matches as type 1 rows
     * tagged with this tab. Two days with two and one matches give header, match, match, header,
     * match. Observable.from emits synchronously here, so the list is complete when returned; a
     * day with no matches still gives a header.
     */
    @NonNull
    final List<StickyHeadEntity<LiveMatchInfo>> getStickyHeadEntities(LiveLobbyInfo liveLobbyInfo) {
        List<StickyHeadEntity<LiveMatchInfo>> list = new ArrayList<>();
        Observable.from(liveLobbyInfo.getItems())
                .flatMap(new Func1<LiveItemInfo, Observable<LiveMatchInfo>>() {
                    @Override
                    public Observable<LiveMatchInfo> call(LiveItemInfo liveItemInfo) {
                        LiveMatchInfo liveMatchInfo = new LiveMatchInfo();
                        liveMatchInfo.setDateDesc(liveItemInfo.getDateDesc());
                        list.add(new StickyHeadEntity<LiveMatchInfo>(liveMatchInfo, 2,liveItemInfo.getDate()));
                        return Observable.from(liveItemInfo.getMatches());
                    }
                })
                .subscribe(new SubscriberImpl<LiveMatchInfo>() {
                    @Override
                    public void onNext(LiveMatchInfo liveMatchInfo) {
                        liveMatchInfo.setTabTag(tag);
                        list.add(new StickyHeadEntity<>(liveMatchInfo, 1, null));
                    }
                });
        return list;
    }

    /**
     * Bookmark data comes from a POST endpoint that takes no tab key, while other tabs pass their
     * key; both deliver on the main thread.
     */
    private Observable<LiveLobbyInfo> getLobbyObservable(String date, String prevNext) {
        Observable<LiveLobbyInfo> observable;
        switch (tag) {
            case "bookmark":
                observable =  VipcDataClient.getInstance().getLive().postLiveLobbyBookmark(date, prevNext)
                        .observeOn(AndroidSchedulers.mainThread());
                break;
            default:
                observable =  VipcDataClient.getInstance().getLive().getLiveLobbyData(tag, date, prevNext)
                        .observeOn(AndroidSchedulers.mainThread());
                break;
        }
        return observable;
    }

    /**
     * Same tab-to-endpoint choice as getLobbyObservable, for the status-only request used to
     * refresh match states.
     */
    private Observable<LiveLobbyInfo> getLobbyStatusObservable() {
        Observable<LiveLobbyInfo> observable;
        switch (tag) {
            case "bookmark":
                observable =  VipcDataClient.getInstance().getLive().postLiveLobbyBookmarkStatus()
                        .observeOn(AndroidSchedulers.mainThread());
                break;
            default:
                observable =  VipcDataClient.getInstance().getLive().getLiveLobbyStatus(tag)
                        .observeOn(AndroidSchedulers.mainThread());
                break;
        }
        return observable;
    }

    /**
     * Each day's matches from the status response are passed to refreshData on the current adapter
     * one day at a time; no rows are added or removed.
     */
    public void onStatusRefresh() {
        getLobbyStatusObservable()
                .subscribe(new SubscriberImpl<LiveLobbyInfo>() {


                    @Override
                    public void onNext(LiveLobbyInfo liveLobbyInfo) {
                        LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
                        Observable.from(liveLobbyInfo.getItems())
                                .subscribe(new SubscriberImpl<LiveItemInfo>(){
                                    @Override
                                    public void onNext(LiveItemInfo liveItemInfo) {
                                        adapter.refreshData(liveItemInfo.getMatches());
                                    }
                                });
                    }


                });
    }

    @Override
    public void getNextPageData(boolean update) {
        // Requests the page after nextDate and appends its rows; the spinner is set when the
        // request starts and cleared on completion or error.
        getLobbyObservable(nextDate,"next")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberImpl<LiveLobbyInfo>() {

                            @Override
                            public void onStart() {
                                setDataRefreshing(true);

                            }

                            @Override
                            public void onNext(LiveLobbyInfo liveLobbyInfo) {

                                nextDate = liveLobbyInfo.getNext();

                                LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
                                adapter.addNextData(getStickyHeadEntities(liveLobbyInfo));
                                // The last page: the footer closes the list and no further page is asked for.
                                if (nextDate == null) {
                                    adapter.addSetChanged(new StickyHeadEntity<>(null, 3, "已经全部加载完毕", true));
                                    setLoadMore(false);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setDataRefreshing(false);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                setDataRefreshing(false);
                            }
                        });

    }

    /**
     * Expects pos to be a header row: its sticky name (the date) and its entity's day description
     * are joined with a space.
     */
    public void setHeaderText(int pos) {
        LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
        binding.tvHeader.setText(adapter.getData().get(pos).getStickyHeadName() + " " + adapter.getData().get(pos).getData().getDateDesc());
    }

    /**
     * Three cases by where n sits relative to the visible rows. At or above the first visible row,
     * a plain smooth scroll already leaves it at the top. Inside the visible range, the child's
     * top is the exact distance to scroll. Below the screen, smoothScrollToPosition only brings it
     * in at the bottom, so move is set and the idle handler in ScrollListener scrolls the rest of
     * the way. For example, first 10, last 17, n 14: child 4's top is scrolled by.
     */
    private void smoothMoveToPosition(int n) throws Exception {

        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            move = true;
            recyclerView.smoothScrollToPosition(n);
        }
    }



    /**
     * Keeps the back-to-today button in step with the scroll position and finishes two-stage moves
     * started by smoothMoveToPosition.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager mLayoutManager;
        private int lastVisibleItem,firstVisibleItem;



        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            LiveLobbyTabAdapter adapter = (LiveLobbyTabAdapter) recyclerView.getAdapter();
            if (null != adapter) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When every row fits in the view, today is always visible, so the back
                        // button is hidden.
                        if (adapter.getItemCount() <= recyclerView.getChildCount()) {
                            binding.tvBack.setVisibility(View.INVISIBLE);
                            return;
                        }
                        // Uses the positions cached in onScrolled and the child count as one
                        // screen's worth of rows: the button is hidden when today is within a
                        // screen of the visible range on both sides. With 8 children, first 20,
                        // last 27 and today at 25, both differences (5 and 2) are at most 8, so it
                        // hides; with today at 5, 27 - 5 = 22 exceeds 8, so it shows.
                        if (adapter.getTodayPos() - firstVisibleItem <= recyclerView.getChildCount() && lastVisibleItem - adapter.getTodayPos() <= recyclerView.getChildCount()) {
                            binding.tvBack.setVisibility(View.INVISIBLE);
                        } else {
                            binding.tvBack.setVisibility(View.VISIBLE);
                        }
                        //判断完成后再做如下判断
                        // 也就是说当recyclerview静止后，已经获取到最新的滑动位置了
                        if(move && newState == 0) {
                            move = false;
                            try {
                                // By now the target from smoothMoveToPosition is on screen, so its
                                // child index is its adapter position minus the first visible one,
                                // and scrolling by its top brings it to the top; a failed lookup
                                // is only logged.
                                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                                int top = recyclerView.getChildAt(n).getTop();
                                recyclerView.smoothScrollBy(0, top);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                }


            }

        }

        /**
         * Caches the visible range on every scroll step so the idle handler can use it without
         * asking the layout manager again.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

        }
    }
}
