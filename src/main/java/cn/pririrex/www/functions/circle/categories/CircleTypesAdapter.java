/*
 * Adapts the circle post adapter to a single-category list that starts with a header row. It
 * registers an extra HEADER view type and lets the base class bind ordinary posts. It then fills
 * the header from that item's category type and total post count. The footer's source label is
 * hidden in this list.
 */
package cn.pririrex.www.functions.circle.categories;

import android.view.View;

import cn.pririrex.www.entities.circle.CircleTypesInfo;
import cn.pririrex.www.functions.circle.CircleBaseAdapter;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CircleTypesAdapter extends CircleBaseAdapter<CircleTypesInfo> {
    /**
     * Kept clear of the base adapter's view-type values.
     */
    public static final int HEADER = 8;

    public CircleTypesAdapter(List<CircleTypesInfo> data) {
        super(data);
        addItemType(HEADER, R.layout.circle_item_types_header);
    }

    /**
     * The base switch has no HEADER case, so for a header row only the block below binds anything.
     */
    @Override protected void convert(BaseViewHolder helper, CircleTypesInfo item) {
        super.convert(helper, item);

        if (helper.getItemViewType() == HEADER) {
            helper.setText(R.id.name, getFromText(item.getChatType()));
            helper.setText(R.id.circleCount, "帖子 ： " + item.getTotal());
            helper.setImageResource(R.id.image, getTypeImage(item.getChatType()));
            // The icon and the background use separate lookups with different fallbacks.
            helper.setBackgroundRes(R.id.headerRoot, getTypeImageBg(item.getChatType()));
        }
    }

    @Override
    protected void setFooter(BaseViewHolder helper, CircleTypesInfo item) {
        super.setFooter(helper, item);
        // Runs after the shared footer binding, so the source label stays hidden on every post row
        // here.
        helper.getView(R.id.from).setVisibility(View.GONE);
    }

    /**
     * Type codes 1 to 4 pick an icon. Unknown codes fall back to the same lottery icon as code 1.
     */
    public int getTypeImage(int type) {
        int image = R.drawable.entrance_lottery;

        switch (type) {
            case 1:
                image = R.drawable.entrance_lottery;
                break;

            case 2:
                image = R.drawable.entrance_basketball;
                break;

            case 3:
                image = R.drawable.entrance_football;
                break;

            case 4:
                image = R.drawable.entrance_gossip;
                break;
        }

        return image;
    }

    /**
     * Only types 2 and 3 have their own background. Types 1, 4 and any others get the lottery
     * background.
     */
    public int getTypeImageBg(int type) {
        int image = R.drawable.entrance_lottery_chat_bg;

        switch (type) {
            case 2:
                image = R.drawable.entrance_basketball_bg;
                break;

            case 3:
                image = R.drawable.entrance_football_bg;
                break;
        }

        return image;
    }
}
