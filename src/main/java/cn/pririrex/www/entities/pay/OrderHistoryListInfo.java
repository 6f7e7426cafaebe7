/*
 * Wraps the consumption-record response and copies its entries into a new list, which stays empty
 * when the model or its list is null or empty.
 */
package cn.pririrex.www.entities.pay;

import cn.pririrex.www.entities.BaseDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class OrderHistoryListInfo extends BaseDataModel<OrderHistoryListModel> {
    public List<OrderHistoryItemEntity> getItemList() {
        List<OrderHistoryItemEntity> list = new ArrayList<>();
        if (getModel() != null && getModel().getList() != null && getModel().getList().size() > 0) {
            list.addAll(getModel().getList());
        }
        return list;
    }
}
