package cn.pririrex.www.event;

/**
 * RxBus event: lists scroll back to their first item.
 */
public class RecyclerViewScrollToZero {
}
