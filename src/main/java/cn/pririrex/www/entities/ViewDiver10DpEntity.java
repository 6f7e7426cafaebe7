/*
 * A stateless divider row: every instance reports row type 8 and carries no data.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 10dp 灰色分割行
 */
public class ViewDiver10DpEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 8;
    }
}
