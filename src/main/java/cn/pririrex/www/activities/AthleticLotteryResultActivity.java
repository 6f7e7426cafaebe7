/*
 * Shows match results for two consecutive days in a pinned-header expandable list, with one group
 * per day. onCreate binds the layout, wires the list, asks for advert data and then calls getData
 * with a fresh adapter from the subclass; picking a day in the toolbar calendar dialog runs
 * getData again for that day. getData chains two requests: the later day's reply replaces the
 * adapter's groups through setData, and only after the earlier day's reply is added through
 * addData is the adapter attached to the list and group 0 expanded. Subclasses supply the request
 * type, the JSON parsing, the cutoff hour and the adapter that turns each record into cell texts.
 */
package cn.pririrex.www.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.pririrex.www.entities.AdvertInfo;
import cn.pririrex.www.entities.AthleticLotteryResultInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.CommonLotteryMethods;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.views.PinnedHeaderExpandableListView;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.app.vipc.databinding.ActivityLotteryResultLayoutBinding;
import com.google.gson.JsonArray;
import com.squareup.timessquare.CalendarPickerView;

import data.VipcDataClient;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Subclasses must supply getType, getInfoArray, getResultTime and generateAdapter; the activity
 * itself handles calendar picks and group expansion.
 */
public abstract class AthleticLotteryResultActivity<T extends AthleticLotteryResultInfo> extends BaseActivity implements View.OnClickListener,CalendarPickerView.OnDateSelectedListener, ExpandableListView.OnGroupExpandListener {

