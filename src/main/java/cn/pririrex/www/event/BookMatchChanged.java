/*
 * Carries the match whose booking changed; the single field is filled by the setter after
 * construction.
 */
package cn.pririrex.www.event;

import cn.pririrex.www.entities.LiveMatchInfo;

/**
 * A match was booked or unbooked.
 */
public class BookMatchChanged {
    private LiveMatchInfo matchInfo;

    public LiveMatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(LiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }
}
