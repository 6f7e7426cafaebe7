/*
 * Renders a row of selectable text chips from a mixed list and keeps one position highlighted.
 * Each item takes its label from whichever of LotteryItemInfo, ArticlePanelModel or TabItemEntity
 * it is. The selected chip is drawn red and the others gray. Tapping a different chip moves the
 * selection, tells the OnItemClickListener2 and redraws every row. setDataList and
 * setPositionSelected let the owner replace the data and preset the selection.
 */
package cn.pririrex.www.functions.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.entities.ArticlePanelModel;
import cn.pririrex.www.entities.LotteryItemInfo;
import cn.pririrex.www.entities.TabItemEntity;

import com.app.vipc.R;

import java.util.List;

public class RecyclerViewIndicatorAdapter extends RecyclerView.Adapter{
    /**
     * A raw list because it may hold any of the three entity types; null means no rows.
     */
    private List mList;
    /**
     * Starts at 0, so the first chip is highlighted before any tap.
     */
    private int positionSelected = 0;
    private OnItemClickListener2 onItemClickListener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_indicator, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        Context context = itemHolder.itemView.getContext();
        Object object = mList.get(position);
        // An item of any other type shows an empty label.
        String text = "";
        if(object instanceof LotteryItemInfo){
            text = ((LotteryItemInfo)object).getName();
        }else if(object instanceof ArticlePanelModel){
            text = ((ArticlePanelModel)object).getTitle();
        }else if(object instanceof TabItemEntity){
            text = ((TabItemEntity)object).getName();
        }
        itemHolder.textView.setText(text);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already selected does nothing, so the listener fires
                // only when the selection really changes.
                if(positionSelected != position){
                    positionSelected = position;
                    if(onItemClickListener != null){
                        onItemClickListener.OnItemClick(mList.get(position),position);
                    }
                    // A full refresh is needed because both the old chip and the new chip change
                    // colour.
                    notifyDataSetChanged();
                }
            }
        });
        // Example: with positionSelected 2, the row at index 2 gets the red box and red text, and
        // rows 0, 1 and 3 get gray boxes with black text.
        if(positionSelected == position){
            itemHolder.textView.setBackgroundResource(R.drawable.shape_rectangular_box_red);
            itemHolder.textView.setTextColor(context.getResources().getColor(R.color.textNewRed));
        }else{
            itemHolder.textView.setTextColor(context.getResources().getColor(R.color.textBlack));
            itemHolder.textView.setBackgroundResource(R.drawable.shape_rectangular_box_gray);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    private class ItemHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public ItemHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }
    public void setDataList(List list){
        mList = list;
        notifyDataSetChanged();
    }
    /**
     * Only stores the index and does not redraw; the new highlight appears on the next bind, such
     * as the one that setDataList triggers.
     */
    public void setPositionSelected(int position){
        positionSelected = position;
    }
    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}