    /**
     * Set in initViews and read by onGroupExpand and by the adapter's updatePinnedHeader, so
     * initViews must run before the list is used.
     */
    PinnedHeaderExpandableListView mListView;
    protected ActivityLotteryResultLayoutBinding binding;
    /**
     * Holds the calendar dialog from the most recent menu tap so that onDateSelected can dismiss
     * it.
     */
    AlertDialog theDialog;
    public static final String DATEPICKER_TAG = "datepicker";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because findViewById searches it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lottery_result_layout);
        initViews();
        // mAq is created in BaseActivity.onCreate above; the callback hands the advert to
        // setAdvert, which does nothing here unless a subclass overrides it.
        CommonLotteryMethods.getResultLobbyAdvertData(mAq, new CommonLotteryMethods.AdvertBinding() {
            @Override
            public void bind(AdvertInfo dataBean) {
                setAdvert(dataBean);
            }
        });
        // A null date makes getData pick today or yesterday, depending on getResultTime.
        getData(generateAdapter(),null);
    }

    /**
     * 设置广告
     * @param dataBean
     */
    public void setAdvert(AdvertInfo dataBean){

    }

    @Override
    public void onClick(View v) {

    }

    protected void initViews(){
        mListView=(PinnedHeaderExpandableListView)findViewById(R.id.listView);
        mListView.setOnGroupExpandListener(this);
        //添加actionbar返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Group 0 only refreshes the pinned header; for other groups the packed position is turned
     * into a flat list position, and the first visible position is subtracted to index the
     * on-screen rows, e.g. flat position 12 with first visible 10 gives getChildAt(2).
     */
    @Override
    public void onGroupExpand(int groupPosition) {//指示器的变化
        if (groupPosition == 0){
            mListView.requestRefreshHeader();
        } else {
            View v = mListView.getChildAt(mListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)) - mListView.getFirstVisiblePosition());
            AQuery aQuery = new AQuery(v);
            // Here an expanded group gets the up arrow and a collapsed one the down arrow.
            if (mListView.isGroupExpanded(groupPosition)) {
                aQuery.id(R.id.imageView).image(R.drawable.athletic_lottery_pinned_up_arrow);
            } else {
                aQuery.id(R.id.imageView).image(R.drawable.down_arrow);
            }

        }

    }

    //获取指定日期（默认当天）和它前一天的开奖结果
    protected void getData(final MyExpandableListAdapter adapter, Date time_date) {
        // date1 is the day shown first and date2 the day before it, each found by subtracting
        // whole 24-hour spans in milliseconds.
        Date date1,date2;
        if(time_date==null){
            date1 = new Date(System.currentTimeMillis());
        }else{
            date1=time_date;
        }
        if(time_date==null){
            date2 = new Date(System.currentTimeMillis()-1000*60*60*24);
        }else{
            date2=new Date(time_date.getTime()-1000*60*60*24);
        }
        // Only without an explicit date: with a cutoff of 11 and the clock at 09:00 on the 15th,
        // date1 becomes the 14th and date2 the 13th, while at 12:00 they stay the 15th and 14th.
        int h=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if(h<getResultTime()&&time_date==null){
            date1=new Date(System.currentTimeMillis()-1000*60*60*24);
            date2=new Date(System.currentTimeMillis()-1000*60*60*24*2);
        }
        // Both days are sent to getResultSport as yyyy-MM-dd strings in the device's default time
        // zone.
        final SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        final String dateTime1=format.format(date1);
        final String dateTime2=format.format(date2);
        // getDay yields 0 for Sunday through 6 for Saturday, and that number goes to
        // Common.toChineseString for the weekday label.
        final int day1 = date1.getDay();
        final int day2 = date2.getDay();
        VipcDataClient.getInstance().getMainData().getResultSport(getType(), dateTime1).enqueue(new MyRetrofitCallback<JsonArray>() {
            @Override
            protected void responseSuccessful(Response<JsonArray> response) {
                super.responseSuccessful(response);
                AthleticLotteryResultInfo[] resultInfos = getInfoArray(response.body().toString());
                List<AthleticLotteryResultInfo> resultInfoList = new ArrayList<>();
                // Only records whose full-time result is non-null are kept for the first day.
                for (AthleticLotteryResultInfo resultInfo : resultInfos) {
                    //过滤掉没有全场结果的数据
                    if (resultInfo.getFull() != null) {
                        resultInfoList.add(resultInfo);
                    }
                }
                // When nothing survives the filter, setData is skipped and the first day gets no
                // group.
                if (resultInfoList.size() > 0) {
                    String date = dateTime1 + "  " + getString(R.string.week) + Common.toChineseString(day1,AthleticLotteryResultActivity.this);
                    // Reverses the order the server returned.
                    Collections.reverse(resultInfoList);
                    // setData clears earlier groups first, so this day becomes group 0.
                    adapter.setData(date, resultInfoList);
                }
                // The second request is sent from inside the first reply's handler, so the earlier
                // day is always added after the later one.
                VipcDataClient.getInstance().getMainData().getResultSport(getType(), dateTime2).enqueue(new MyRetrofitCallback<JsonArray>() {
                    @Override
                    protected void responseSuccessful(Response<JsonArray> response) {
                        super.responseSuccessful(response);
                        AthleticLotteryResultInfo[] resultInfos = getInfoArray(response.body().toString());
                        // Arrays.asList wraps the parsed array, so reverse works in place; unlike
                        // the first day, no full-result filter is applied here.
                        List<AthleticLotteryResultInfo> resultInfoList = Arrays.asList(resultInfos);
                        String date = dateTime2 + "  " + getString(R.string.week) + Common.toChineseString(day2,AthleticLotteryResultActivity.this);
                        Collections.reverse(resultInfoList);
                        adapter.addData(date, resultInfoList);
                        // The adapter is attached only now, after both groups exist, and the same
                        // object also serves as the pinned-header listener.
                        mListView.setAdapter(adapter);
                        mListView.setOnHeaderUpdateListener(adapter);
                        mListView.expandGroup(0);
                    }
                });
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superRet = true;
        switch (item.getItemId()){
            // Opens a calendar that starts ten days back and reaches one day ahead, with today
            // preselected.
            case R.id.action_right1:
                //抛出一个对话框来进行选择日期
                final CalendarPickerView dialogView = (CalendarPickerView)
                        getLayoutInflater().inflate(R.layout.calendar_picker_dialog, null, false);

                //默认不可以点击
                dialogView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
                    @Override
                    public void onInvalidDateSelected(Date date) {
                    }
                });

                Calendar nextYear = Calendar.getInstance();
                nextYear.add(Calendar.DAY_OF_WEEK,1);

                Calendar lastYear = Calendar.getInstance();
                lastYear.add(Calendar.DAY_OF_WEEK,-10);

                dialogView.init(lastYear.getTime(), nextYear.getTime())
                        .withSelectedDate(new Date()); //默认显示今日

                dialogView.setOnDateSelectedListener(this);

                theDialog = new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .create();
                // fixDialogDimens runs only once the dialog is showing.
                theDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        dialogView.fixDialogDimens();
                    }
                });
                theDialog.show();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                superRet = super.onOptionsItemSelected(item);
        }
        return superRet;
    }

    /**
     * Receives the reply body as JSON array text and must return the parsed records.
     */
    protected abstract AthleticLotteryResultInfo[] getInfoArray(String str);

    /**
     * Passed as the first argument of every getResultSport request.
     */
    protected abstract String getType();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result_actions,menu);
        return true;
    }

    @Override
    public void onDateUnselected(Date date) {

    }

    /**
     * Dismisses the dialog and reloads the chosen day and the day before, using a new adapter.
     */
    @Override
    public void onDateSelected(Date date) {
        theDialog.dismiss();
        getData(generateAdapter(), date);
    }

    /**
     * Builds three lines: the league, the last 3 characters of the issue (e.g. "20170315001" gives
     * "001") and the last 11 characters of the match; the issue needs at least 3 characters and
     * the match at least 11.
     */
    protected String getIssuesText(AthleticLotteryResultInfo info){
        String issue = info.getIssue();
        String date=info.getMatch();
        return info.getLeague() + "\n" + issue.substring(issue.length() - 3) + "\n" + date.substring(date.length()-11);
    }

    protected abstract MyExpandableListAdapter generateAdapter();

    /**
     * Hour of day, compared with HOUR_OF_DAY, before which the default load starts from yesterday.
     */
    protected abstract int getResultTime();

    /**
     * Groups are date labels in insertion order, and childMap keys each group's records by that
     * label; a repeated label adds a second group, and both groups then show the later list.
     */
    public abstract class MyExpandableListAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.OnHeaderUpdateListener{
        private ArrayList<String> groupList;
        private HashMap<String, List<AthleticLotteryResultInfo>> childMap;
        private Context context;
        private LayoutInflater inflater;

        public MyExpandableListAdapter(Context context) {
            this.context=context;
            inflater = LayoutInflater.from(context);
            childMap=new HashMap<>();
            groupList=new ArrayList<>();
        }
        //新添加一组数据
        public void setData(String date,List<AthleticLotteryResultInfo> info){
            clearData();
            groupList.add(date);
            childMap.put(date, info);
        }
        //添加一组数据
        public void addData(String date,List<AthleticLotteryResultInfo> info){
            groupList.add(date);
            childMap.put(date, info);
        }

        /**
         * These getters supply the cell strings; the Sp ones must return "-" or a number for
         * formatSp.
         */
        protected abstract String getSp1(AthleticLotteryResultInfo info);
        protected abstract String getSp2(AthleticLotteryResultInfo info);
        protected abstract String getSp3(AthleticLotteryResultInfo info);
        protected abstract String getSp4(AthleticLotteryResultInfo info);
        protected abstract String getSp5(AthleticLotteryResultInfo info);

        public abstract String getFullResult(int[] results);
        protected abstract String getHomeAway(AthleticLotteryResultInfo info);
        protected abstract String getBF(AthleticLotteryResultInfo info);
        protected abstract String getResult1(AthleticLotteryResultInfo info);
        protected abstract String getResult2(AthleticLotteryResultInfo info);
        protected abstract String getResult3(AthleticLotteryResultInfo info);
        protected abstract String getResult4(AthleticLotteryResultInfo info);
        protected abstract String getResult5(AthleticLotteryResultInfo info);
        protected abstract String getResult6(AthleticLotteryResultInfo info);

        protected abstract int getLayout();


        public void clearData(){
            groupList.clear();
            childMap.clear();
        }

        /**
         * Together with isChildSelectable returning false, no row reacts to selection.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childMap.get(groupList.get(groupPosition)).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public AthleticLotteryResultInfo getChild(int groupPosition, int childPosition) {
            return childMap.get(groupList.get(groupPosition)).get(childPosition);
        }

        /**
         * Ids are plain positions yet reported as stable, so they stay valid only while the groups
         * and their records keep their order.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Reuses convertView when given; an expanded group shows the down arrow and a collapsed
         * one the up arrow.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView=inflater.inflate(R.layout.list_pinned_item_athletic_lottery,null);
            }
            AQuery aq=new AQuery(convertView);
            aq.id(R.id.date).text(getGroup(groupPosition));
            if(isExpanded){
                aq.id(R.id.imageView).image(R.drawable.down_arrow);
            }else{
                aq.id(R.id.imageView).image(R.drawable.athletic_lottery_pinned_up_arrow);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if(convertView==null){
                convertView=inflater.inflate(getLayout(), null);
            }
            AQuery aq = new AQuery(convertView);
            AthleticLotteryResultInfo info=getChild(groupPosition, childPosition);
            // The column header is shown only above the first record of each group.
            if(childPosition==0){
                aq.id(R.id.header).visibility(View.VISIBLE);
            }else{
                aq.id(R.id.header).visibility(View.GONE);
            }
            // The colour depends only on getResult1.
            aq.id(R.id.tvResult).textColor(getTextResultColor(info));
            aq.id(R.id.tvIssue).text(getIssuesText(info));
            aq.id(R.id.tvHomeAway).text(getHomeAway(info));
            aq.id(R.id.tvResult).text(getBF(info)+"("+getResult6(info)+")");
            // When getBF and getResult6 are both empty the text is exactly "()", and the view
            // becomes INVISIBLE, which keeps its space in the row.
            aq.id(R.id.tvResult).visibility("()".equals(aq.id(R.id.tvResult).getTextView().getText())?View.INVISIBLE:View.VISIBLE);
            aq.id(R.id.result1).text(getResult1(info));
            aq.id(R.id.result2).text(getResult2(info));
            aq.id(R.id.result3).text(getResult3(info));
            aq.id(R.id.result4).text(getResult4(info));
            aq.id(R.id.result5).text(getResult5(info));
            aq.id(R.id.sp1).text(formatSp(getSp1(info)));
            aq.id(R.id.sp2).text(formatSp(getSp2(info)));
            aq.id(R.id.sp3).text(formatSp(getSp3(info)));
            aq.id(R.id.sp4).text(formatSp(getSp4(info)));
            aq.id(R.id.sp5).text(formatSp(getSp5(info)));
            return convertView;
        }

        /**
         * Prefixes a plus only to positive values: 3 gives "+3", -1 gives "-1" and 0 gives "0".
         */
        public String getConcedeString(int concede){
            return (concede>0?"+":"")+concede;
        }

        /**
         * 有赢盘或输盘的颜色会为其他颜色
         */

        @Nullable
        protected int getTextResultColor(AthleticLotteryResultInfo info){
            // Checks for the win, lose and draw strings in that order, and the first match
            // decides; otherwise the text stays black.
            String result1=getResult1(info);
            int color=getResources().getColor(android.R.color.black);
            if(result1.contains(getString(R.string.win))){//胜
                color=getResources().getColor(R.color.winColor);
            }else if(result1.contains(getString(R.string.lose))) {//负
                color=getResources().getColor(R.color.loseColor);
            }else if(result1.contains(getString(R.string.draw))){//平
                color=getResources().getColor(R.color.drawColor);
            }
            return  color;
        }


        /**
         * "-" and values at or below zero both show "--"; other values are shown with up to two
         * fraction digits in the default locale, e.g. "1.234" gives "1.23". Any other non-numeric
         * text throws NumberFormatException.
         */
        private String formatSp(String str){
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            if("-".equals(str)){
                return "--";
            }
            if(Double.parseDouble(str) <= 0){
                return "--";
            }else{
                return nf.format(Double.parseDouble(str));
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Inflates the same layout as a group row at full width, so the pinned header looks like
         * one.
         */
        @Override
        public View getPinnedHeader() {
            View headerView = getLayoutInflater().inflate(R.layout.list_pinned_item_athletic_lottery, null);
            headerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            return headerView;
        }

        /**
         * Shows the first visible group's date and picks its arrow the way getGroupView does,
         * reading the expansion state from mListView.
         */
        @Override
        public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
            AQuery aq = new AQuery(headerView);
            aq.id(R.id.date).text(getGroup(firstVisibleGroupPos));
            if (mListView.isGroupExpanded(firstVisibleGroupPos)){
                aq.id(R.id.imageView).image(R.drawable.down_arrow);
            } else {
                aq.id(R.id.imageView).image(R.drawable.athletic_lottery_pinned_up_arrow);
            }
        }
    }
}
