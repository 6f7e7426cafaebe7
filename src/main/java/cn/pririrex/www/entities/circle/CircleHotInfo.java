package cn.pririrex.www.entities.circle;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

public class CircleHotInfo extends CircleBasePostItemInfo {

    /**
     * Any item whose _id is not "header" keeps the base class item type.
     */
    @Override
    public int getItemType() {
        // Header item: 6 when a pinned topic is present, otherwise 7
        return "header".equals(_id) ? (isHasRoofTopic() ? 6 : 7) : super.getItemType();
    }

}
