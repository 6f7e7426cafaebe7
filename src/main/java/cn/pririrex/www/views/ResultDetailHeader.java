/*
 * A lottery draw results header view that inflates a fixed layout and fills it from one JSON draw
 * record: the game name, the issue, the drawn numbers, the draw time, and the sales and pool
 * totals. Only the (Context, int) constructor inflates the layout and binds the child views, so
 * setData needs an instance built that way. The stored type chooses the numbers widget. Type 1
 * uses the ball row, with optional test numbers, a hint and a lucky ball. Any other type uses the
 * SFC result view.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.utils.JSONUtils;

import com.app.vipc.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开奖结果内容
 *
 */

public class ResultDetailHeader extends RelativeLayout {
    private TextView mGameName, mIssue, mTime, mMoneyPoolCount, mSellCount;
    private RedBallView mRedBallView;
    private LuckyBallView mLuckyBallView;
    private SFCResultView sfcResultView;
    private TextView mSjh, mHint;
    /**
     * Selects the numbers widget in setData: 1 means the ball row, any other value means
     * SFCResultView; only the first constructor sets it.
     */
    private int mType;

    /**
     * 构造函数
     *
     * @param context
     */
    public ResultDetailHeader(Context context, int type) {
        super(context);
        Context mContext = context;
        mType = type;
        // Passing attachToRoot true makes the inflated views children of this layout, which is why
        // init() can find them with this view's findViewById; it must run before init().
        LayoutInflater.from(mContext).inflate(R.layout.view_number_result_header, this, true);
        init();
    }

    /**
     * 重写构造函数
     *
     * @param context
     * @param attrs
     */
    public ResultDetailHeader(Context context, AttributeSet attrs) {
        // Neither this constructor nor the next inflates the layout or calls init(), so every view
        // field stays null.
        super(context, attrs);
    }

    /**
     * 重写构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ResultDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化View
     */
    private void init() {
        mGameName = (TextView) findViewById(R.id.tvGamesName);
        mIssue = (TextView) findViewById(R.id.tvIssue);
        mRedBallView = (RedBallView) findViewById(R.id.rvRedballView);
        mLuckyBallView = (LuckyBallView) findViewById(R.id.lbLuckBall);
        mTime = (TextView) findViewById(R.id.tvTime);
        mSellCount = (TextView) findViewById(R.id.tvSellCount);
        mMoneyPoolCount = (TextView) findViewById(R.id.tvMoneyPoolCount);
        sfcResultView = (SFCResultView) findViewById(R.id.sfcView);
        mSjh = (TextView) findViewById(R.id.sjh);
        mHint = (TextView) findViewById(R.id.hint);
    }

    /**
     * 设置View显示的数据
     *
     * @param mData        数据
     * @param mRealName    彩票的真实名字
     * @param mDecimalFormat 格式化数据格式
     */
    public void setData(JSONObject mData, String mRealName, DecimalFormat mDecimalFormat) {
        // 设置彩种真实名称
        mGameName.setText("" + mRealName);
        // 设置期号
        mIssue.setText("第" + JSONUtils.getString(mData, "issue", "") + "期");

        // Copies "numbers" into a String list. A missing key leaves the list null, and that null
        // is handed to the numbers widget. A JSONException on one element skips only that element.
        JSONArray array = JSONUtils.getJSONArray(mData, "numbers", null);
        List<String> list = null;
        if (array != null) {
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add((String) array.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mType == 1) {
            mRedBallView.setVisibility(View.VISIBLE);
            sfcResultView.setVisibility(View.GONE);
            mRedBallView.setNumberArray(list, JSONUtils.getString(mData,"game",""), true);

            // Test numbers are joined with a space before each item. For example, ["1","2","3"]
            // becomes " 1 2 3" and is shown as "试机号: 1 2 3".
            String[] sjhs = JSONUtils.getStringArray(mData, "sjh", new String[0]);
            if (sjhs.length > 0) {
                String numbers = "";
                try {
                    for (String s : sjhs) {
                        numbers = numbers + " " + s;
                    }
                    mSjh.setVisibility(View.VISIBLE);
                    mSjh.setText("试机号:" + numbers);
                } catch (Exception e) {
                    Log.e("ResultDetailHeader"," 福彩3d 试机号数据异常");
                }
                // The hint is only updated when test numbers exist: it is visible while "numbers"
                // is empty and INVISIBLE (still taking space) once numbers arrive; with no test
                // numbers it keeps its previous visibility.
                String[] rnumbers = JSONUtils.getStringArray(mData, "numbers", new String[0]);
                if (rnumbers.length == 0) {
                    mHint.setVisibility(View.VISIBLE);
                } else {
                    mHint.setVisibility(View.INVISIBLE);
                }
            } else {
                mSjh.setVisibility(View.GONE);
            }

            // The lucky ball is shown only when "luckyBlue" is a non-empty string.
            if (JSONUtils.getString(mData, "luckyBlue", "").length() != 0) {
                mLuckyBallView.setVisibility(View.VISIBLE);
                mLuckyBallView.setNumber(JSONUtils.getString(mData, "luckyBlue", ""), true);
            } else {
                mLuckyBallView.setVisibility(View.GONE);
            }
        } else {
            // This branch leaves the test-number text, the hint and the lucky ball as they were.
            mRedBallView.setVisibility(View.GONE);
            sfcResultView.setVisibility(View.VISIBLE);
            sfcResultView.setNumbers(list, true);
        }
        // 设置开奖时间
        mTime.setText(JSONUtils.getString(mData, "time", ""));
        // 设置销售额
        long sale = JSONUtils.getLong(mData, "sale", -1);
        // 设置奖金池
        long pool = JSONUtils.getLong(mData, "pool", -1);

        // -1 is the default for a missing key and is shown as "-- 元"; otherwise the caller's
        // format is applied, e.g. 1234567 with a "#,###" pattern gives "1,234,567 元".
        mSellCount.setText(sale == -1 ? "-- 元" : mDecimalFormat.format(sale) + " 元");
        mMoneyPoolCount.setText(pool == -1 ? "-- 元" : mDecimalFormat.format(pool) + " 元");
    }
}
