/*
 * Builds adapter rows for a column detail screen. getItemList puts the column's own entry first
 * and then its articles. getNextList returns only the articles, without the column entry.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ColumnsDetailsModel {
    private List<NewArticlesListItemEntity> list;
    private ColumnsListItemInfo column;
    private int residue;

    /**
     * Returns a new list each call, never null. With a column and 4 articles it holds 5 rows. With
     * neither it holds none.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> dataList = new ArrayList<>();

        if (column != null) {
            dataList.add(column);
        }

        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    /**
     * Same as getItemList minus the column entry. With 4 articles it gives 4 rows, and with a null
     * or empty list it gives an empty list.
     */
    public List<MultiItemEntity> getNextList() {
        List<MultiItemEntity> dataList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    public ColumnsListItemInfo getColumn() {
        return column;
    }

    public void setColumn(ColumnsListItemInfo column) {
        this.column = column;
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
