/*
 * One parsed page of records plus nextPage; a missing nextPage reads as 0, which ends paging.
 */
package cn.pririrex.www.entities.pay;

import java.util.List;

/**
 * 一页消费记录，nextPage 为 0 时没有下一页
 */
public class OrderHistoryListModel {
    private List<OrderHistoryItemEntity> list;
    private int nextPage;

    public List<OrderHistoryItemEntity> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }
}
