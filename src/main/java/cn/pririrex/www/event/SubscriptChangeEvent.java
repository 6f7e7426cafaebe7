/*
 * Event holding the recommended subscription item whose state changed; the item is final and read
 * back through getItem.
 */
package cn.pririrex.www.event;

import cn.pririrex.www.entities.SubscribeArticlesInfo;

/**
 * A subscription was turned on or off.
 */
public class SubscriptChangeEvent {
    private final SubscribeArticlesInfo.RecommendSubItem item;

    public SubscriptChangeEvent(SubscribeArticlesInfo.RecommendSubItem item) {
        this.item = item;
    }

    public SubscribeArticlesInfo.RecommendSubItem getItem() {
        return item;
    }
}
