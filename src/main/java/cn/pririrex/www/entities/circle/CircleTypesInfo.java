/*
 * A post row for category circles. A header row keeps its count in total, which the client sets.
 */
package cn.pririrex.www.entities.circle;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

/**
 * 分类圈子（彩票/篮球/足球/小树林）列表的帖子。_id 为 "header" 的是客户端加的头部行。
 */
public class CircleTypesInfo extends CircleBasePostItemInfo {
    /**
     * 头部行显示的帖子总数
     */
    private long total;

    /**
     * 头部行是 8（CircleTypesAdapter.HEADER），其余按帖子本身的类型
     */
    @Override
    public int getItemType() {
        // equals is called on the literal, so a null _id falls through to the post's own type
        // instead of throwing.
        return "header".equals(_id) ? 8 : super.getItemType();
    }

    public long getTotal() {
        return total;
    }

    /**
     * Written by the client on the header row; total is a long, so large counts do not overflow.
     */
    public void setTotal(long total) {
        this.total = total;
    }
}
