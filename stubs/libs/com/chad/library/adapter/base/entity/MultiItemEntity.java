package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served by a registry):
 * a row that tells a multi-type adapter its item type.
 */
public interface MultiItemEntity {
    int getItemType();
}
