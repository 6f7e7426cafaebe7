/*
 * Creates and binds view holders for circle post items that show up to nine images in rows of
 * three. onCreateViewHolder inflates ViewStubs: normally only the first image row, or in
 * image-detail mode all three rows. onBindViewHolder gives each row the post and its three image
 * indexes, shows or hides the second and third rows by image count, and can add a "from" label.
 * setContent is a data-binding adapter that puts the post topic in grey before its content.
 */
package cn.pririrex.www.fragments;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.functions.circle.CircleBaseAdapter;
import cn.pririrex.www.views.CirclePostItemBaseViewHolder;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.app.vipc.databinding.CirclePostItemLayoutBinding;
import com.app.vipc.databinding.Images9LayoutBinding;
import com.app.vipc.databinding.LayoutImagesBinding;

public class MyCircleChatItemBindHandler{

    public static final int CHAT = 11;

    /**
     * Off by default; setShowFrom switches on the "from" label in onBindViewHolder.
     */
    private boolean showFrom = false;

    public ViewHolder onCreateViewHolder(CirclePostItemLayoutBinding binding, boolean isCircleImageDetail) {
        ViewHolder viewHolder = null;
        // When images9Layout is already inflated, neither branch runs and this method returns
        // null.
        if (!binding.images9Layout.isInflated() && !isCircleImageDetail) {
            // Inflating a ViewStub replaces it with the real layout; the result is bound so its
            // variables can be set in onBindViewHolder.
            Images9LayoutBinding images9LayoutBinding = DataBindingUtil.bind(binding.images9Layout.getViewStub().inflate());
            LayoutImagesBinding layoutImagesBinding = DataBindingUtil.bind(images9LayoutBinding.images.getViewStub().inflate());
            viewHolder = new ViewHolder(binding.getRoot(), binding, images9LayoutBinding, layoutImagesBinding);
        } else if (!binding.images9Layout.isInflated() && isCircleImageDetail) {
            Images9LayoutBinding images9LayoutBinding = DataBindingUtil.bind(binding.images9Layout.getViewStub().inflate());
            LayoutImagesBinding layoutImagesBinding = DataBindingUtil.bind(images9LayoutBinding.images.getViewStub().inflate());
            // Detail mode also inflates the second and third image rows, covering indexes 3 to 8.
            LayoutImagesBinding layoutImagesBinding2 = DataBindingUtil.bind(images9LayoutBinding.images2.getViewStub().inflate());
            LayoutImagesBinding layoutImagesBinding3 = DataBindingUtil.bind(images9LayoutBinding.images3.getViewStub().inflate());
            viewHolder = new ViewHolder(binding.getRoot(), binding, images9LayoutBinding, layoutImagesBinding, layoutImagesBinding2, layoutImagesBinding3);
        }
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder holder, CircleBasePostItemInfo circlePostItemInfo, int pos, MyCirclePlanRecyclerViewAdapter adapter){
        holder.getBinding().setInfo(circlePostItemInfo);
        holder.getBinding().executePendingBindings();

        holder.getImages9LayoutBinding().setChat(circlePostItemInfo);
        holder.getImages9LayoutBinding().setImageCount(holder.getBinding().getMaxLines());
        holder.getImages9LayoutBinding().executePendingBindings();

        holder.getLayoutImagesBinding().setChat(circlePostItemInfo);
        // Row one always covers image indexes 0, 1 and 2.
        holder.getLayoutImagesBinding().setPos(0);
        holder.getLayoutImagesBinding().setPos2(1);
        holder.getLayoutImagesBinding().setPos3(2);
        holder.getLayoutImagesBinding().executePendingBindings();

        // Null for holders built with the four-argument constructor, so rows two and three are
        // handled only for detail-mode holders.
        if(holder.getLayoutImagesBinding2() != null) {
            // E.g. a post with 5 images: 5 > 3 shows row two with indexes 3 to 5, and 5 > 6 is
            // false, so row three is hidden.
            if (circlePostItemInfo.getImages() != null && circlePostItemInfo.getImages().size() > 3) {
                holder.getLayoutImagesBinding2().getRoot().setVisibility(View.VISIBLE);
                holder.getLayoutImagesBinding2().setChat(circlePostItemInfo);
                holder.getLayoutImagesBinding2().setPos(3);
                holder.getLayoutImagesBinding2().setPos2(4);
                holder.getLayoutImagesBinding2().setPos3(5);
                holder.getLayoutImagesBinding2().executePendingBindings();
            } else {
                // Hidden explicitly so that a holder reused from a post with more images does not
                // keep an old row visible.
                holder.getLayoutImagesBinding2().getRoot().setVisibility(View.GONE);
            }
        }
        if(holder.getLayoutImagesBinding3() != null) {
            if (circlePostItemInfo.getImages() != null && circlePostItemInfo.getImages().size() > 6) {
                holder.getLayoutImagesBinding3().getRoot().setVisibility(View.VISIBLE);
                holder.getLayoutImagesBinding3().setChat(circlePostItemInfo);
                holder.getLayoutImagesBinding3().setPos(6);
                holder.getLayoutImagesBinding3().setPos2(7);
                holder.getLayoutImagesBinding3().setPos3(8);
                holder.getLayoutImagesBinding3().executePendingBindings();
            } else {
                holder.getLayoutImagesBinding3().getRoot().setVisibility(View.GONE);
            }
        }
        if(showFrom){
            // Sets the label only when showFrom is true; the source text comes from
            // CircleBaseAdapter.getFromText for the post's chat type.
            new AQuery(holder.itemView).id(R.id.from).visibility(View.VISIBLE).text("来自 " + CircleBaseAdapter.getFromText(circlePostItemInfo.getChatType()));
        }
    }

