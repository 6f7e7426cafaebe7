/*
 * Lists the user's subscribed articles under one tab per section returned by the server. getData
 * requests the data once and, on the main thread, builds a radio button per section. It also
 * builds a fragment list that starts with a fragment without a section, followed by one fragment
 * per section, and a FragmentTabAdapter that ties the group to the frame. subItems is shared
 * state: subscription-change events update or append items in it, and each checked tab hands the
 * whole list to the fragment at that index. onDestroy unregisters from the event bus and cancels
 * the pending request.
 */
package cn.pririrex.www.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.pririrex.www.adapters.FragmentTabAdapter;
import cn.pririrex.www.entities.SubSection;
import cn.pririrex.www.entities.SubscribeArticlesInfo;
import cn.pririrex.www.event.SubscriptChangeEvent;
import cn.pririrex.www.fragments.MySubscriptFragment;

import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MySubscriptActivity extends BaseActivity implements FragmentTabAdapter.OnRgsExtraCheckedChangedListener {

    RadioGroup rgs;

    FragmentTabAdapter tabAdapter;

    /**
     * Index 0 holds the fragment without a section; index i + 1 holds the fragment for section i.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Replaced by each reply and edited in place by SubscriptChangeEvent handling.
     */
    private List<SubscribeArticlesInfo.RecommendSubItem> subItems = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the request.
     */
    private Subscription subscription;

    /**
     * Base for generated tab ids: section i gets BASE_ID + i, so the third section gets
     * 0x00ffff02.
     */
    private final int BASE_ID = 0x00ffff00;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_subscript);
        getSupportActionBar().setTitle("订阅号");
        rgs = (RadioGroup) findViewById(R.id.tabs_rg);

        getData();
        EventBus.getDefault().register(this);
    }

    final void getData() {

        subscription = VipcDataClient.getInstance().getMainData().getMySubscriptArticles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubscribeArticlesInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SubscribeArticlesInfo model) {


                        if (model != null) {
                            // A missing item list becomes an empty one, so the later contains and
                            // add calls never work on null.
                            subItems = model.getSubItems() != null ? model.getSubItems()
                                    : new ArrayList<SubscribeArticlesInfo.RecommendSubItem>();
                            SubSection[] section = model.getSection();
                            // Without sections no tabs, fragments or adapter are built, although
                            // subItems has already been replaced.
                            if(section == null){
                                return;
                            }
                            for (int i = 0; i < section.length; i++) {
                                RadioButton mTab = (RadioButton) getLayoutInflater().inflate(R.layout.subscript_section_bar, rgs, false);
                                mTab.setId(BASE_ID + i);

                                SubSection section1 = section[i];
                                mTab.setText(section1.getName());
                                rgs.addView(mTab);

                            }
                            Bundle bundle = new Bundle();

                            MySubscriptFragment categoryFragment = new MySubscriptFragment();
                            // Empty arguments, unlike the per-section fragments, which get their
                            // section under the key "section".
                            categoryFragment.setArguments(bundle);
                            fragmentList.add(categoryFragment);

                            for(SubSection es:section){
                                bundle = new Bundle();
                                bundle.putSerializable("section", es);

                                MySubscriptFragment tf = new MySubscriptFragment();
                                tf.setArguments(bundle);
                                fragmentList.add(tf);
                            }
                            // Only the leading fragment is filled here; the others receive the
                            // list when their tab is checked.
                            if(subItems!=null && subItems.size() != 0){
                                categoryFragment.addData(subItems);
                            }
                            if (rgs.getChildCount() > 0){
                                ((RadioButton)rgs.getChildAt(0)).setChecked(true);
                            }
                            // Created last, once every button and fragment exists, and told to
                            // forward tab changes to OnRgsExtraCheckedChanged.
                            tabAdapter = new FragmentTabAdapter(MySubscriptActivity.this, fragmentList, R.id.frame_layout, rgs);
                            tabAdapter.setOnRgsExtraCheckedChangedListener(MySubscriptActivity.this);
                        }
                    }
                });
    }

    public void onEventMainThread(SubscriptChangeEvent event) {

        // Matching uses RecommendSubItem equality: a stored match only takes the event's selected
        // flag, while an unknown item is appended. An empty list and a list without a match both
        // end with the item appended.
        if (!subItems.isEmpty()) { //已有数据
            if (subItems.contains(event.getItem())) {
                int index = subItems.indexOf(event.getItem());
                subItems.get(index).setSelected(event.getItem().getSelected());
            } else {
                subItems.add(event.getItem());
            }
        }else{
            subItems.add(event.getItem());
        }
        // Marks the result OK so the screen that started this one can tell that subscriptions may
        // have changed.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

        // Index 0 gets the list through addData and any other index through addDataFilterType;
        // both receive the same shared subItems object.
        MySubscriptFragment fragment = ((MySubscriptFragment) fragmentList.get(index));
        switch (index) {
            case 0:
                fragment.addData(subItems);
                break;

            default:
                fragment.addDataFilterType(subItems);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late reply from building tabs on an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
