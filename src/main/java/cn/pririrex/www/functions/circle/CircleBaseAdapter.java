/*
 * Renders the post rows of a "circle" feed in a RecyclerView, one layout per view type. The
 * constructor registers a layout for each type, and convert picks what to bind by the row's view
 * type. Post rows get user info, images and a like/comment footer. Advertisement rows get only
 * user info, and NOT_SUPPORT rows get nothing. Taps open a profile, the post detail or an image
 * browser. A like sends a request and, on success, changes the item and rebinds the row.
 * getLastChatId gives subclasses the id of the last item to use as a paging cursor.
 */
package cn.pririrex.www.functions.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.activities.CircleMySheetActivity;
import cn.pririrex.www.activities.CircleOtherSheetActivity;
import cn.pririrex.www.activities.CirclePostItemDetailActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleLikeRequestInfo;
import cn.pririrex.www.functions.image_browser.ImageBrowserActivity;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import data.VipcDataClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

import retrofit2.Response;

/**
 * Subclasses fix T to their own post type and may add more view types on top of the ones
 * registered here.
 */
public abstract class CircleBaseAdapter<T extends CircleBasePostItemInfo> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Each constant is a view type, mapped to a layout in the constructor. NOT_SUPPORT has a
     * layout, but convert binds nothing to it.
     */
    public static final int NOT_SUPPORT = 1000;
    public static final int ITEM_WITHOUT_IMAGES = 1;
    public static final int ITEM_ONE_IMAGE = 2;
    public static final int ITEM_TWO_IMAGES = 3;
    public static final int ITEM_THREE_IMAGES = 4;
    public static final int ITEM_ADVERTISEMENT = 5;

    /**
     * This is the same list handed to the base adapter, so getLastChatId sees items added through
     * the adapter.
     */
    protected List<T> allData;

    /**
     * Any view type not listed here, such as NOT_SUPPORT or a subclass type, is left unbound at
     * this level.
     */
    @Override protected void convert(BaseViewHolder helper, T item) {
        switch (helper.getItemViewType()) {
            case ITEM_WITHOUT_IMAGES:
            case ITEM_ONE_IMAGE:
            case ITEM_TWO_IMAGES:
            case ITEM_THREE_IMAGES:
                // One try covers all three binders, so an exception in setUserInfo also skips
                // images and footer for that row. It is only logged.
                try {
                    setUserInfo(helper, item);
                    setImages(helper, item);
                    setFooter(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Ad rows share the avatar, name and content views but have no image or footer
            // binding.
            case ITEM_ADVERTISEMENT:
                try {
                    setUserInfo(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads avatar, nickname, time, topic/content, title label and pin tag from the item, and
     * wires the avatar and row clicks. Any exception thrown here propagates to convert.
     */
    protected void setUserInfo(BaseViewHolder helper, final T item) throws Exception {
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.new_avatar_place_holder)
                .dontAnimate()
                .error(R.drawable.new_avatar_place_holder)
                .into((CircleImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.nickName, item.getNickname());
        helper.setText(R.id.postTime, item.getPostTime());
        // With a topic, it is prefixed to the content and greyed. For example, topic "#A#" and
        // content "hi" give "#A# hi", with the grey span covering characters 0 to 3.
        if (item.getTopic() != null && item.getTopic().length() > 0) {
            SpannableString spannableString = new SpannableString(item.getTopic() + " " + item.getContent());
            spannableString.setSpan(
                    new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.textGrey)),
                    0,
                    item.getTopic().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.content, spannableString);
        } else {
            helper.setText(R.id.content, item.getContent());
        }

        // getUserTitle() must be non-null here. Otherwise the dereference throws and convert drops
        // the rest of the row.
        if (item.getUserTitle().isAdmin()) {
            helper.setText(R.id.expert, "管理员");
        } else if (item.getUserTitle().isExpert()) {
            helper.setText(R.id.expert, "特约专家");
        } else {
            // The label is cleared explicitly because rows are recycled. Without this, a plain
            // user could show the previous row's label.
            helper.setText(R.id.expert, "");
        }

        // Both branches are needed for the same recycling reason.
        if (item.isTop()) {
            helper.setVisible(R.id.tag, true);
        } else {
            helper.setVisible(R.id.tag, false);
        }



        // The listener is rebound on every bind so it captures the current item. The user's own
        // profile screen is used only when logged in and the uid matches.
        helper.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), CircleOtherSheetActivity.class);
                if (StateManager.getDefaultInstance().isLogin() &&
                        item.getUid().equals(CircleCommonMethod.getUid())) {
                    intent = new Intent(helper.itemView.getContext(), CircleMySheetActivity.class);
                }
                intent.putExtra("uid", item.getUid());
                intent.putExtra("nickName", item.getNickname());
                helper.itemView.getContext().startActivity(intent);
            }
        });

        // The whole row opens the detail screen with the item under "info", so the item type has
        // to be Serializable.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", item);
                v.getContext().startActivity(new Intent(v.getContext(), CirclePostItemDetailActivity.class).putExtras
                        (bundle));
            }
        });
    }

    /**
     * Overridable by subclasses, for example to hide extra footer views. Counts are concatenated
     * into strings so setText treats them as text rather than as a string resource id.
     */
    protected void setFooter(final BaseViewHolder helper, final T item) {
        helper.setText(R.id.like, "" + item.getWonderful());
        helper.setText(R.id.commentCount, "" + item.getCommentCount());

        // Liking is meant for posts not yet liked (myWonder == 0). setOnClickListener makes the
        // view clickable, so the flag is set after it.
        helper.getView(R.id.likeRoot).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sendLike(helper, (T)item);
            }
        });
        helper.getView(R.id.likeRoot).setClickable(item.getMyWonder() == 0);

        // Icon state follows myWonder: 0 or below shows the unliked icon, and 1 or more shows the
        // liked one.
        if (item.getMyWonder() < 1) {
            helper.getView(R.id.likeImage).setBackgroundResource(R.drawable.like);
        } else {
            helper.getView(R.id.likeImage).setBackgroundResource(R.drawable.like_already);
        }
    }

    /**
     * Binds at most the first three images into imageOne to imageThree. Tapping any of them opens
     * the browser on the full list.
     */
    private void setImages(final BaseViewHolder helper, final T item) {
        if (item.getImages() == null || item.getImages().size() <= 0) {
            return;
        }
        int i = 0;
        for (final CircleBasePostItemInfo.Images image : item.getImages()) {
            // The cap of three matches the three ids getImageId can return.
            if (i > 2) {
                break;
            }

            ImageView imageView = ((ImageView) helper.getView(getImageId(i)));
            Glide.with(helper.itemView.getContext())
                    .load(image.getKey() + "?imageView2/0/q/20")
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .placeholder(R.color.newDivider6)
                    .into(imageView);

            // Copied into a final local so each listener keeps its own index. For example, the
            // second image opens the browser at index 1.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole image list is passed, not just the three shown, so the browser can
                    // page through every image. The cast needs the list's runtime type to be
                    // Serializable.
                    bundle.putSerializable("imageUrls", (Serializable)item.getImages());
                    bundle.putInt("index", finalI);
                    v.getContext().startActivity(new Intent(v.getContext(), ImageBrowserActivity.class)
                            .putExtras(bundle));
                }
            });
            i++;
        }

        // Only the three-image layout shows a count badge. For example, 5 images gives "5图", and
        // exactly 3 hides it. Other counts leave the badge's visibility as it was.
        if (helper.getItemViewType() == ITEM_THREE_IMAGES && item.getImages().size() > 3) {
            helper.getView(R.id.imageCount).setVisibility(View.VISIBLE);
            helper.setText(R.id.imageCount,item.getImages().size() + "图");
        } else if (item.getImages().size() == 3) {
            helper.getView(R.id.imageCount).setVisibility(View.GONE);
        }
    }

    /**
     * Without login it only opens the login screen. Otherwise it posts wonderful=1 for the item's
     * id. On success it marks the item liked, adds one to the count and rebinds the row, so the
     * new count shows and the like view becomes unclickable.
     */
    public void sendLike(final BaseViewHolder helper, final T item) {
        if (!StateManager.getDefaultInstance().isLogin()) {
            helper.itemView.getContext().startActivity(new Intent(helper.itemView.getContext(), LoginActivity.class));
            return;
        }

        CircleLikeRequestInfo circleLikeRequestInfo = new CircleLikeRequestInfo();
        circleLikeRequestInfo.setWonderful(1);
        VipcDataClient.getInstance().getNewCircleData().sendCircleLike(item.get_id(), circleLikeRequestInfo)
                .enqueue(new MyRetrofitCallback<CircleLikeRequestInfo>() {
                    @Override protected void responseSuccessful(Response<CircleLikeRequestInfo> response) {
                        super.responseSuccessful(response);

                        item.setMyWonder(1);
                        item.setWonderful(item.getWonderful() + 1);

                        // The position is read when the response arrives, so it is the row's
                        // current position at that time.
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                });
    }

    /**
     * Registers the shared layouts. Subclasses call this first and then add their own types.
     */
    public CircleBaseAdapter(List<T> data) {
        super(data);
        allData = data;

        addItemType(NOT_SUPPORT, R.layout.circle_item_not_support);
        addItemType(ITEM_WITHOUT_IMAGES, R.layout.circle_item_wihout_images);
        addItemType(ITEM_ONE_IMAGE, R.layout.cirlce_item_one_image);
        addItemType(ITEM_TWO_IMAGES, R.layout.cirlce_item_two_images);
        addItemType(ITEM_THREE_IMAGES, R.layout.cirlce_item_three_images);
        addItemType(ITEM_ADVERTISEMENT, R.layout.circle_item_advertisement);
    }

    /**
     * Returns the id of the last loaded item, used as the cursor for the next page, or "" when the
     * list is null.
     */
    public String getLastChatId() {
        return allData != null ? allData.get(allData.size() - 1).get_id() : "";
    }

    /**
     * Maps image slots 0, 1 and 2 to their view ids. Any other position yields 0.
     */
    private int getImageId(int position) {
        int imageId = 0;

        switch (position) {
            case 0:
                imageId = R.id.imageOne;
                break;
            case 1:
                imageId = R.id.imageTwo;
                break;
            case 2:
                imageId = R.id.imageThree;
                break;
        }
        return imageId;
    }


    /**
     * Maps circle type codes 1 to 4 to their display names. Any other code gives an empty string.
     */
    public static String getFromText(int type) {
        String textFrom = "";

        switch (type) {
            case 1:
                textFrom = "彩票圈";
                break;

            case 2:
                textFrom = "热议篮球";
                break;

            case 3:
                textFrom = "天下足球";
                break;

            case 4:
                textFrom = "小树林";
                break;
        }

        return textFrom;
    }
}
