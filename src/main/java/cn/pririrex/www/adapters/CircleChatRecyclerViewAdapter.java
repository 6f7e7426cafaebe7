package cn.pririrex.www.adapters;

import cn.pririrex.www.entities.CircleBasePostItemInfos;
import cn.pririrex.www.fragments.CircleChatItemFragment;
import cn.pririrex.www.fragments.MyCirclePlanRecyclerViewAdapter;

/**
 * The circle's chat list (all categories, so each row names its circle). Built from the first
 * page, it tells the fragment whether more pages follow.
 */
public class CircleChatRecyclerViewAdapter extends MyCirclePlanRecyclerViewAdapter {

    public CircleChatRecyclerViewAdapter(CircleBasePostItemInfos infos, CircleChatItemFragment fragment) {
        super(infos.getList());
        setShowFrom(true);
        fragment.setLoadMore(infos.getResidue() > 0);
    }
}
