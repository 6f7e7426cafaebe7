package cn.pririrex.www.event;

/**
 * Show page item of the view pager.
 */
public class SetViewPagerCurrentItemEvent {
    public int item;
}