    /**
     * Binding adapter for the "content" attribute. It sets "topic content" with the topic span
     * grey, e.g. topic "ab" and content "cd" give "ab cd" with indexes 0 to 2 grey. A null topic
     * gives an empty prefix and a zero-length span. A null info leaves the TextView unchanged.
     */
    @BindingAdapter("bind:content")
    public static void setContent(TextView textView, CircleBasePostItemInfo circlePostItemInfo) {
        if(circlePostItemInfo != null) {
            String text = circlePostItemInfo.getTopic() == null ? "" : circlePostItemInfo.getTopic();
            SpannableString spannableString = new SpannableString(text + " " + circlePostItemInfo.getContent());
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the topic turn grey
            // too, while text added at its end does not.
            spannableString.setSpan(new ForegroundColorSpan(MyApplication.context.getResources().getColor(R.color.textGrey)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * Holds the bindings of the image container and its rows. The four-argument constructor leaves
     * rows two and three null, and onBindViewHolder checks for that.
     */
    public static class ViewHolder extends CirclePostItemBaseViewHolder{

        private Images9LayoutBinding images9LayoutBinding;
        private LayoutImagesBinding layoutImagesBinding;
        private LayoutImagesBinding layoutImagesBinding2;
        private LayoutImagesBinding layoutImagesBinding3;

        public ViewHolder(View itemView, CirclePostItemLayoutBinding binding,Images9LayoutBinding images9LayoutBinding,LayoutImagesBinding layoutImagesBinding) {
            super(itemView, binding);
            this.images9LayoutBinding = images9LayoutBinding;
            this.layoutImagesBinding = layoutImagesBinding;
        }

        public ViewHolder(View itemView, CirclePostItemLayoutBinding binding, Images9LayoutBinding images9LayoutBinding, LayoutImagesBinding layoutImagesBinding
                , LayoutImagesBinding layoutImagesBinding2, LayoutImagesBinding layoutImagesBinding3) {
            super(itemView, binding);
            this.images9LayoutBinding = images9LayoutBinding;
            this.layoutImagesBinding = layoutImagesBinding;
            this.layoutImagesBinding2 = layoutImagesBinding2;
            this.layoutImagesBinding3 = layoutImagesBinding3;
        }

        @Override
        public CirclePostItemLayoutBinding getBinding() {
            // The base class stores the binding under a wider type; this cast relies on the
            // binding passed to the constructors being a CirclePostItemLayoutBinding.
            return (CirclePostItemLayoutBinding) binding;
        }

        public Images9LayoutBinding getImages9LayoutBinding() {
            return images9LayoutBinding;
        }

        public LayoutImagesBinding getLayoutImagesBinding() {
            return layoutImagesBinding;
        }

        public LayoutImagesBinding getLayoutImagesBinding2() {
            return layoutImagesBinding2;
        }

        public LayoutImagesBinding getLayoutImagesBinding3() {
            return layoutImagesBinding3;
        }
    }

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }
}
