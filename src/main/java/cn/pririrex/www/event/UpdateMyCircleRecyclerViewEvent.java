package cn.pririrex.www.event;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

/**
 * RxBus event: a circle post changed (e.g. its like counts).
 */
public class UpdateMyCircleRecyclerViewEvent {
    private final CircleBasePostItemInfo postItemInfo;

    public UpdateMyCircleRecyclerViewEvent(CircleBasePostItemInfo postItemInfo) {
        this.postItemInfo = postItemInfo;
    }
}
