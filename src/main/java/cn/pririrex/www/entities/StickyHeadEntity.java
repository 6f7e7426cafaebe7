/*
 * Wraps any payload T with a row type, the header name that the rows under one sticky date share,
 * and a flag that hides the data icon.
 */
package cn.pririrex.www.entities;

/**
 * 吸顶列表的一行：itemType 1 比赛，2 日期头(吸顶)，3 底部提示
 */
public class StickyHeadEntity<T> {

    private T data;
    private int itemType;
    private String stickyHeadName;
    /**
     * This flag is fixed at construction, since it has no setter.
     */
    private boolean hideDataIcon;

    /**
     * Delegates to the four-argument form with hideDataIcon false, so both constructors set every
     * field in one place.
     */
    public StickyHeadEntity(T data, int itemType, String stickyHeadName) {
        this(data, itemType, stickyHeadName, false);
    }

    public StickyHeadEntity(T data, int itemType, String stickyHeadName, boolean hideDataIcon) {
        this.data = data;
        this.itemType = itemType;
        this.stickyHeadName = stickyHeadName;
        this.hideDataIcon = hideDataIcon;
    }

    public T getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }

    public String getStickyHeadName() {
        return stickyHeadName;
    }

    public boolean isHideDataIcon() {
        return hideDataIcon;
    }
}
