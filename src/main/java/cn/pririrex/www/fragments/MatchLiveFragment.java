/*
 * Loads one day's matches for a sport and shows either the not-started ones or the started ones.
 * The day lives in date: it is set from getFirstDate when the view is built, or from a
 * GetMatchRecommendData event at any time, and that event reloads the list if the view exists.
 * Subclasses change the day, sport, filter, request and click target by overriding the protected
 * hooks, while getFirstPageData keeps the request and the filtering. Each load builds a fresh
 * adapter, and there is no paging.
 */
package cn.pririrex.www.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.MatchLiveBaseInfo;
import cn.pririrex.www.event.GetMatchRecommendData;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 比分直播的一页：一天的比赛，未开始的或已开赛的（参数 "sport" 为 football 或 basketball，"started"）。
 * A GetMatchRecommendData on the bus switches the page to another day.
 */
public class MatchLiveFragment extends RecyclerViewBaseFragment {

    /**
     * The day shown, "yyyy-MM-dd"; null until a day is known.
     */
    protected String date;

    /**
     * These arguments feed getSport and isStarted; without them the page defaults to football and
     * not started.
     */
    public static MatchLiveFragment newInstance(String sport, boolean started) {
        MatchLiveFragment fragment = new MatchLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sport", sport);
        bundle.putBoolean("started", started);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky: a page made after the screen picked its day gets that day at once.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so a destroyed page no
        // longer receives day changes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        dividerSize = 0.6;
        super.onCreateView(savedInstanceState);
        // Paging is off, since getNextPageData does nothing.
        setLoadMore(false);
        if (date == null) {
            date = getFirstDate();
        }
        getFirstPageData(true);
    }

    /**
     * The day shown first: today.
     */
    protected String getFirstDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public void onEventMainThread(GetMatchRecommendData event) {
        date = event.getDate();
        // recyclerView is null until the view is built; until then only the date is stored, and
        // onCreateView loads it later.
        if (recyclerView != null) {
            getFirstPageData(true);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base;
    }

    protected String getSport() {
        // Missing arguments, or a missing key, give "football".
        return getArguments() != null ? getArguments().getString("sport", "football") : "football";
    }

    /**
     * True for the page of the matches that have started (or ended), false for those not started.
     */
    protected boolean isStarted() {
        return getArguments() != null && getArguments().getBoolean("started");
    }

    protected Call<List<MatchLiveBaseInfo>> getCall(String date) {
        // Any sport other than "basketball" asks the soccer endpoint.
        return "basketball".equals(getSport()) ? VipcDataClient.getInstance().getDF().getBasketballLive(date)
                : VipcDataClient.getInstance().getDF().getSoccerLive(date);
    }

    /**
     * Opens the match's live room.
     */
    protected void onMatchClicked(MatchLiveBaseInfo info) {
        startActivity(new Intent(getActivity(), LiveRoomActivity.class)
                .putExtra("matchId", info.getMatchId()).putExtra("type", getSport()));
    }

    @Override
    public void getFirstPageData(boolean init) {
        // A null date, as BasketballRecommendFragment gives until an event arrives, stops the
        // spinner and loads nothing.
        if (date == null) {
            setDataRefreshing(false);
            return;
        }
        setDataRefreshing(true);
        // The requested day is kept so that an answer for an older day can be recognised.
        final String requestDate = date;
        getCall(requestDate).enqueue(new MyRetrofitCallback<List<MatchLiveBaseInfo>>() {
            @Override
            protected void responseSuccessful(Response<List<MatchLiveBaseInfo>> response) {
                super.responseSuccessful(response);
                // If the day changed while the request was out, this answer is dropped, and the
                // newer request handles the spinner and the list.
                if (!requestDate.equals(date)) {
                    return;
                }
                setDataRefreshing(false);
                List<MatchLiveBaseInfo> list = new ArrayList<>();
                for (MatchLiveBaseInfo info : response.body()) {
                    // A state of 0 counts as not started: a match in state 2 goes to the started
                    // page, and a match in state 0 goes to the other page.
                    if ((info.getMatchState() != 0) == isStarted()) {
                        list.add(info);
                    }
                }
                if (recyclerView != null) {
                    // Each answer replaces the adapter instead of updating it; a null view means
                    // the fragment lost its view in the meantime.
                    recyclerView.setAdapter(new MatchLiveAdapter(list));
                }
            }

            @Override
            protected void responseFail(Response<List<MatchLiveBaseInfo>> response) {
                super.responseFail(response);
                // A failure only stops the spinner, so the previous list stays shown.
                setDataRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<MatchLiveBaseInfo>> call, Throwable t) {
                super.onFailure(call, t);
                setDataRefreshing(false);
            }
        });
    }

    @Override
    public void getNextPageData(boolean init) {

    }

    private class MatchLiveAdapter extends RecyclerView.Adapter<MatchLiveAdapter.ViewHolder> {

        private final List<MatchLiveBaseInfo> list;

        MatchLiveAdapter(List<MatchLiveBaseInfo> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_live, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MatchLiveBaseInfo info = list.get(position);
            // The issue is appended after a space only when present; for example, league L with
            // issue 301 shows "L 301".
            holder.league.setText(info.getLeague() + (info.getIssue() != null ? " " + info.getIssue() : ""));
            holder.time.setText(info.getDisplayTime());
            holder.home.setText(info.getHome());
            holder.guest.setText(info.getGuest());
            // A match that has started shows its score, one not started "VS".
            holder.score.setText(info.getMatchState() != 0 ? info.getHomeScore() + " : " + info.getGuestScore() : "VS");
            // Only a positive state turns the score red; a negative state shows its score in
            // black.
            holder.score.setTextColor(getResources().getColor(info.getMatchState() > 0 ? R.color.textNewRed : R.color.textBlack));
            // The listener captures this row's info, so rebinding a recycled row replaces it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMatchClicked(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The views are looked up once per holder and reused across binds.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView league;
            final TextView time;
            final TextView home;
            final TextView score;
            final TextView guest;

            ViewHolder(View itemView) {
                super(itemView);
                league = (TextView) itemView.findViewById(R.id.league);
                time = (TextView) itemView.findViewById(R.id.time);
                home = (TextView) itemView.findViewById(R.id.home);
                score = (TextView) itemView.findViewById(R.id.score);
                guest = (TextView) itemView.findViewById(R.id.guest);
            }
        }
    }
}
