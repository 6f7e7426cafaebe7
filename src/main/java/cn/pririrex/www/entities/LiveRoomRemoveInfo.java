/*
 * Adds one int to the inherited ok and m fields.
 */
package cn.pririrex.www.entities;

/**
 * 删除消息的socket推送，i为被删除消息的序号
 */
public class LiveRoomRemoveInfo extends LiveMessageBaseInfo {

    private int i;

    public int getI() {
        return i;
    }
}
