/*
 * Shows subscribable items, each with a check box, and sends every toggle to the server. The
 * adapter is the boxes' shared checked-change listener. Each box is tagged with the item it shows,
 * and onCheckedChanged updates that item, posts a SubscriptChangeEvent and calls putSubscriptions.
 * A rejected or failed call undoes the change through handleError. addData merges new items into
 * the list, while addDataFilterType only copies selection onto items already present.
 */
package cn.pririrex.www.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.pririrex.www.entities.RequestInfo;
import cn.pririrex.www.entities.SubscribeArticlesInfo;
import cn.pririrex.www.event.SubscriptChangeEvent;
import cn.pririrex.www.utils.CircleCommonMethod;

import com.app.vipc.R;
import com.app.vipc.databinding.LayoutMySubscriptItemBinding;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的关注
 */
public class MySubscriptRecyclerViewAdapter
        extends RecyclerView.Adapter<MySubscriptRecyclerViewAdapter.MySubscriptItemViewHolder>
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its list is read for binding and counting and changed in place by both merge methods.
     */
    private SubscribeArticlesInfo.RecommendSubTitle mValues;

    public MySubscriptRecyclerViewAdapter(SubscribeArticlesInfo.RecommendSubTitle titles) {
        mValues = titles;
    }

    @Override
    public MySubscriptItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutMySubscriptItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.layout_my_subscript_item, parent, false);
        // The listener is attached once per created view; which item a toggle concerns comes from
        // the tag set at bind time.
        CheckBox checkBox = (CheckBox) binding.getRoot().findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);
        return new MySubscriptItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MySubscriptItemViewHolder holder, int position) {
        holder.getBinding().setInfo(mValues.getList().get(position));
        // The tag is reset on every bind, so a recycled box points at the item it currently shows.
        holder.getBinding().getRoot().findViewById(R.id.checkBox).setTag(mValues.getList().get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.getList().size();
    }

    /**
     * Runs synchronously: an item not found by contains is appended, and for one already present
     * only its selected flag is copied onto the stored instance.
     */
    public void addData(List<SubscribeArticlesInfo.RecommendSubItem> list) {
        Observable.from(list)
                .subscribe(new Action1<SubscribeArticlesInfo.RecommendSubItem>() {
                    @Override
                    public void call(SubscribeArticlesInfo.RecommendSubItem item) {
                        if (!mValues.getList().contains(item)) {
                            mValues.getList().add(item);
                        } else {
                            int index = mValues.getList().indexOf(item);
                            mValues.getList().get(index).setSelected(item.getSelected());
                        }
                    }
                });
    }

    /**
     * Never adds items; it returns the adapter's own list, not a copy.
     */
    public List<SubscribeArticlesInfo.RecommendSubItem> addDataFilterType(List<SubscribeArticlesInfo.RecommendSubItem> list) {
        Observable.from(list)
                .subscribe(new Action1<SubscribeArticlesInfo.RecommendSubItem>() {
                    @Override
                    public void call(SubscribeArticlesInfo.RecommendSubItem item) {
                        if (mValues.getList().contains(item)) {
                            int index = mValues.getList().indexOf(item);
                            mValues.getList().get(index).setSelected(item.getSelected());
                        }
                    }
                });
        return mValues.getList();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // A box with no tag has never been bound, and its toggle is ignored.
        final SubscribeArticlesInfo.RecommendSubItem item = (SubscribeArticlesInfo.RecommendSubItem) buttonView.getTag();
        if (item != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("subscribeId", item.get_id());
            jsonObject.addProperty("selected", isChecked);
            // The item and event listeners see the new state before the server answers.
            item.setSelected(isChecked);
            EventBus.getDefault().post(new SubscriptChangeEvent(item));
            // Results arrive on the main thread, so handleError can touch the check box.
            VipcDataClient.getInstance().getMainData().putSubscriptions(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RequestInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(buttonView, item, !isChecked);
                            CircleCommonMethod.toastError(e);
                        }

                        @Override
                        public void onNext(RequestInfo requestInfo) {
                            // Any status other than "ok" counts as a failure; onError also
                            // reverts, and shows a toast as well.
                            if (!"ok".equals(requestInfo.getStatus())) {
                                handleError(buttonView, item, !isChecked);
                            }
                        }
                    });
        }
    }

    /**
     * Receives !isChecked, the selection the item had before the toggle.
     */
    private void handleError(CompoundButton buttonView, SubscribeArticlesInfo.RecommendSubItem item, boolean selected) {
        // The item takes back its unconfirmed change, and subscribers hear of it.
        item.setSelected(selected);
        EventBus.getDefault().post(new SubscriptChangeEvent(item));
        // The listener is detached so that setChecked does not re-enter onCheckedChanged and send
        // another request. The box is reset to the selected value of the item it currently shows.
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(((SubscribeArticlesInfo.RecommendSubItem) buttonView.getTag()).getSelected());
        buttonView.setOnCheckedChangeListener(MySubscriptRecyclerViewAdapter.this);
    }

    /**
     * Keeps the binding so onBindViewHolder can set the item without looking views up again.
     */
    public static class MySubscriptItemViewHolder extends RecyclerView.ViewHolder {
        private LayoutMySubscriptItemBinding binding;

        public MySubscriptItemViewHolder(LayoutMySubscriptItemBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }

        public LayoutMySubscriptItemBinding getBinding() {
            return binding;
        }
    }
}
