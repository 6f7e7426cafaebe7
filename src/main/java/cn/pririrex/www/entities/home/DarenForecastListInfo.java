/*
 * Wrapper holding a list of forecast items, read by MainLotteryListModel.
 */
package cn.pririrex.www.entities.home;

import java.util.List;

public class DarenForecastListInfo {
    private List<DarenForecastListItemInfo> list;

    public List<DarenForecastListItemInfo> getList() {
        return list;
    }

    public void setList(List<DarenForecastListItemInfo> list) {
        this.list = list;
    }
}
