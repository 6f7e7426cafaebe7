/*
 * Lists draw replays, each with its title and date. Tapping a row posts a
 * DigitLotteryPlayBackEvent with that entry's url on the default EventBus, where any subscriber
 * can play it. The adapter keeps the PlayBackInfo itself and calls getList() on each call, so it
 * always reads the object's current list.
 */
package cn.pririrex.www.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.PlayBackInfo;
import cn.pririrex.www.event.DigitLotteryPlayBackEvent;

import com.app.vipc.R;

import de.greenrobot.event.EventBus;

/**
 * 开奖回放列表：点一行，直播间播放这一期的开奖视频。
 */
public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder> {

    private final PlayBackInfo playBackInfo;

    public PlayBackAdapter(PlayBackInfo playBackInfo) {
        this.playBackInfo = playBackInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_back, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // item is final so the click listener keeps this row's entry; a recycled holder gets a new
        // listener on each bind.
        final PlayBackInfo.ListEntity item = playBackInfo.getList().get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DigitLotteryPlayBackEvent(item.getUrl()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so onBindViewHolder is never reached with it.
        return playBackInfo.getList() != null ? playBackInfo.getList().size() : 0;
    }

    /**
     * The holder finds the two text views once, and each bind then only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
