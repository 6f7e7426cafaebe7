/*
 * Holds one page of sport news articles plus a residue count, and converts the articles into
 * adapter rows.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.functions.home.CommonArticleEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainSportNewsInfo {
    private int residue;
    private List<NewsArticleEntity> list;

    public MainSportNewsInfo() {
    }

    /**
     * 生成item列表
     */
    public List<MultiItemEntity> getItemList() {
        // Returns an empty list rather than null when list is null or empty. The residue count
        // plays no part in building the rows.
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        if(list!=null && list.size()>0) {
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(list));
        }
        return itemEntities;
    }

    /**
     * The residue value is only stored and returned by this class.
     */
    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

    public List<NewsArticleEntity> getList() {
        return list;
    }

    public void setList(List<NewsArticleEntity> list) {
        this.list = list;
    }
}
