/*
 * Shared match model for live and lobby rows, holding football-style scores and digit lottery
 * video fields in one class. Most score and state fields have setters, so code can overwrite them
 * in place, while the team, logo, rank and half-time fields are read-only. mark is the one value
 * set on the client. MatchInfoModel extends this class.
 */
package cn.pririrex.www.entities;

/**
 * 直播比赛的赛事模型(LiveMatchInfo.model)
 */
public class LiveModelInfo {

    private String matchId;
    /**
     * 是否已预约，由客户端根据本地记录设置
     */
    private boolean mark;
    /**
     * 比赛状态 >0 进行中，0 未开始，-1 已结束，其他负数为延期、取消等
     */
    private int matchState;
    /**
     * Both full-time scores default to 0, so a match that has not started (matchState 0) reads as
     * 0:0 unless the display checks the state first.
     */
    private int homeScore;
    private int guestScore;
    /**
     * Half-time scores have no setters, so only the full-time scores, state and time can be
     * changed in place.
     */
    private int homeHalfScore;
    private int guestHalfScore;
    /**
     * 状态文字
     */
    private String displayState;
    /**
     * 比赛进行时间
     */
    private String time;
    /**
     * 开赛时间 yyyy-MM-dd HH:mm
     */
    private String matchTime;
    private String league;
    private String label;
    private String description;
    /**
     * Only a getter exists, and the flag defaults to false when the response omits it.
     */
    private boolean hasHighlights;
    private String home;
    private String guest;
    private String homeLogo;
    private String guestLogo;
    /**
     * Ranks are Strings rather than ints, so they are shown as received and may be null.
     */
    private String homeRank;
    private String guestRank;
    /**
     * 数字彩的名称
     */
    private String displayName;
    /**
     * 数字彩视频状态 -1 直播结束，0 未开始，1 直播中
     */
    private int videoState;
    /**
     * 数字彩开奖结果
     */
    private String result;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public int getMatchState() {
        return matchState;
    }

    /**
     * Setting matchState leaves displayState untouched, so the two have to be set together; moving
     * from 0 to 1 without a new displayState would leave the old status text showing.
     */
    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public int getHomeHalfScore() {
        return homeHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public String getDisplayState() {
        return displayState;
    }

    public void setDisplayState(String displayState) {
        this.displayState = displayState;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHasHighlights() {
        return hasHighlights;
    }

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public String getGuestRank() {
        return guestRank;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getVideoState() {
        return videoState;
    }

    public String getResult() {
        return result;
    }
}
