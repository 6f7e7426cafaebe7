/*
 * Lists recommended accounts, one item_circle_recommend_focus row each. The adapter sets no click
 * listeners itself. It only stores each row's account on the avatar and on the follow button, so
 * that whatever onClick the layout names can read it back from the tapped view. bindUser is static
 * and public, so it can fill such a row outside this list too.
 */
package cn.pririrex.www.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleRecommendFocusInfo;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Accounts to follow. The avatar (HeadPortrait) and the follow button (my_attention_button) reach
 * the activity's onClick through the layout's android:onClick and carry the account as their tag.
 */
public class CircleRecommendFocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CircleRecommendFocusInfo> list;

    public CircleRecommendFocusAdapter(List<CircleRecommendFocusInfo> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing, so the adapter can exist before data
        // arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough because bindUser finds each view by id on every
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_recommend_focus, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser(holder.itemView, list.get(position));
    }

    /**
     * Fills an item_circle_recommend_focus row.
     */
    public static void bindUser(View view, CircleRecommendFocusInfo info) {
        // The avatar view gets the account, its avatar address and the placeholder drawable in a
        // single Common.setViewTag call.
        Common.setViewTag((CircleImageView) view.findViewById(R.id.HeadPortrait), info, info.getAvatar(),
                view.getResources().getDrawable(R.drawable.new_avatar_place_holder));
        ((TextView) view.findViewById(R.id.NickName)).setText(info.getNickname());
        // A handler declared in the layout receives only the tapped view, so this tag is how it
        // learns which account to follow.
        view.findViewById(R.id.my_attention_button).setTag(info);
    }
}
