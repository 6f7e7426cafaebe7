/*
 * Turns a list of posts into RecyclerView rows, with position 0 reserved for a header whenever
 * getHeaderCount returns 1, so every list index is the adapter position minus that count. Post
 * rows are inflated here with flags fixed at construction, then created and bound by
 * MyCircleChatItemBindHandler. setAdvertInfo and addData change state and notify the view, and
 * getLastId gives the paging cursor. setTextColor is a static helper for rank labels.
 */
package cn.pririrex.www.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.entities.AdvertInfo;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.utils.CircleCommonMethod;

import com.app.vipc.R;
import com.app.vipc.databinding.CirclePostItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle post list (circle_post_item_layout rows bound by MyCircleChatItemBindHandler) under at
 * most one header row: here the advert, once set; subclasses put their own header there. Clicks
 * inside a row reach the activity's onClick through the layouts' android:onClick.
 */
public class MyCirclePlanRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the header row. getItemViewType returns it for positions below getHeaderCount,
     * and onCreateViewHolder and onBindViewHolder branch on it.
     */
    private static final int HEADER = 12;

    /**
     * The caller's own list unless it was null, so addData appends into the caller's list too.
     */
    protected final List<CircleBasePostItemInfo> list;
    /**
     * These four flags are fixed at construction and applied to a post row when it is inflated,
     * not when it is bound.
     */
    private final boolean headerVisible;
    private final boolean dateVisible;
    private final boolean delete;
    private final boolean bonusVisible;
    private final MyCircleChatItemBindHandler bindHandler = new MyCircleChatItemBindHandler();
    /**
     * Null, or an advert without content, means there is no header row.
     */
    private AdvertInfo advertInfo;

    /**
     * Defaults: header shown; date, delete and bonus hidden.
     */
    public MyCirclePlanRecyclerViewAdapter(List<CircleBasePostItemInfo> list) {
        this(list, true, false, false, false);
    }

    /**
     * @param delete the rows offer deleting the post (the user's own posts)
     */
    public MyCirclePlanRecyclerViewAdapter(List<CircleBasePostItemInfo> list, boolean headerVisible, boolean dateVisible,
                                           boolean delete, boolean bonusVisible) {
        // A null list becomes an empty one, so getItemCount, getLastId and addData never meet
        // null.
        this.list = list == null ? new ArrayList<CircleBasePostItemInfo>() : list;
        this.headerVisible = headerVisible;
        this.dateVisible = dateVisible;
        this.delete = delete;
        this.bonusVisible = bonusVisible;
    }

    /**
     * Forwarded to the bind handler; no refresh is triggered here.
     */
    public void setShowFrom(boolean showFrom) {
        bindHandler.setShowFrom(showFrom);
    }

    public void setAdvertInfo(AdvertInfo advertInfo) {
        this.advertInfo = advertInfo;
        // A full refresh, because the header row appearing or going away shifts every post
        // position by one.
        notifyDataSetChanged();
    }

    protected int getHeaderCount() {
        return advertInfo != null && advertInfo.getContent() != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // For example, 5 posts with an advert give 6 rows.
        return list.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With an advert, position 0 is HEADER and position 1 is the first post.
        return position < getHeaderCount() ? HEADER : MyCircleChatItemBindHandler.CHAT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        CirclePostItemLayoutBinding binding = CirclePostItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setHeaderVisible(headerVisible);
        binding.setDateVisible(dateVisible);
        binding.setBonusVisible(bonusVisible);
        binding.delete.setVisibility(delete ? View.VISIBLE : View.GONE);
        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post comes from the button's tag, so binding must store the row's post
                // there; the view's context must be an Activity for the cast.
                CircleCommonMethod.deleteDialog("删除", "确定删除吗？", "是", "否", (Activity) v.getContext(),
                        (CircleBasePostItemInfo) v.getTag());
            }
        });
        return bindHandler.onCreateViewHolder(binding, false);
    }

    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_advert, parent, false)) {
        };
    }

    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // Reached only when getHeaderCount found a content; a subclass that changes the header
        // must override this method too.
        final AdvertInfo.ContentEntity content = advertInfo.getContent();
        TextView text = (TextView) holder.itemView.findViewById(R.id.advertText);
        text.setText(content.getBtnText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class)
                        .putExtra("webview_params", content.getLink()));
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER) {
            onBindHeaderViewHolder(holder);
        } else {
            // With an advert, position 3 reads list index 2.
            bindHandler.onBindViewHolder((MyCircleChatItemBindHandler.ViewHolder) holder, list.get(position - getHeaderCount()), position, this);
        }
    }

    /**
     * Id of the last post, the cursor of the next page; "" for an empty list.
     */
    public String getLastId() {
        return list.isEmpty() ? "" : list.get(list.size() - 1).get_id();
    }

    public void addData(List<CircleBasePostItemInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Taken before addAll. With an advert and 10 posts, start is 11, so adding 5 posts inserts
        // positions 11 to 15.
        int start = getItemCount();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * The author's ranking beside the rank medal: "第N名", red in the top three, grey below.
     */
    public static void setTextColor(TextView textView, CircleBasePostItemInfo info) {
        // Stays 0 when the info, its user title or the title is missing; the text is then empty
        // and grey.
        int ranking = 0;
        if (info != null && info.getUserTitle() != null && info.getUserTitle().getTitle() != null) {
            ranking = info.getUserTitle().getTitle().getRanking();
        }
        textView.setText(ranking > 0 ? "第" + ranking + "名" : "");
        // Ranking 3 gives "第3名" in red; ranking 4 gives "第4名" in grey.
        textView.setTextColor(textView.getResources().getColor(ranking > 0 && ranking <= 3 ? R.color.red : R.color.textGrey));
    }
}
