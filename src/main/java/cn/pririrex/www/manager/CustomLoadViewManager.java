package cn.pririrex.www.manager;

import com.app.vipc.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Describe: 列表底部加载更多的样式（加载中 / 加载失败 / 没有更多）
 */

public class CustomLoadViewManager extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
