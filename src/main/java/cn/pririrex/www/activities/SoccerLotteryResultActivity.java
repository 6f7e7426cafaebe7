/*
 * Adapts the sports result screen for football. It sets the title, the result type code, the hour
 * rule and the parsing of the JSON list, and it supplies a row adapter. The adapter derives all
 * five play results from the full-time and half-time score strings and reads the five SP values by
 * position from one array. A result is left blank when a score is missing or lacks a colon.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;

import cn.pririrex.www.entities.AthleticLotteryResultInfo;
import cn.pririrex.www.entities.SoccerLotteryResultInfo;

import com.app.vipc.R;
import com.google.gson.Gson;

/**
 * 竞彩足球开奖：按日期列出每场比赛的比分和五种玩法（胜平负、让球胜平负、比分、总进球、半全场）的
 * 结果与 SP 值。从开奖大厅点“竞彩足球”进入。
 */
public class SoccerLotteryResultActivity extends AthleticLotteryResultActivity<SoccerLotteryResultInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("竞彩足球开奖");
    }

    @Override
    protected AthleticLotteryResultInfo[] getInfoArray(String str) {
        // The whole response text is parsed as an array of the football info type; the parent
        // works with it as the base type.
        return new Gson().fromJson(str, SoccerLotteryResultInfo[].class);
    }

    @Override
    protected String getType() {
        return "jczq";
    }

    /**
     * 一天的比赛到第二天中午前才全部完场，所以 12 点前默认看昨天和前天。
     */
    @Override
    protected int getResultTime() {
        return 12;
    }

    @Override
    protected MyExpandableListAdapter generateAdapter() {
        return new MyExpandableListAdapter(this) {

            /** "2:1" 得 {2, 1}，未完场（null）得 null */
            private int[] score(String text) {
                // A null score or one without a colon means no result yet, so every result built
                // on it shows blank; parts are trimmed, so "2 : 1" also gives {2, 1}.
                if (text == null || !text.contains(":")) {
                    return null;
                }
                String[] parts = text.split(":");
                return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
            }

            private String sp(AthleticLotteryResultInfo info, int index) {
                String[] sp = ((SoccerLotteryResultInfo) info).getSp();
                // A missing or short SP array gives "-" for that play, so a match with three SP
                // values shows "-" for the fourth and fifth.
                return sp == null || sp.length <= index ? "-" : sp[index];
            }

            @Override
            protected String getSp1(AthleticLotteryResultInfo info) {
                return sp(info, 0);
            }

            @Override
            protected String getSp2(AthleticLotteryResultInfo info) {
                return sp(info, 1);
            }

            @Override
            protected String getSp3(AthleticLotteryResultInfo info) {
                return sp(info, 2);
            }

            @Override
            protected String getSp4(AthleticLotteryResultInfo info) {
                return sp(info, 3);
            }

            @Override
            protected String getSp5(AthleticLotteryResultInfo info) {
                return sp(info, 4);
            }

            /** 主队进球多为胜，相等为平，少为负 */
            @Override
            public String getFullResult(int[] results) {
                // Compares home goals in results[0] with away goals in results[1]: {2, 1} gives
                // the win text, {1, 1} the draw text and {0, 2} the loss text.
                if (results[0] > results[1]) {
                    return getString(R.string.win);
                }
                return getString(results[0] == results[1] ? R.string.draw : R.string.lose);
            }

            @Override
            protected String getHomeAway(AthleticLotteryResultInfo info) {
                SoccerLotteryResultInfo soccer = (SoccerLotteryResultInfo) info;
                // The handicap goes in brackets after the home team, and the teams are stacked on
                // three lines with VS between them.
                return soccer.getHome() + "(" + getConcedeString(soccer.getConcede()) + ")\nVS\n" + soccer.getGuest();
            }

            @Override
            protected String getBF(AthleticLotteryResultInfo info) {
                // Empty rather than null when the match has no full-time score yet.
                return info.getFull() == null ? "" : info.getFull();
            }

            @Override
            protected String getResult1(AthleticLotteryResultInfo info) {
                int[] full = score(info.getFull());
                return full == null ? "" : getFullResult(full);
            }

            /** 让球胜平负：主队进球加上让球数再比 */
            @Override
            protected String getResult2(AthleticLotteryResultInfo info) {
                int[] full = score(info.getFull());
                // The handicap is added to home goals before comparing: 1:1 with handicap -1
                // becomes 0 against 1, a loss; with +1 it becomes 2 against 1, a win.
                return full == null ? "" : getFullResult(new int[]{full[0] + ((SoccerLotteryResultInfo) info).getConcede(), full[1]});
            }

            @Override
            protected String getResult3(AthleticLotteryResultInfo info) {
                return getBF(info);
            }

            /** 总进球 */
            @Override
            protected String getResult4(AthleticLotteryResultInfo info) {
                int[] full = score(info.getFull());
                // Sum of both teams' goals, so 2:1 gives 3.
                return full == null ? "" : String.valueOf(full[0] + full[1]);
            }

            /** 半全场：半场结果加全场结果，如“平胜” */
            @Override
            protected String getResult5(AthleticLotteryResultInfo info) {
                int[] half = score(((SoccerLotteryResultInfo) info).getHalf());
                int[] full = score(info.getFull());
                // Both scores must parse; a half of 0:0 and a full of 2:1 give the draw text
                // followed by the win text.
                return half == null || full == null ? "" : getFullResult(half) + getFullResult(full);
            }

            /** 半场比分，显示在全场比分后的括号里 */
            @Override
            protected String getResult6(AthleticLotteryResultInfo info) {
                String half = ((SoccerLotteryResultInfo) info).getHalf();
                return half == null ? "" : half;
            }

            @Override
            protected int getLayout() {
                return R.layout.item_soccer_lottery_result;
            }
        };
    }
}
