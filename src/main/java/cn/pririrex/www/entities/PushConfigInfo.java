/*
 * Holds the parsed push switch; the whole setting is the single int flags.
 */
package cn.pririrex.www.entities;

/**
 * 推送开关，flags 大于 0 为开
 */
public class PushConfigInfo {
    private int flags;

    public int getFlags() {
        return flags;
    }
}
