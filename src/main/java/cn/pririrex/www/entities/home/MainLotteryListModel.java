/*
 * Builds adapter rows for a lottery page. A block of forecast items goes before the article list.
 * The block has a header linking to more experts and a closing divider.
 */
package cn.pririrex.www.entities.home;

import cn.pririrex.www.entities.HeaderInfoEntity;
import cn.pririrex.www.entities.ViewDiver10DpEntity;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainLotteryListModel {
    private DarenForecastListInfo cpdr;
    private List<NewArticlesListItemEntity> list;
    private int residue;

    /**
     * The forecast block appears only when cpdr and its list are non-null and non-empty. Otherwise
     * only the articles are returned. With 3 forecasts and 5 articles the result is header, 3
     * forecasts, divider, then 5 articles, which makes 10 rows.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (cpdr != null && cpdr.getList() != null && cpdr.getList().size() > 0) {
            HeaderInfoEntity headerInfoEntity = new HeaderInfoEntity("", "彩票达人", "更多专家", R.drawable.arrow);
            dataList.add(headerInfoEntity);
            dataList.addAll(cpdr.getList());
            dataList.add(new ViewDiver10DpEntity());
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    public DarenForecastListInfo getCpdr() {
        return cpdr;
    }

    public void setCpdr(DarenForecastListInfo cpdr) {
        this.cpdr = cpdr;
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
