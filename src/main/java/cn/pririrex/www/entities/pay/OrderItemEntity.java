/*
 * A recharge page row whose type starts at 2, so parsed goods are diamonds unless retyped. Its
 * value can be changed after creation.
 */
package cn.pririrex.www.entities.pay;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 充值页的一行。服务器给的商品默认是类型 2（钻石）；0 是余额行，3 是金豆商品，4 是自定义金额，1 是说明
 */
public class OrderItemEntity implements MultiItemEntity {
    private String name;
    private float value;
    private String img;
    private int itemType = 2;

    public OrderItemEntity() {
    }

    /**
     * Builds a local row such as the balance or custom-amount row; img stays null.
     */
    public OrderItemEntity(int itemType, float value, String name) {
        this.itemType = itemType;
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    /**
     * Lets a caller replace the amount after the row exists.
     */
    public void setValue(float value) {
        this.value = value;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns this so a row can be retyped inline, for example item.setItemType(3) for a gold-bean
     * product.
     */
    public OrderItemEntity setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }
}
