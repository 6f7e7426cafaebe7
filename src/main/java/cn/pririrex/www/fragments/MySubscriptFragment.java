package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.adapters.MySubscriptRecyclerViewAdapter;
import cn.pririrex.www.entities.SubSection;
import cn.pririrex.www.entities.SubscribeArticlesInfo;

import java.util.List;

/**
 * One page of MySubscriptActivity: with no "section" argument all subscriptions, else the
 * subscriptions of that section. The list can be filled before the page has a view.
 */
public class MySubscriptFragment extends BaseFragment {

    private final MySubscriptRecyclerViewAdapter adapter =
            new MySubscriptRecyclerViewAdapter(new SubscribeArticlesInfo.RecommendSubTitle());

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    public void addData(List<SubscribeArticlesInfo.RecommendSubItem> list) {
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the section's own subscriptions, each checked as it is in list.
     */
    public void addDataFilterType(List<SubscribeArticlesInfo.RecommendSubItem> list) {
        SubSection section = (SubSection) getArguments().getSerializable("section");
        if (section != null && section.getList() != null) {
            adapter.addData(section.getList());
        }
        adapter.addDataFilterType(list);
        adapter.notifyDataSetChanged();
    }
}
