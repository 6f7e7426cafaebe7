/*
 * Lays out a post detail as two fixed rows followed by one row per comment, so comment positions
 * are offset by two throughout. MyCircleChatItemBindHandler builds the post row from a
 * data-binding layout set up for a full view, while the title and comment rows use plain layouts
 * filled by id lookups. Comments arrive in pages: getLastId gives the cursor for the next request,
 * and addData appends the page that comes back.
 */
package cn.pririrex.www.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CirclePostItemCommentInfo;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;
import com.app.vipc.databinding.CirclePostItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Post detail list: row 0 the whole post (all its images, its whole text, no footer since the
 * screen has its own like bar), row 1 the comments title, then the comments. A comment row
 * carries its comment as tag and reaches the activity's onClick (reply) through android:onClick.
 */
public class CirclePostDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int POST = 0;
    private static final int TITLE = 1;
    private static final int COMMENT = 2;

    private final List<CirclePostItemCommentInfo> comments;
    private final CircleBasePostItemInfo post;
    private final MyCircleChatItemBindHandler bindHandler = new MyCircleChatItemBindHandler();

    public CirclePostDetailRecyclerViewAdapter(List<CirclePostItemCommentInfo> comments, CircleBasePostItemInfo post) {
        // A null list becomes an empty one, so the size and the title hint work before any
        // comments load; otherwise the given list is used and grown in place.
        this.comments = comments == null ? new ArrayList<CirclePostItemCommentInfo>() : comments;
        this.post = post;
    }

    @Override
    public int getItemCount() {
        // The post and title rows are always present, so an empty comment list still gives 2 rows.
        return comments.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map straight onto POST and TITLE, which works because those constants
        // equal their positions; position 2 and above are comments.
        return position < 2 ? position : COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == POST) {
            CirclePostItemLayoutBinding binding = CirclePostItemLayoutBinding.inflate(inflater, parent, false);
            binding.setHeaderVisible(true);
            binding.setHideFooter(true);
            // Integer.MAX_VALUE lifts any line limit, so the whole text shows.
            binding.setMaxLines(Integer.MAX_VALUE);
            // The delete button is hidden on this screen.
            binding.delete.setVisibility(View.GONE);
            return bindHandler.onCreateViewHolder(binding, true);
        }
        int layout = viewType == TITLE ? R.layout.header_article_comment : R.layout.item_circle_comment;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case POST:
                bindHandler.onBindViewHolder((MyCircleChatItemBindHandler.ViewHolder) holder, post, position, null);
                // hasFocus 1: the reader follows the author.
                view.findViewById(R.id.focusTag).setVisibility(post.getHasFocus() == 1 ? View.VISIBLE : View.GONE);
                break;
            case TITLE:
                ((TextView) view.findViewById(R.id.tvHint)).setText(comments.isEmpty() ? "暂无评论" : "全部评论");
                break;
            default:
                // Position 2 is the first comment; for example, position 5 reads comments index 3.
                CirclePostItemCommentInfo comment = comments.get(position - 2);
                view.setTag(comment);
                Common.imageLoader((ImageView) view.findViewById(R.id.avatar), comment.getAvatar(),
                        view.getResources().getDrawable(R.drawable.new_avatar_place_holder));
                ((TextView) view.findViewById(R.id.nickName)).setText(comment.getNickname());
                ((TextView) view.findViewById(R.id.postTime)).setText(comment.getPostTime());
                String content = comment.getContent();
                // A reply gets the replied user's name put in front: replying to A with "ok" shows
                // 回复 A：ok.
                if (comment.getReplyNickname() != null) {
                    content = "回复 " + comment.getReplyNickname() + "：" + content;
                }
                ((TextView) view.findViewById(R.id.content)).setText(content);
                break;
        }
    }

    /**
     * Id of the last comment, the cursor of the next page; "" without comments.
     */
    public String getLastId() {
        return comments.isEmpty() ? "" : comments.get(comments.size() - 1).get_id();
    }

    public void addData(List<CirclePostItemCommentInfo> data) {
        // A null or empty page changes nothing, so the cursor stays where it was.
        if (data == null || data.isEmpty()) {
            return;
        }
        // New comments are appended at the end, so getLastId then returns the last id of the
        // newest page; notifyDataSetChanged rebinds every row, including the title hint.
        comments.addAll(data);
        notifyDataSetChanged();
    }
}
