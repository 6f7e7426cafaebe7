/*
 * Builds adapter rows for a sport category detail screen. getItemList puts the category entry
 * first and then its articles. getNextList returns only the articles.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SportNewsDetailsModel {
    /**
     * Item type constant declared here; this class does not return it.
     */
    public static final int ITEMENTITY_TYPE_HEADER    = -7;

    private List<NewArticlesListItemEntity> list;
    private SportTabInfo category;
    private int residue;

    /**
     * The category is added only when non-null. With a category and 6 articles the result has 7
     * rows. With neither, it is an empty list rather than null.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> dataList = new ArrayList<>();

        if (category != null) {
            dataList.add(category);
        }

        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    /**
     * Leaves out the category row and returns only the articles, as a new list, empty when the
     * list is null or empty.
     */
    public List<MultiItemEntity> getNextList() {
        List<MultiItemEntity> dataList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    public SportTabInfo getCategory() {
        return category;
    }

    public void setCategory(SportTabInfo category) {
        this.category = category;
    }

    public List<NewArticlesListItemEntity> getList() {
        return list;
    }

    public void setList(List<NewArticlesListItemEntity> list) {
        this.list = list;
    }

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }
}
