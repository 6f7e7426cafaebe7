/*
 * Shows the latest draw results of four high-frequency lottery types as an expandable list, with
 * one group per type and a pinned header. The base fragment passes a JSON object to handleData.
 * handleData rebuilds the inner adapter's group list and child map from the array stored under
 * each type key, then expands every group and stops the refresh indicator. The pinned header shows
 * the display name of the first visible group. Tapping a result row opens a per-game history
 * screen, and k3 rows use their own layout, images and target screen.
 */
package cn.pririrex.www.functions.home.lotteryresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.pririrex.www.activities.HighFrequencyListActivity;
import cn.pririrex.www.activities.Kuai3ResultListActivity;
import cn.pririrex.www.entities.HighFrequencyLotteryInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.JSONUtils;
import cn.pririrex.www.views.PinnedHeaderExpandableListView;
import cn.pririrex.www.views.RedBallView;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HighFrequencyLotteryFragment extends LotteryResultBaseFragment implements ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    private HighFrequencyLotterAdapter adapter;
    /**
     * These are the JSON keys read by handleData, and their order sets the group order; getName
     * maps each key to the entry at the same index of mLotteryArrChinese.
     */
    private final String[] mLotteryArr = new String[]{"11x5", "k3", "ssc", "klsf"};
    private final String[] mLotteryArrChinese = new String[]{"11选5", "快3", "时时彩", "快乐十分"};
    private PinnedHeaderExpandableListView mListView;
    private final String TAG = "HighFrequencyLottery";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high_frequency_result;
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        initViews();
    }

    @Override
    public void handleData(JSONObject object) {
        //初始化数据
        Gson gson = new Gson();
        // Old groups are cleared before the new response is added, so a refresh replaces the list
        // instead of appending to it.
        if (adapter.getGroupCount() > 0) {
            adapter.clearData();
        }
        for (String lottery : mLotteryArr) {
            // A missing key yields an empty array, and empty arrays add no group; e.g. a response
            // with only k3 and ssc gives two groups, k3 at position 0 and ssc at 1.
            JSONArray jsonArray = JSONUtils.getJSONArray(object, lottery, new JSONArray());
            if (jsonArray.length() > 0) {
                String objectString = jsonArray.toString();
                HighFrequencyLotteryInfo[] info = gson.fromJson(objectString, HighFrequencyLotteryInfo[].class);
                // If building the list or adding it throws, the error is logged and only that type
                // is skipped; the remaining keys still load.
                try {
                    adapter.addData(Arrays.asList(info), lottery);
                } catch (Exception e) {
                    Log.e(TAG, "function handleData info loadingError" + e);
                }
            }
        }
        // The adapter is notified first, then each group is expanded by position so results show
        // without the user opening them.
        adapter.notifyDataSetChanged();
        //自动打开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        // mSwipeRefreshLayout comes from the base fragment; this ends the pull-to-refresh
        // indicator once the data is in the list.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * The four digit and sport hooks return empty arrays; this fragment's rows come from
     * handleData instead.
     */
    @Override
    protected int[] getDigitPosArray() {
        return new int[0];
    }

    @Override
    protected String[] getDigitArray() {
        return new String[0];
    }

    @Override
    protected int[] getSportPosArray() {
        return new int[0];
    }

    @Override
    protected String[] getSportArray() {
        return new String[0];
    }

    public void initViews() {
        adapter = new HighFrequencyLotterAdapter(getApplicationContext());
        mListView = (PinnedHeaderExpandableListView) findViewById(R.id.listView);
        // Returning true marks the tap as handled, so a tap on a group header does not run the
        // default expand/collapse and the groups opened by handleData stay open.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//覆盖掉系统行为
            }
        }, false);
        mListView.setOnHeaderUpdateListener(this);
        mListView.setAdapter(adapter);
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;

    }

    public View getPinnedHeader() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_high_frequency_without_divider, null);
        // The header is 44dp converted to pixels, the same height as the group views built in
        // getGroupView, so the pinned copy lines up with them.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, Common.dip2px(getApplicationContext(), 44)));
        return headerView;

    }

    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        AQuery aQuery = new AQuery(headerView);
        // getName returns null when there are no groups or the key is unknown.
        aQuery.id(R.id.name).text(adapter.getName(firstVisibleGroupPos));
    }


    /**
     * groupList keeps the type keys in insertion order, and childMap maps each key to its result
     * list. A group position indexes groupList, and its children come from the matching map entry.
     */
    class HighFrequencyLotterAdapter extends BaseExpandableListAdapter{
        private Context mContext;
        private HashMap<String, List<HighFrequencyLotteryInfo>> childMap = new HashMap<>();
        private List<String> groupList = new ArrayList<>();
        private LayoutInflater inflater;

        public HighFrequencyLotterAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every key enters groupList together with its list in addData, so the lookup finds an
            // entry for each valid position.
            return childMap.get(getGroup(groupPosition)).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            // With no groups this returns null instead of indexing the empty list.
            return groupList.size() == 0 ? null : groupList.get(groupPosition);
        }

        @Override
        public HighFrequencyLotteryInfo getChild(int groupPosition, int childPosition) {
            // Returns null only when the map is empty; otherwise the key is found by group
            // position and the child by its index in that key's list.
            return childMap.size() == 0 ? null : childMap.get(groupList.get(groupPosition)).get(childPosition);
        }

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
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.header_high_frequency_lottery, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, Common.dip2px(getApplicationContext(), 44)));
            }
            AQuery aQuery = new AQuery(convertView);
            aQuery.id(R.id.name).text(getName(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The layout is chosen by child type only when inflating. Because
                // getChildTypeCount is 2, the list reuses a view only for a row of the same type,
                // so a k3 row gets a layout_k3 view.
                switch (getChildType(groupPosition, childPosition)) {
                    case 0:
                        convertView = inflater.inflate(R.layout.item_lobby_numbers_result, parent, false);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.layout_k3, parent, false);
                        break;
                    default:
                        convertView = inflater.inflate(R.layout.item_lobby_numbers_result, parent, false);
                        break;
                }
            }
            final HighFrequencyLotteryInfo info = getChild(groupPosition, childPosition);
            AQuery aQuery = new AQuery(convertView);
            aQuery.id(R.id.tvGamesName).text(info.getName());
            aQuery.id(R.id.tvIssue).text(info.getIssue() + getString(R.string.cycle));
            aQuery.id(R.id.tvCycle).text(info.getCycle());

            switch (getChildType(groupPosition,childPosition)) {
                case 0:
                    RedBallView redBallView =(RedBallView)aQuery.id(R.id.rvRedballView).getView();
                    redBallView.setNumberArray(Arrays.asList(info.getNumbers()), info.getGame(), true);
                    // Each bind sets a new listener holding this row's info, replacing any
                    // listener left from a previous use of the recycled view.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("game", info.getGame());
                            bundle.putString("real_name", info.getName());
                            bundle.putInt("categrory", 3);
                            // The date extra is the first ten characters of the result time, so
                            // that string must be at least ten characters long; the categrory
                            // extra is 3 here and 4 for k3 rows.
                            bundle.putString("date", info.getTime().substring(0, 10));
                            startActivity(new Intent(getApplicationContext(), HighFrequencyListActivity.class).putExtras(bundle));
                        }
                    });
                    break;
                case 1:
                    // Recycled rows are cleared first. If reading the numbers throws, the error is
                    // logged and the row is left with no click listener.
                    aQuery.id(R.id.ivOne).background(0);
                    aQuery.id(R.id.ivTwo).background(0);
                    aQuery.id(R.id.ivThree).background(0);
                    convertView.setOnClickListener(null);
                    try {
                        // Numbers at indexes 0, 1 and 2 fill the three image views and any further
                        // numbers are ignored; e.g. numbers 2 and 5 set ivOne and ivTwo and leave
                        // ivThree cleared.
                        for (int i = 0; i < info.getNumbers().length; i++) {
                            switch (i) {
                                case 0:
                                    aQuery.id(R.id.ivOne).background(getK3Image(info.getNumbers()[i]));
                                    break;
                                case 1:
                                    aQuery.id(R.id.ivTwo).background(getK3Image(info.getNumbers()[i]));
                                    break;
                                case 2:
                                    aQuery.id(R.id.ivThree).background(getK3Image(info.getNumbers()[i]));
                                    break;
                            }
                        }
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("game", info.getGame());
                                bundle.putString("real_name", info.getName());
                                bundle.putInt("categrory", 4);
                                bundle.putString("date", info.getTime().substring(0, 10));
                                startActivity(new Intent(getApplicationContext(), Kuai3ResultListActivity.class).putExtras(bundle));
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "getChildView k3 data loadingError" + e);
                    }
            }
            // The arrow is shown on every row whatever its type.
            aQuery.id(R.id.arrow).visibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * handleData clears first and reads each key once, so a key is added at most once per
         * response and groupList stays in step with childMap.
         */
        public void addData(List<HighFrequencyLotteryInfo> list, String lottery) {
            groupList.add(lottery);
            childMap.put(lottery, list);
        }

        public void clearData() {
            groupList.clear();
            childMap.clear();
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // k3 groups use type 1; every other group falls back to the base class value of 0.
            return "k3".equals(groupList.get(groupPosition)) ? 1 : super.getChildType(groupPosition, childPosition);
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        public String getName(int groupPosition) {
            String result = null;
            if (getGroup(groupPosition) != null) {
                // The name is looked up by fixed index into mLotteryArrChinese; a key outside the
                // four leaves the result null.
                switch (getGroup(groupPosition)) {
                    case "11x5":
                        result = mLotteryArrChinese[0];
                        break;
                    case "k3":
                        result = mLotteryArrChinese[1];
                        break;
                    case "ssc":
                        result = mLotteryArrChinese[2];
                        break;
                    case "klsf":
                        result = mLotteryArrChinese[3];
                        break;
                }
            }
            return result;
        }


        /**
         * Maps a number string from 1 to 6 to its image; anything else returns 0, the same value
         * getChildView uses to clear the image views.
         */
        public int getK3Image(String result) {
            switch (result) {
                case "1":
                    return R.drawable.k3_one;
                case "2":
                    return R.drawable.k3_two;
                case "3":
                    return R.drawable.k3_three;
                case "4":
                    return R.drawable.k3_four;
                case "5":
                    return R.drawable.k3_five;
                case "6":
                    return R.drawable.k3_six;
            }
            return 0;
        }
    }

    public JSONObject getTestData() {
        return null;
    }
}
