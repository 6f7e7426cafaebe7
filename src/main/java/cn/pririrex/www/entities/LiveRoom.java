/*
 * Read-only room reference: _id names the room and endTime marks whether it has closed.
 */
package cn.pririrex.www.entities;

/**
 * 比赛的直播房间，endTime不为null表示房间已结束
 */
public class LiveRoom {

    private String _id;
    private String endTime;

    public String get_id() {
        return _id;
    }

    public String getEndTime() {
        return endTime;
    }
}
