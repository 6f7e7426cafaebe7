/*
 * Multi-type adapter for football news rows. It maps four item type codes to layouts and hands
 * binding to CommonFragmentViewTools: -11 rows go through executeImageNews and the other three
 * through executePocNews. It reports two fixed bind positions to a listener that toggles the
 * fragment's top button. It also supplies the paging id from the last article in its data.
 */
package cn.pririrex.www.functions.home.sportsnews;

import android.content.Context;

import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 视频，新闻
 */
public class MainFootballFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    private TopButtonVisibleListener topButtonVisibleListener;

    public MainFootballFragmentAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // item types: -11 single picture, -12 big image, -13 two images, -14 video with big image
        addItemType(-11,R.layout.main_news_list_item_layout);
        addItemType(-12, R.layout.item_main_news_big_pic);
        addItemType(-13, R.layout.item_main_news_two_pic);
        addItemType(-14,R.layout.item_main_news_big_pic_video);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Every bound item is cast to NewArticlesListItemInfo, so items of these types must be
        // that class; any other type code binds nothing.
        switch (helper.getItemViewType()) {
            case -12:
            case -13:
            case -14:
                CommonFragmentViewTools.executePocNews(helper, (NewArticlesListItemInfo) item);
                break;
            case -11:
                CommonFragmentViewTools.executeImageNews(helper, (NewArticlesListItemInfo) item);
                break;
        }
    }

    /**
     * Shows the top button when adapter position 20 binds and hides it at position 6. Positions
     * count the tab strip header.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows bind as they scroll into view. Binding position 20 while scrolling down shows the
        // button, and binding position 6 while scrolling back up hides it.
        super.onBindViewHolder(holder, position);
        if (position == 20 && topButtonVisibleListener != null) {
            topButtonVisibleListener.showTopButton();
        }
        if (position == 6 && topButtonVisibleListener != null) {
            topButtonVisibleListener.hideTopButton();
        }
    }

    public void setTopButtonVisibleListener(TopButtonVisibleListener topButtonVisibleListener) {
        this.topButtonVisibleListener = topButtonVisibleListener;
    }

    public String getLastId() {
        String id = "";
        // Walks backward past non-article entries; for data [article a, article b, other] it
        // returns b's id. With no article, including an empty list, it returns "".
        for (int i = mData.size() - 1 ; i >= 0; i--) {
            if (mData.get(i) instanceof NewArticlesListItemInfo) {
                id = ((NewArticlesListItemInfo)mData.get(i)).get_id();
                break;
            }
        }
        return id;
    }
}
