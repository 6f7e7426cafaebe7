/*
 * Turns a page response into a flat row list. Recommended articles come first, then the regular
 * articles. The tabs are stored but not added to that list.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainBallColumnsListModel {
    /**
     * Item type constant declared here; nothing in this class returns it.
     */
    public static final int ITEMENTITY_TYPE_TAB_COIN    = -5;


    private List<TabCoinItemInfo> tabs;
    private List<NewArticlesListItemEntity> recommend;
    private List<NewArticlesListItemEntity> list;
    private int residue;

    /**
     * Returns a new list each time, empty when both sources are null or empty. For example, 2
     * recommended and 3 regular articles give 5 rows in that order.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (recommend != null && recommend.size() > 0) {
            dataList.addAll(recommend);
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }


    public List<TabCoinItemInfo> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabCoinItemInfo> tabs) {
        this.tabs = tabs;
    }

    public List<NewArticlesListItemEntity> getList() {
        return list;
    }

    public void setList(List<NewArticlesListItemEntity> list) {
        this.list = list;
    }

    public List<NewArticlesListItemEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<NewArticlesListItemEntity> recommend) {
        this.recommend = recommend;
    }

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

}
