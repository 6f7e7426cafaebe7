/*
 * A read-only expert row with nickname, test text and a picture, always reported as row type
 * -1001.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 彩票达人
 */
public class DarenForecastListItemInfo implements MultiItemEntity {
    private String nickname;
    private String test;
    private String pic;

    public String getNickname() {
        return nickname;
    }

    public String getTest() {
        return test;
    }

    public String getPic() {
        return pic;
    }

    /**
     * A fixed constant that must stay distinct from the other row types in the same adapter.
     */
    @Override
    public int getItemType() {
        return -1001;
    }
}
