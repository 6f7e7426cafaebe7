package cn.pririrex.www.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.pririrex.www.adapters.CommentsAdapter;
import cn.pririrex.www.entities.CommentInfo;
import cn.pririrex.www.entities.SubComments;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.SubFloorFactory;

import java.util.List;

/**
 * The replies a comment quotes, drawn as nested floors: the first (oldest) floor sits innermost at
 * the top and each later floor's frame encloses the ones before it. With more than MAX_FLOORS
 * floors the middle ones fold into one row; tapping it unfolds them for this comment.
 */
public class FloorView extends LinearLayout {

    private static final int MAX_FLOORS = 6;
    private static final int MAX_NESTING = 10;

    private SubComments comments;
    private SubFloorFactory factory;
    private Drawable boundDrawer;
    private CommentInfo commentInfo;
    private int position;
    private CommentsAdapter binder;
    /**
     * The comment whose floors were unfolded in this view; a recycled view folds again.
     */
    private CommentInfo expandedFor;
    private final int step;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        step = Common.dip2px(context, 3);
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setFactory(SubFloorFactory factory) {
        this.factory = factory;
    }

    public void setBoundDrawer(Drawable boundDrawer) {
        this.boundDrawer = boundDrawer;
    }

    public void setCommentInfo(CommentInfo commentInfo, int position) {
        this.commentInfo = commentInfo;
        this.position = position;
    }

    public void setBinder(CommentsAdapter binder) {
        this.binder = binder;
    }

    public void init() {
        removeAllViews();
        List<CommentInfo.Reply> replies = comments.getReplies();
        int count = replies.size();
        if (count > MAX_FLOORS && expandedFor != commentInfo) {
            // The first floor and the last three stay; the rest fold into one row.
            addView(factory.buildSubFloor(replies.get(0), 1, this));
            View hidden = factory.buildHiddenFloor(count - 4, this);
            hidden.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandedFor = commentInfo;
                    // With a payload the row keeps this view, and with it expandedFor.
                    binder.notifyItemChanged(position, commentInfo);
                }
            });
            addView(hidden);
            for (int i = count - 3; i < count; i++) {
                addView(factory.buildSubFloor(replies.get(i), i + 1, this));
            }
        } else {
            for (int i = 0; i < count; i++) {
                addView(factory.buildSubFloor(replies.get(i), i + 1, this));
            }
        }
        // Each floor sits inside its own frame: indented by how many frames enclose it, the first
        // one also below the tops of all of them.
        int rows = getChildCount();
        for (int i = 0; i < rows; i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            int inset = nesting(i, rows) * step + step;
            params.setMargins(inset, i == 0 ? inset : 2 * step, inset, 0);
        }
        setPadding(0, 0, 0, step);
    }

    private int nesting(int index, int rows) {
        return Math.min(rows - 1 - index, MAX_NESTING);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (boundDrawer != null) {
            // Outer frames first, so each inner frame is drawn over the one enclosing it.
            int rows = getChildCount();
            for (int i = rows - 1; i >= 0; i--) {
                int inset = nesting(i, rows) * step;
                boundDrawer.setBounds(inset, inset, getWidth() - inset, getChildAt(i).getBottom() + step);
                boundDrawer.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }
}
