/*
 * Adapter for the recommended news list with a single item type, -11, whose NewsArticleEntity
 * items are bound through CommonFragmentViewTools.executeImageNews. It inflates its own view
 * holders and keeps a reference to the constructor's list so getLastId can read the final entry.
 */
package cn.pririrex.www.functions.home.sportsnews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 推荐
 */
public class MainSportsNewsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * The list given to the constructor, read by getLastId.
     */
    private List<MultiItemEntity> data;

    public MainSportsNewsAdapter(List<MultiItemEntity> data, Context context, RecyclerView recyclerView) {
        super(data);
        this.data = data;
        // -11: image news item
        addItemType(-11, R.layout.item_reccommend_layout);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case -11:
                CommonFragmentViewTools.executeImageNews(helper, (NewsArticleEntity) item);
                break;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only -11 inflates a view; any other view type reaches BaseViewHolder with a null view.
        View view = null;
        switch (viewType) {
            case -11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reccommend_layout, parent, false);
                break;
        }
        return new BaseViewHolder(view);
    }

    public String getLastId() {
        // Only the final entry counts: if it is not a NewsArticleEntity the result is "", and an
        // empty list makes get(-1) throw, which is caught and also yields "".
        try {
            if (data.get(data.size() - 1) instanceof NewsArticleEntity) {
                NewsArticleEntity item = (NewsArticleEntity)data.get(data.size() - 1);
                return item.get_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
