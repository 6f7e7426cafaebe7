/*
 * Renders a mixed list for the comments page: comment rows (type 12), section headers (type 7), an
 * empty placeholder (type 4) and, for view type 3, an article web page built here instead of from
 * a registered layout. convert picks a binder by view type. A comment row loads the avatar,
 * formats the time and source, wires a like button that counts once per item, builds nested
 * replies in a FloorView and posts a ReplyButtonClick event when tapped. getLastId gives the id of
 * the last row when that row is a comment.
 */
package cn.pririrex.www.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.CommentInfo;
import cn.pririrex.www.entities.SubComments;
import cn.pririrex.www.entities.TabItemEntity;
import cn.pririrex.www.event.ReplyButtonClick;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.SubFloorFactory;
import cn.pririrex.www.views.CircleImageView;
import cn.pririrex.www.views.FloorView;
import cn.pririrex.www.views.JsInteractiveWebview;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Response;

//评论页面的多类型Adapter
public class CommentsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Not registered with addItemType; onCreateDefViewHolder builds this view type itself, around
     * a web view.
     */
    public static final int ARTICLE_WEBVIEW = 3;
    public static final int ARTICLE_NO_COMMENT = 4;

    /**
     * Each entity's item type picks one of these layouts; types 12 and 7 are literal values that
     * must match the entities' types and the cases in convert.
     */
    public CommentsAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(12, R.layout.item_comment_page_listview);
        addItemType(7, R.layout.header_article_comment);
        addItemType(ARTICLE_NO_COMMENT, R.layout.circle_item_no_comments);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types 4 and 3 fall to default: their layouts need no per-item binding here.
        switch (helper.getItemViewType()) {
            case 12:
                // The casts require every type 12 item to be a CommentInfo and every type 7 item a
                // TabItemEntity; any other class throws ClassCastException.
                executeComment(helper, (CommentInfo) item);
                break;
            case 7:
                executeTab(helper, (TabItemEntity) item);
                break;
            default:
        }
    }


    //item布局中的响应
    private void executeComment(final BaseViewHolder helper, final CommentInfo itemEntity) {
        CircleImageView avatar = helper.getView(R.id.avatar);
        Glide.with(helper.itemView.getContext())
                .load(itemEntity.getAvatar())
                .asBitmap()
                .placeholder(R.drawable.new_avatar_place_holder)
                .into(avatar);

        helper.setText(R.id.tvNickName, itemEntity.getNickname());
        helper.setText(R.id.tvTime, getTimeStr(itemEntity.getSubmitTime()));
        helper.setText(R.id.Source, getSourceStr(itemEntity.getSource()));
        helper.setText(R.id.tvComment, itemEntity.getContent());

        TextView tvSupportCount = helper.getView(R.id.tvSupportCount);
        tvSupportCount.setClickable(!itemEntity.isSupported());
        tvSupportCount.setText("" + itemEntity.getWonderful());
        tvSupportCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isSupported check makes a like count once per item: a count of 5 becomes 6,
                // supported turns true, the rebind shows 6, and later clicks do nothing.
                if (!itemEntity.isSupported()) {
                    // The request is sent before the count changes locally.
                    sendSupport(itemEntity);
                    itemEntity.setWonderful(itemEntity.getWonderful() + 1);
                    itemEntity.setSupported(true);
                    // Rebinding the row makes convert redraw the count and clickable state from
                    // the updated item.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            }
        });

        FloorView ReplyRoot = helper.getView(R.id.ReplyRoot);
        // Rows are recycled, so reply views from the previously bound comment are removed before
        // new ones are built.
        ReplyRoot.removeAllViews();

        //子评论
        if (itemEntity.getReplies() == null || itemEntity.getReplies().size() == 0) {
            ReplyRoot.setVisibility(View.GONE);
        } else {
            ReplyRoot.setVisibility(View.VISIBLE);
            // FloorView gets its replies, factory, frame drawable, parent comment with position,
            // and this adapter before init is called last.
            SubComments cmts = new SubComments(itemEntity.getReplies());
            ReplyRoot.setComments(cmts);
            ReplyRoot.setFactory(new SubFloorFactory());
            ReplyRoot.setBoundDrawer(mContext.getResources().getDrawable(R.drawable.shape_sub_floor));
            ReplyRoot.setCommentInfo(itemEntity, helper.getAdapterPosition());
            ReplyRoot.setBinder(this);
            ReplyRoot.init();
        }

        //回复评论
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyButtonClick replyButtonClick = new ReplyButtonClick();
                replyButtonClick.setCommentId(itemEntity.get_id());
                replyButtonClick.setContent(itemEntity.getContent());
                replyButtonClick.setNickName(itemEntity.getNickname());
                replyButtonClick.setCommentInfo(itemEntity);
                EventBus.getDefault().post(replyButtonClick);
            }
        });
    }

    //数据Tab为最热 还是最新
    private void executeTab(BaseViewHolder helper, TabItemEntity itemEntity) {
        TextView tvHint = helper.getView(R.id.tvHint);
        tvHint.setText(itemEntity.getName());

        // Category "1" shows the hot icon and "2" the newest icon; any other value passes 0, so no
        // left drawable is shown.
        tvHint.setCompoundDrawablesWithIntrinsicBounds("1".equals(itemEntity.getCategory()) ? R.drawable.hot_comment_palceholder :
                ("2".equals(itemEntity.getCategory()) ? R.drawable.new_commnet_placeholder : 0), 0, 0, 0);
    }

    /**
     * On an empty list get(-1) throws; the catch returns "" then, as it does when the last row is
     * not a CommentInfo.
     */
    public String getLastId() {
        String id = "";
        try {
            MultiItemEntity itemEntity = getData().get(getData().size() - 1);
            if (itemEntity instanceof CommentInfo) {
                id = ((CommentInfo) itemEntity).get_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * A null or unknown source gives "": the default case drops the "来自 " prefix. For "ios" the
     * result is "来自 iOS客户端".
     */
    private String getSourceStr(String source) {
        String result;
        if (source == null) result = "";
        else {
            result = "来自 ";
            switch (source) {
                case "android":
                    result += "Android客户端";
                    break;
                case "ios":
                    result += "iOS客户端";
                    break;
                case "weixin":
                    result += "微信";
                    break;
                case "web":
                    result += "网页版";
                    break;
                case "mars":
                    result += "火星";
                    break;
                default:
                    result = "";
            }
        }
        return result;
    }

    private String getTimeStr(String time) {
        // Expects "yyyy-MM-dd HH:mm..." and returns "MM-dd HH:mm". A string shorter than 16
        // characters returns "".
        if (StringUtils.isNotBlank(time) && time.length() >= 16) {
            // Indices 5 to 10 keep month and day, 11 to 16 keep hour and minute, dropping year and
            // seconds.
            return time.substring(5, 10) + " " + time.substring(11, 16);
        } else {
            return "";
        }
    }

    /**
     * The comment id goes both in the call's argument and the JSON body, which also carries vid
     * from the current state.
     */
    private void sendSupport(CommentInfo commentInfo) {
        JsonObject ids = new JsonObject();
        BaseState state = StateManager.getDefaultInstance().getCurState();
        ids.addProperty("commentId", commentInfo.get_id());
        ids.addProperty("vid", state.getVId());
        VipcDataClient.getInstance().getCommentData().articleCommentSupport(commentInfo.get_id(), ids).enqueue(new MyRetrofitCallback<JsonObject>() {
            @Override
            protected void responseSuccessful(Response<JsonObject> response) {
                super.responseSuccessful(response);
                // Only a successful response records the analytics event; other outcomes get just
                // the MyRetrofitCallback handling.
                MobclickAgent.onEvent(mContext, "onCommentSupportClicked");
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The error view is hidden when a page starts loading, shown on a load error, and reloads
        // the page when tapped.
        if (viewType == ARTICLE_WEBVIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_webview, parent, false);
            final View errorView = view.findViewById(R.id.emptyViewRoot);
            final JsInteractiveWebview jsInteractiveWebview = (JsInteractiveWebview) view.findViewById(R.id.articleWebview);

            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jsInteractiveWebview.reload();
                }
            });

            jsInteractiveWebview.setJsWebviewErrorListener(new JsInteractiveWebview.JSWebviewErrorListener() {
                @Override
                public void onPageStartLoading() {
                    errorView.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    errorView.setVisibility(View.VISIBLE);
                }
            });

            return new WebviewViewHolder(view);
        }

        // Every other view type uses the layout registered with addItemType.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Loads the page in the constructor, so it loads once per holder, not on each bind. The first
     * data item must be a TabItemEntity with the link, or the cast throws.
     */
    private class WebviewViewHolder extends BaseViewHolder {
        public WebviewViewHolder(View view) {
            super(view);

            ((JsInteractiveWebview) view.findViewById(R.id.articleWebview)).loadUrl(((TabItemEntity) getData().get(0)).getLink());
        }
    }

}
