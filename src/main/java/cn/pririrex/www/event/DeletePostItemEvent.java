/*
 * Event holding the deleted circle post, fixed at construction because the field is final.
 */
package cn.pririrex.www.event;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

/**
 * A circle post was deleted.
 */
public class DeletePostItemEvent {
    private final CircleBasePostItemInfo itemInfo;

    public DeletePostItemEvent(CircleBasePostItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }
}
