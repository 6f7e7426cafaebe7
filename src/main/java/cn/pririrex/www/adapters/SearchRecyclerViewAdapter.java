/*
 * Builds the search page from two lists. The hot section is a title plus one row per pair of
 * keywords, and the history section is a title plus one row per entry; a section disappears when
 * its list is empty. getItemViewType and onBindViewHolder work out a row's kind and list index
 * from its position alone, using hotRows(). A keyword tap reaches the row's Context only if it
 * implements OnSearchKeyClickListener. A delete removes every preference under
 * MainSearchActivity.KEYS that holds the entry, drops it from history and redraws the list.
 */
package cn.pririrex.www.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririrex.www.activities.MainSearchActivity;
import cn.pririrex.www.holders.RecyclerViewHolder;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.databinding.LayoutSearchItemHistoryBinding;
import com.app.vipc.databinding.LayoutSearchItemHotBinding;
import com.app.vipc.databinding.LayoutSubscriptTitleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page before a search: "热门搜索" with the hot keywords two a row, then "搜索历史" with
 * one row per stored search and its delete button. A tapped keyword goes to the hosting screen
 * (OnSearchKeyClickListener); a deleted one leaves the stored history.
 */
public class SearchRecyclerViewAdapter extends RecyclerViewBaseAdapter {

    public interface OnSearchKeyClickListener {
        void onSearchKeyClick(String key);
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_HOT = 1;
    private static final int TYPE_HISTORY = 2;

    private final List<String> hot;
    /**
     * history has no fallback, unlike hot, so it must not be null: getItemCount calls isEmpty on
     * it directly.
     */
    private List<String> history;

    public SearchRecyclerViewAdapter(List<String> hot, List<String> history) {
        this.hot = hot != null ? hot : new ArrayList<String>();
        this.history = history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    /**
     * The title and the keyword pairs; none when there is no hot keyword.
     */
    private int hotRows() {
        // Example: 5 keywords give 1 + (5 + 1) / 2 = 4 rows, a title and three pairs; 4 keywords
        // give 1 + 2 = 3.
        return hot.isEmpty() ? 0 : 1 + (hot.size() + 1) / 2;
    }

    @Override
    public int getItemCount() {
        // Example: 5 hot keywords and 2 history entries give 4 + 1 + 2 = 7 rows.
        return hotRows() + (history.isEmpty() ? 0 : 1 + history.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < hotRows()) {
            return position == 0 ? TYPE_TITLE : TYPE_HOT;
        }
        // With 4 hot rows, position 4 is the history title, and positions 5 and 6 are the history
        // entries.
        return position == hotRows() ? TYPE_TITLE : TYPE_HISTORY;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HOT:
                return holderOf(LayoutSearchItemHotBinding.inflate(inflater, parent, false));
            case TYPE_HISTORY:
                return holderOf(LayoutSearchItemHistoryBinding.inflate(inflater, parent, false));
            default:
                return holderOf(LayoutSubscriptTitleBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                ((LayoutSubscriptTitleBinding) holder.itemDataBinding).setTitle(position == 0 && hotRows() > 0 ? "热门搜索" : "搜索历史");
                break;
            case TYPE_HOT:
                LayoutSearchItemHotBinding hotBinding = (LayoutSearchItemHotBinding) holder.itemDataBinding;
                // Row 1 pairs keywords 0 and 1, and row 3 pairs keywords 4 and 5.
                int left = (position - 1) * 2;
                hotBinding.setText1(hot.get(left));
                // With an odd count, the last row's right slot is null, and setKeyClick then
                // clears that button's listener.
                hotBinding.setText2(left + 1 < hot.size() ? hot.get(left + 1) : null);
                setKeyClick(hotBinding.keyLeft, hotBinding.getText1());
                setKeyClick(hotBinding.keyRight, hotBinding.getText2());
                break;
            case TYPE_HISTORY:
                LayoutSearchItemHistoryBinding historyBinding = (LayoutSearchItemHistoryBinding) holder.itemDataBinding;
                // With 4 hot rows, position 5 gives index 5 - 4 - 1 = 0, the first history entry.
                historyBinding.setText1(history.get(position - hotRows() - 1));
                setKeyClick(historyBinding.itemHistory, historyBinding.getText1());
                historyBinding.itemHistoryDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key is read from the delete button's tag, not from the row's text;
                        // nothing in this class sets that tag, so the layout must put the entry
                        // there.
                        delete(v.getContext(), (String) v.getTag());
                    }
                });
                break;
        }
        // Values are applied now rather than on the next frame, so a recycled row never shows its
        // old text for a moment.
        holder.itemDataBinding.executePendingBindings();
    }

    private void setKeyClick(View view, final String key) {
        // An empty or null key clears the listener, so a recycled button cannot fire the keyword
        // it showed before.
        view.setOnClickListener(TextUtils.isEmpty(key) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getContext() instanceof OnSearchKeyClickListener) {
                    ((OnSearchKeyClickListener) v.getContext()).onSearchKeyClick(key);
                }
            }
        });
    }

    private void delete(Context context, String key) {
        for (String prefKey : MainSearchActivity.KEYS) {
            // Every preference slot that holds the same text is cleared, so a search stored twice
            // disappears from all its slots; key must not be null here.
            if (key.equals(PreferencesUtils.getString(context, prefKey))) {
                PreferencesUtils.remove(context, prefKey);
            }
        }
        // List.remove(Object) drops only the first equal entry from the list shown.
        history.remove(key);
        notifyDataSetChanged();
    }
}
