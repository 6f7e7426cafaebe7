/*
 * Plain data holder for one live-match entry: date description, type, model, room, signal list and
 * tab tag, each behind a getter and setter, with no logic of its own.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 直播比赛列表的bean
 */

public class LiveMatchInfo {
    private String dateDesc;
    private String type;
    private LiveModelInfo model;
    private LiveRoom room;
    private List<LiveSignalInfo> signals;
    private String tabTag;
    /**
     * Stored on its own; nothing here derives it from signals, so the two agree only if whoever
     * fills the object sets both.
     */
    private boolean hasSignal;


    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LiveModelInfo getModel() {
        return model;
    }

    public void setModel(LiveModelInfo model) {
        this.model = model;
    }

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

    public List<LiveSignalInfo> getSignals() {
        return signals;
    }

    public void setSignals(List<LiveSignalInfo> signals) {
        this.signals = signals;
    }

    public String getTabTag() {
        return tabTag;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public boolean isHasSignal() {
        return hasSignal;
    }

    public void setHasSignal(boolean hasSignal) {
        this.hasSignal = hasSignal;
    }
}
