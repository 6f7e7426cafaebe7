/*
 * A stateless marker row: every instance reports type -4 and holds no position data itself.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * "上次看到这里"行
 */
public class MainTopReadPositionInfo implements MultiItemEntity {

    @Override
    public int getItemType() {
        return -4;// MainNewsListModel.LAST_READ_POSITION
    }
}
