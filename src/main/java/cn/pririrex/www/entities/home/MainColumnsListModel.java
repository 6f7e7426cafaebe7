/*
 * Shapes a columns page response for display. getTabs4Columns builds a capped tab strip from the
 * parts and ends it with a "more" entry. getItemList flattens the recommended and regular articles
 * into adapter rows, with an optional divider and header in front.
 */
package cn.pririrex.www.entities.home;

import cn.pririrex.www.entities.HeaderInfoEntity;
import cn.pririrex.www.entities.ViewDiver10DpEntity;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainColumnsListModel {
    public static final int ITEMENTITY_TYPE_COLUMNS_NEWS_CATEGORY = -17;

    private List<ColumnsListItemInfo> parts;
    private List<NewArticlesListItemEntity> recommend;
    private List<NewArticlesListItemEntity> list;
    private int residue;

    /**
     * Takes the first seven parts and appends one synthetic entry with a fixed name and icon. So
     * 10 parts give 8 tabs and 3 parts give 4 tabs. Null or empty parts give an empty list with no
     * "more" entry.
     */
    public List<ColumnsListItemInfo> getTabs4Columns() {
        List<ColumnsListItemInfo> dataList = new ArrayList<>();

        if (parts != null && parts.size() > 0) {
            // At most 7 columns, followed by a "more" entry
            for (int i = 0; i < (parts.size() > 7 ? 7 : parts.size()); i++) {
                dataList.add(parts.get(i));
            }
            ColumnsListItemInfo columnsListItemInfo = new ColumnsListItemInfo();
            columnsListItemInfo.setName("更多");
            columnsListItemInfo.setDefaultResId(R.drawable.coin_more);
            dataList.add(columnsListItemInfo);
        }

        return dataList;
    }

    /**
     * When isFirst is true, a divider and a header row go before the articles. With 2 recommended
     * and 3 regular articles, isFirst gives 7 rows and false gives 5. A new list is built on every
     * call.
     */
    public List<MultiItemEntity> getItemList(boolean isFirst) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (isFirst) {
            dataList.add(new ViewDiver10DpEntity());
            dataList.add(new HeaderInfoEntity("", "最新发表"));
        }
        if (recommend != null && recommend.size() > 0) {
            dataList.addAll(recommend);
        }

        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    public List<ColumnsListItemInfo> getParts() {
        return parts;
    }

    public void setParts(List<ColumnsListItemInfo> parts) {
        this.parts = parts;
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
