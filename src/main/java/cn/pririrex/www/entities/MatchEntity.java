/*
 * Adds list-row text to the match model: a status label built from the match state and the mark,
 * and a score or time string. It also reports item type 2.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 赛事模型，用于主列表
 */

public class MatchEntity extends MatchInfoModel implements MultiItemEntity {
    /**
     * 当前状态
     */
    public String getLiveText() {
        String result = "";
        // Any positive state counts as in progress and any negative state as ended. State 0 shows
        // one of the two booking labels, chosen by isMark.
        if (getMatchState() > 0) {
            result = "进行中";
        } else if (getMatchState() == 0) {
            if (isMark()) {
                result = "已预约";
            } else {
                result = "预约";
            }
        } else {
            result = "已结束";
        }
        return result;
    }

    /**
     * 分数
     */
    public String getInfo() {
        int homeScore = getHomeScore();
        int guestScore = getGuestScore();
        String result = "";
        // For a started or ended match, basketball lists the guest score first: home 2 and guest 1
        // gives "1 : 2", while other matches give "2 : 1". isLottery replaces either result with
        // the display time, and state 0 also shows the display time.
        if (getMatchState() != 0) {
            if (isBasketBall()) {//竞篮
                result = guestScore + " : " + homeScore;
            } else {
                result = homeScore + " : " + guestScore;
            }
            if (isLottery()) {
                result = getDisplayTime();
            }
        } else {
            result = getDisplayTime();
        }
        return result;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
