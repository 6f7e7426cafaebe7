/*
 * Builds OrderItemEntity rows for type 0 (钻石, from money) or type 1 (金豆, from integration). Each
 * list has a header row whose amount comes from getAddition(), or 0 when that is null, then the
 * model's rows, and for type 0 two trailing rows.
 */
package cn.pririrex.www.entities.pay;

import cn.pririrex.www.entities.BaseDataModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListInfo extends BaseDataModel<OrderListModel> {
    /**
     * Any other type gets an empty list. For example, type 0 with three money rows gives six
     * entries: the header, the three rows, then rows of item types 4 and 1.
     */
    public List<OrderItemEntity> getItemList(int type) {
        List<OrderItemEntity> list = new ArrayList<>();
        if (type == 0) {
            list.add(0, new OrderItemEntity(0, getAddition() != null ? getAddition().getMoney() : 0f, "钻石"));
        } else if (1 == type) {
            list.add(0, new OrderItemEntity(0, getAddition() != null ? getAddition().getIntegration() : 0f, "金豆"));
        }

        OrderListModel model = getModel();
        if (model != null) {
            List<OrderItemEntity> temp = null;
            if (type == 0) {
                temp = model.getMoney();
            } else if (type == 1) {
                temp = model.getIntegration();
            }
            if (temp != null && temp.size() > 0) {
                if (type == 0) {
                    list.addAll(temp);
                } else if (type == 1) {
                    for (OrderItemEntity entity : temp) {
                        list.add(entity.setItemType(3));
                    }
                }
            }
        }

        if (type == 0) {
            list.add(new OrderItemEntity().setItemType(4));
            list.add(new OrderItemEntity().setItemType(1));
        }

        return list;
    }
}
