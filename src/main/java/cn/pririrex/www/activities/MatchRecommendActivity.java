/*
 * Shows football or basketball match recommendations for one day, picked from the days the server
 * has data for. getDate fetches the day list for a sport and picks a starting day from the clock.
 * getRecommendData then writes the weekday and month into the action bar and posts a sticky event
 * carrying that day. The date button opens a calendar limited to the listed days, and picking a
 * day goes through the same getRecommendData path. Switching the sport radio button reloads the
 * day list, and the sticky day is cleared when the activity is destroyed.
 */
package cn.pririrex.www.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import cn.pririrex.www.event.GetMatchRecommendData;
import cn.pririrex.www.event.SetViewPagerCurrentItemEvent;
import cn.pririrex.www.fragments.BasketballRecommendFragment;
import cn.pririrex.www.fragments.BasketballRecommendStartFragment;
import cn.pririrex.www.fragments.MatchLiveFragment;
import cn.pririrex.www.fragments.SoccerRecommendFragment;
import cn.pririrex.www.fragments.SoccerRecommendStartFragment;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.squareup.timessquare.CalendarPickerView;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class MatchRecommendActivity extends MatchLiveActivity implements CalendarPickerView.OnDateSelectedListener {

    /**
     * Day strings in yyyy-MM-dd form from the last accepted getDate reply; the code treats index 0
     * as the newest day and the last index as the oldest, and the array stays empty until a reply
     * arrives.
     */
    private String[] date = {};

    /**
     * Number of the latest getDate request; older responses are ignored.
     */
    private int dateRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 selects football and any other value selects basketball, the same rule getDate
        // applies.
        int live = getIntent().getIntExtra("defaultLive", 0);
        getDate(live);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the last posted day so that a screen registering later does not receive this
        // activity's stale sticky day.
        EventBus.getDefault().removeStickyEvent(GetMatchRecommendData.class);
    }

    public void getDate(int live) {
        String s = live == 0 ? "football" : "basketball";
        // Switching football, basketball, football makes requests 1, 2 and 3, and only the reply
        // that captured 3 is applied.
        final int request = ++dateRequest;
        VipcDataClient.getInstance().getDF().getDate(s).enqueue(new MyRetrofitCallback<String[]>() {
            @Override
            protected void responseSuccessful(Response<String[]> response) {
                super.responseSuccessful(response);
                if (request != dateRequest) {
                    return;
                }

                date = response.body();
                // An empty list leaves date empty and posts no day, so the pages keep whatever day
                // they had and the calendar dialog cannot open.
                if (date.length == 0) {
                    return;
                }
                //当前时间
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Hour from which today's recommendations are shown instead of the previous day's:
                // 10 for football, 12 for basketball.
                int rt = 10;
                switch (live) {
                    case 1:
                        rt = 12;
                        break;
                }
                SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String td = getTodayDate();
                    Date d = sp.parse(td);
                    String lastDay = sp.format(new Date(d.getTime() - 24 * 60 * 60 * 1000L));
                    // Example: for basketball at 11:30, hour 11 < 12, so the day before td is
                    // shown; at 12:00 td itself is shown. When today is not listed, td is date[0]
                    // and lastDay is the day before it.
                    String s = hour >= rt ? td : lastDay;
                    getRecommendData(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date: {
                CalendarPickerView dialogView = (CalendarPickerView) getLayoutInflater().inflate(R.layout.calendar_picker_dialog, null, false);
                // Shows the message for a day without matches rejected by the selectable filter
                // below.
                dialogView.setOnInvalidDateSelectedListener(date -> {
                    ToastUtils.show(this, "选择的日期没有任何比赛");
                });
                // With no days loaded, or before any day was shown (curShowDate still null), a
                // call below throws, the exception is printed, and no dialog appears.
                try {
                    // Index 0 is the extra day past the newest entry, so the picker runs from the
                    // oldest listed day up to that bound.
                    List<Date> list = stringToDate();
                    Date max = list.get(0);
                    dialogView.init(list.get(list.size() - 1), max);
                    dialogView.setOnDateSelectedListener(this);
                    ArrayList<Date> dates = new ArrayList<>();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = sdf.parse(curShowDate);
                    dates.add(d);
                    dialogView.highlightDates(dates);

                    // Only days parsed from the server list, compared by exact timestamp, can be
                    // picked; any other day goes to the invalid-date listener above.
                    dialogView.setDateSelectableFilter(date -> {
                        for (Date d1 : list) {
                            if (d1.getTime() == date.getTime()) {
                                return true;
                            }
                        }
                        return false;
                    });
                    theDialog = new AlertDialog.Builder(this).setView(dialogView).create();
                    theDialog.setOnShowListener(dialog -> dialogView.fixDialogDimens());
                    theDialog.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Parses date in order and puts one day past the first entry at the front, since the picker's
     * upper bound is exclusive; two entries, newest first, give [day after first, first, second].
     * If date is empty or a string fails to parse, the exception is printed and the list built so
     * far is returned, possibly empty.
     */
    private List<Date> stringToDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Date> list = new ArrayList<>();
        try {
            for (String s : date) {

                Date d = sdf.parse(s);
                list.add(d);
            }
            list.add(0, new Date(list.get(0).getTime() + 24 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Set each time the calendar opens; onDateSelected dismisses it after a pick.
     */
    AlertDialog theDialog;

    /**
     * Returns today's string if the server listed it, otherwise date[0]; callers must make sure
     * date is not empty, as getDate does.
     */
    private String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        for (String s : date) {
            if (s.equals(today)) {
                return s;
            }
        }
        return date[0];
    }

    /**
     * Day most recently posted by getRecommendData, highlighted when the calendar opens.
     */
    private String curShowDate;

    private void getRecommendData(String date) {
        curShowDate = date;
        // An unparsable day leaves the week and month labels unchanged, but the event is still
        // posted below.
        AQuery aQuery = new AQuery(getSupportActionBar().getCustomView());
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d2 = sp.parse(date);
            String weekOfDate = Common.getWeekOfDate(d2);
            String monthOfDate = Common.getMonthOfDate(d2);
            aQuery.id(R.id.week).text(weekOfDate);
            aQuery.id(R.id.month).text(monthOfDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GetMatchRecommendData getMatchRecommendData = new GetMatchRecommendData();
        getMatchRecommendData.setDate(date);
        // Sticky, so pages the pager makes after the answer still get the day.
        EventBus.getDefault().postSticky(getMatchRecommendData);
    }

    @Override
    public String getLeftRadioName() {
        return "竞彩足球";
    }

    @Override
    public String getRightRadioName() {
        return "竞彩篮球";
    }

    @Override
    public String getLeftTabName() {
        return "未开始";
    }

    @Override
    public String getRightTabName() {
        return "已开赛";
    }

    @Override
    public List<MatchLiveFragment> getSoccerFragment() {
        List<MatchLiveFragment> liveFragments = new ArrayList<>();
        liveFragments.add(new SoccerRecommendFragment());
        liveFragments.add(new SoccerRecommendStartFragment());
        return liveFragments;
    }

    @Override
    public List<MatchLiveFragment> getBasketballFragment() {
        List<MatchLiveFragment> liveFragments = new ArrayList<>();
        liveFragments.add(new BasketballRecommendFragment());
        liveFragments.add(new BasketballRecommendStartFragment());
        return liveFragments;

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        super.onCheckedChanged(radioGroup, i);
        // The reload waits in the pager's message queue until the superclass has handled the
        // change. radioGroupOne reloads football days and radioGroupTwo basketball days, and any
        // other id reloads nothing.
        viewPager.post(() -> {
            switch (i){
                case R.id.radioGroupOne:
                    getDate(0);
                    break;
                case R.id.radioGroupTwo:
                    getDate(1);
                    break;
            }
        });
    }

    @Override
    public void onDateSelected(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getRecommendData(sdf.format(date));
        theDialog.dismiss();
    }

    @Override
    public void onDateUnselected(Date date) {

    }


    /**
     * Moves the pager on request; an index below zero or not less than the pager's current child
     * view count is ignored.
     */
    public void onEventMainThread(SetViewPagerCurrentItemEvent event) {
        if (event.item < 0 || event.item >= viewPager.getChildCount()) {
            return;
        }
        viewPager.setCurrentItem(event.item);
    }
}
