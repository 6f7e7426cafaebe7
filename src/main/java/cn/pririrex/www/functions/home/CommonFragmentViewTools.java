/*
 * Static binders fill BaseViewHolder rows for the home feed lists: plain news, image news, column
 * entries, recommended items, article titles and section headers. Each takes a holder and one
 * entity. It sets text, Glide images and visibility, and installs a click handler that records the
 * article as read through ArticleImpl and greys its title. The read state comes from two places.
 * NewArticlesListItemInfo binders ask ArticleImpl whether a record exists for _id, while
 * ArticleInfoModel and RecommendInfoModel binders use the entity's own unread flag and clear it on
 * click. Because rows are recycled, most branches set both outcomes, such as visible or gone, or
 * an image or an empty one.
 */
package cn.pririrex.www.functions.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.CommonNewsListActivity;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.ArticleInfoModel;
import cn.pririrex.www.entities.HeaderInfoEntity;
import cn.pririrex.www.entities.RecommendInfoModel;
import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.greendao.impl.ArticleImpl;
import cn.pririrex.www.utils.AppClickListener;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommonFragmentViewTools {

    //普通新闻
    public static void executePocNews(BaseViewHolder helper, final NewArticlesListItemInfo newArticlesListItemInfo) {
        Context context = helper.itemView.getContext();
        // A stored Article record for _id means the article was read, so the title uses
        // text_color_9da1a6; with no record it uses textBlackNew. A click sets textGrey at once,
        // which is a different colour resource from the one a later rebind shows.
        helper.setTextColor(R.id.title, ArticleImpl.getArticleByArticleId(newArticlesListItemInfo.get_id()) == null ? helper.itemView.getResources().getColor(R.color.textBlackNew) : helper.itemView.getResources().getColor(R.color.text_color_9da1a6));
        helper.setText(R.id.title, newArticlesListItemInfo.getTitle());
        helper.setText(R.id.tagTv,newArticlesListItemInfo.getTag());
        // Counts of -1 or below hide the label but keep its space (INVISIBLE); 0 still shows, as
        // "0" followed by the CommentCount string.
        if (newArticlesListItemInfo.getCommentCount() > -1) {
            helper.getView(R.id.tvCommentCount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvCommentCount, newArticlesListItemInfo.getCommentCount() + context.getString(R.string.CommentCount));
        } else {
            helper.getView(R.id.tvCommentCount).setVisibility(View.INVISIBLE);
        }

        // Index 1 fills image2 and every other index targets image1; an empty array loads nothing
        // here.
        for (int i = 0; i < newArticlesListItemInfo.getImages().length; i++) {
            int id;
            if (i == 1) {
                id = R.id.image2;
            } else {
                id = R.id.image1;
            }

            Glide.with(helper.itemView.getContext())
                    .load(Common.AnalyseImageURL(newArticlesListItemInfo.getImages()[i]))
                    .asBitmap()
                    .dontAnimate().error(R.drawable.default_background)
                    .placeholder(R.drawable.default_background).into((ImageView) helper.getView(id));
        }
        // With no or only one image, any pending request on the recycled image2 is cancelled
        // first, so a late download cannot replace the default background set next.
        if (newArticlesListItemInfo.getImages().length < 2) {
            ImageView image2 = (ImageView) helper.getView(R.id.image2);
            Glide.clear(image2);
            image2.setImageResource(R.drawable.default_background);
        }

        // The override only marks the article as read and greys the title; this binder starts no
        // activity itself.
        helper.itemView.setOnClickListener(new AppClickListener(newArticlesListItemInfo.getApp(), helper.itemView.getContext()) {
            @Override
            public void myAppOnClick(View v) {
                // Stored under _id, the id the title colour looks up on rebind.
                ArticleImpl.setArticleHasRead(newArticlesListItemInfo.get_id());
                helper.setTextColor(R.id.title, v.getResources().getColor(R.color.textGrey));
            }
        });
    }


    //图片新闻
    public static void executeImageNews(BaseViewHolder helper, final NewArticlesListItemInfo entity) {
        Context context = helper.itemView.getContext();

        // Held in a final local so the click listener below can recolour the same view.
        final TextView titleTv = (TextView) helper.getView(R.id.tvTitle);
        ImageView ivNewsImage = (ImageView) helper.getView(R.id.ivNewsImage);
        if (entity.getCommentCount() > -1) {
            helper.getView(R.id.tvCommentCount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvCommentCount, entity.getCommentCount() + context.getString(R.string.CommentCount));
        } else {
            helper.getView(R.id.tvCommentCount).setVisibility(View.INVISIBLE);
        }

        titleTv.setTextColor(ArticleImpl.getArticleByArticleId(entity.get_id()) == null ? context.getResources().getColor(R.color.textBlackNew) : context.getResources().getColor(R.color.text_color_9da1a6));
        titleTv.setText(entity.getTitle());
        Glide.with(context).load(Common.AnalyseImageURL(entity.getThumbnail())).placeholder(R.drawable.news_image_place_holder).dontAnimate().into(ivNewsImage);
        helper.setText(R.id.tagTv, entity.getTag());
        // The play icon shows only when vt is exactly 1; any other value removes it from layout.
        helper.getView(R.id.playTagIv).setVisibility(entity.getVt() == 1 ? View.VISIBLE : View.GONE);
        // The handler sits on the itemDetailNews child, not on itemView as in executePocNews.
        helper.getView(R.id.itemDetailNews).setOnClickListener(new AppClickListener(entity.getApp(), context) {
            @Override
            public void myAppOnClick(View v) {
                ArticleImpl.setArticleHasRead(entity.get_id());
                titleTv.setTextColor(context.getResources().getColor(R.color.textGrey));
            }
        });
    }

    public static void excuteColumnsImageNews(BaseViewHolder helper, final ColumnsListItemInfo entity){
        Context context = helper.itemView.getContext();
        ImageView ivNewsImage = (ImageView) helper.getView(R.id.ivNewsImage);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        // Column entries show an avatar with its own placeholder, not the news image placeholder.
        Glide.with(context).load(Common.AnalyseImageURL(entity.getAvatar())).placeholder(R.drawable.new_avatar_place_holder).dontAnimate().into(ivNewsImage);
        helper.setText(R.id.tvTitle,entity.getName());
        helper.setText(R.id.tvContent,entity.getDesc());
        tvTime.setText(entity.getShowTime());
        // The time is orange when it contains 刚刚 or 小时 and grey otherwise. For example, "3小时前" is
        // orange, while a blank time is grey because of the isNotBlank check.
        tvTime.setTextColor(context.getResources().getColor(StringUtils.isNotBlank(entity.getShowTime()) && (entity.getShowTime().contains("刚刚") || entity.getShowTime().contains("小时")) ? R.color.text_color_ff7e00 : R.color.textGrey));

        helper.getView(R.id.itemDetailNews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public static void executeImageNews(BaseViewHolder helper, final ArticleInfoModel entity) {
        Context context = helper.itemView.getContext();
        final TextView titleTv = (TextView) helper.getView(R.id.tvTitle);
        ImageView ivNewsImage = (ImageView) helper.getView(R.id.ivNewsImage);
        // Same comment-count rule as the other image binder: below 0 hides the label and keeps its
        // space.
        if (entity.getCommentCount() > -1) {
            helper.getView(R.id.tvCommentCount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvCommentCount, entity.getCommentCount() + context.getString(R.string.CommentCount));
        } else {
            helper.getView(R.id.tvCommentCount).setVisibility(View.INVISIBLE);
        }

        titleTv.setText(entity.getTitle());
        titleTv.setTextColor(entity.isUnread() ? context.getResources().getColor(R.color.textBlackNew) : context.getResources().getColor(R.color.text_color_9da1a6));
        Glide.with(context).load(Common.AnalyseImageURL(entity.getThumbnail())).placeholder(R.drawable.news_image_place_holder).dontAnimate().into(ivNewsImage);
        ImageView tagIv = (ImageView) helper.getView(R.id.tagIv);
        //角标
        if (entity.getTag()!=null && entity.getTag().length() >0) {
            Glide.with(context).load(Common.AnalyseImageURL(entity.getTag())).dontAnimate().into(tagIv);
            tagIv.setVisibility(View.VISIBLE);
        } else {
            tagIv.setImageResource(0);
            tagIv.setVisibility(View.GONE);
        }

        // Only the type "video" shows the play icon; null or any other type hides it.
        helper.getView(R.id.playTagIv).setVisibility("video".equals(entity.getType()) ? View.VISIBLE : View.GONE);

        helper.getView(R.id.itemDetailNews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag on the entity lets a later rebind show the read colour without
                // another database lookup.
                entity.setUnread(false);
                ArticleImpl.setArticleHasRead(StringUtils.isNotBlank(entity.get_id()) ? entity.get_id() : entity.getArticleId());
                titleTv.setTextColor(context.getResources().getColor(R.color.textGrey));

                // "article" opens the article page with articleId, "browser" opens the browser
                // page with the link, and any other type, including "video" or null, opens the
                // article page with _id.
                if ("article".equals(entity.getType())) {
                    context.startActivity(new Intent(context, ArticleWebviewActivity.class).putExtra("webview_params", entity.getArticleId()));
                } else if ("browser".equals(entity.getType())) {
                    context.startActivity(new Intent(context, BrowserWebviewActivity.class).putExtra("webview_params", entity.getLink()));
                } else {
                    context.startActivity(new Intent(context, ArticleWebviewActivity.class).putExtra("webview_params", entity.get_id()));
                }
            }
        });
    }


    //图片新闻
    public static void excuteImageNewsRecommend(BaseViewHolder helper, final RecommendInfoModel entity, VIPCUrlDecoder vipcUrlDecoder) {
        Context context = helper.itemView.getContext();

        final TextView titleTv = (TextView) helper.getView(R.id.tvTitle);
        ImageView ivNewsImage = (ImageView) helper.getView(R.id.ivNewsImage);
        TextView tvCommentCount = (TextView) helper.getView(R.id.tvCommentCount);
        // Unlike the other binders, the comment count is always shown, with no check for -1.
        tvCommentCount.setText(entity.getCommentCount() + context.getString(R.string.CommentCount));

        titleTv.setText(entity.getTitle());
        // The colour follows the entity's unread flag, the same as the ArticleInfoModel binder.
        titleTv.setTextColor(entity.isUnread() ? context.getResources().getColor(R.color.textBlackNew) : context.getResources().getColor(R.color.text_color_9da1a6));
        Glide.with(context).load(Common.AnalyseImageURL(entity.getImage())).placeholder(R.drawable.news_image_place_holder).dontAnimate().into(ivNewsImage);

        ImageView tagIv = (ImageView) helper.getView(R.id.tagIv);
        //角标
        if (entity.getTag()!=null && entity.getTag().length() >0) {
            // Same badge rule as above: a non-empty tag URL is loaded and shown, otherwise the
            // badge is cleared and removed.
            Glide.with(context).load(Common.AnalyseImageURL(entity.getTag())).dontAnimate().into(tagIv);
            tagIv.setVisibility(View.VISIBLE);
        } else {
            tagIv.setImageResource(0);
            tagIv.setVisibility(View.GONE);
        }

        helper.getView(R.id.playTagIv).setVisibility("video".equals(entity.getType()) ? View.VISIBLE : View.GONE);

        helper.getView(R.id.itemDetailNews).setOnClickListener(new AppClickListener(entity.getApp(), context) {
            @Override
            public void myAppOnClick(View v) {
                // Marks the article read under _id, or articleId when _id is blank, the same key
                // that CommonArticleEntity uses to look it up again.
                entity.setUnread(false);
                ArticleImpl.setArticleHasRead(StringUtils.isNotBlank(entity.get_id()) ? entity.get_id() : entity.getArticleId());
                titleTv.setTextColor(context.getResources().getColor(R.color.textGrey));
            }
        });
    }


    //文章
    public static void excuteArticle(BaseViewHolder helper, final ArticleInfoModel entity) {
        Context context = helper.itemView.getContext();
        final TextView contentTv = (TextView)helper.getView(R.id.contentText);
        contentTv.setText(entity.getTitle());
        // Unread titles are black and read ones use text_color_9da1a6, decided only by the
        // entity's flag.
        contentTv.setTextColor(entity.isUnread()? context.getResources().getColor(R.color.textBlackNew): context.getResources().getColor(R.color.text_color_9da1a6));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setUnread(false);
                // Read marking and the page both use _id, falling back to articleId when _id is blank.
                String id = StringUtils.isNotBlank(entity.get_id()) ? entity.get_id() : entity.getArticleId();
                ArticleImpl.setArticleHasRead(id);
                contentTv.setTextColor(context.getResources().getColor(R.color.textGrey));
                context.startActivity(new Intent(context, ArticleWebviewActivity.class).putExtra("webview_params", id));
            }
        });
    }


    public static void excuteHeaderTitle(BaseViewHolder helper, final HeaderInfoEntity itemEntity) {
        ((TextView)helper.getView(R.id.contentText)).setText(itemEntity.getTitle());
        ImageView leftIv = (ImageView)helper.getView(R.id.leftImageView);
        // A left image id of 0 means no left icon.
        if(itemEntity.getLeftImage()!=0) {
            leftIv.setVisibility(View.VISIBLE);
            leftIv.setImageResource(itemEntity.getLeftImage());
        } else {
            leftIv.setVisibility(View.GONE);
        }
        ((ImageView)helper.getView(R.id.rightBtn)).setImageResource(itemEntity.getRightImage());
        View contentItem = helper.getView(R.id.content_item);

        // The row is clickable only when a right image exists. The else branch clears the handler
        // so a recycled row does not keep one from an earlier header.
        if(itemEntity.getRightImage()!=0) {
            contentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 名家专栏 header opens the browser page with APIParams.EXPERT. Any other
                    // title opens the news list, passing the title as game_name and the header id
                    // as game.
                    if ("名家专栏".equals(itemEntity.getTitle())) {
                        v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", APIParams.EXPERT));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("game_name",itemEntity.getTitle());
                        bundle.putString("game", itemEntity.getId());
                        v.getContext().startActivity(new Intent(v.getContext(), CommonNewsListActivity.class).putExtras(bundle));
                    }
                }
            });
        } else {
            contentItem.setOnClickListener(null);
        }

    }

    public static void excuteHeaderTitle2(BaseViewHolder helper, final HeaderInfoEntity itemEntity) {
        ImageView leftIv = helper.getView(R.id.leftImageView);
        ImageView rightIv = helper.getView(R.id.rightBtn);
        TextView rightContentTv = helper.getView(R.id.rightContentTv);
        helper.setText(R.id.contentText, itemEntity.getTitle());
        rightContentTv.setText(itemEntity.getMoreTitle());
        // The more-title label takes no space when the text is blank.
        rightContentTv.setVisibility(StringUtils.isNotBlank(itemEntity.getMoreTitle()) ? View.VISIBLE : View.GONE);
        if (itemEntity.getLeftImage() != 0) {
            leftIv.setVisibility(View.VISIBLE);
            leftIv.setImageResource(itemEntity.getLeftImage());
        } else {
            leftIv.setVisibility(View.GONE);
        }

        if (itemEntity.getRightImage() != 0) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(itemEntity.getRightImage());
        } else {
            rightIv.setVisibility(View.GONE);
        }
        // A handler is always installed, but a click does something only when a right image exists
        // and the title is exactly 彩票达人, which opens a fixed page in the browser activity.
        helper.getView(R.id.content_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEntity.getRightImage() != 0) {
                    if ("彩票达人".equals(itemEntity.getTitle())) {
                        v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", "http://experts.example/"));
                    }
                }
            }
        });
    }

}
