/*
 * Holds one page of article comments, the hottest and latest lists plus a residue count, and
 * getItemList flattens them into a single list for a multi-type adapter.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentInfo {
    private int residue;
    private List<CommentInfo> list;
    private List<CommentInfo> hottest;


    /**
     * On the first page, each non-empty list gets a header item before it, tagged "1" for hot and
     * "2" for latest. Later pages add only the latest list, with no headers. For example, a first
     * page with 2 hottest and 3 latest comments yields 7 items. If nothing was added, one
     * placeholder of type 4 is returned, so the result is never empty.
     */
    public List<MultiItemEntity> getItemList(boolean isGetFirst) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (isGetFirst) {
            if (hottest != null && hottest.size() > 0) {
                dataList.add(new TabItemEntity("热门评论", "", "1"));
                dataList.addAll(hottest);
            }
        }
        if (list != null && list.size() > 0) {
            if (isGetFirst) {
                dataList.add(new TabItemEntity("最新评论", "", "2"));
            }
            dataList.addAll(list);
        }
        if(dataList.size()==0){
            TabItemEntity tabItemEntity = new TabItemEntity();
            tabItemEntity.setName("暂无评论");
            tabItemEntity.setItemType(4);
            dataList.add(tabItemEntity);
        }
        return dataList;
    }

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }

    public List<CommentInfo> getHottest() {
        return hottest;
    }

    public void setHottest(List<CommentInfo> hottest) {
        this.hottest = hottest;
    }
}
