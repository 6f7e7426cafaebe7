/*
 * Hosts two SwipeRefreshFragment children, a NewMainCompetitionLotteryFragment and a
 * MainNumberLotteryFragment, in one container and switches between them with a radio group by
 * showing one and hiding the other. The tab that opens first comes from a stored config value: a
 * stored value other than "jc" selects the second, while no config or "jc" selects the first. Each
 * switch writes the choice back and loads that child's first page only if it is still empty. Each
 * child also gets a pull-to-refresh listener that reloads its first page.
 */
package cn.pririrex.www.functions.home.lottery;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.pririrex.www.fragments.BaseFragment;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.home.jclottery.NewMainCompetitionLotteryFragment;
import cn.pririrex.www.greendao.SystemConfig;
import cn.pririrex.www.greendao.impl.SystemConfigImpl;

import com.app.vipc.R;

import java.util.ArrayList;
import java.util.List;

public class MainLotteryFragment extends BaseFragment {
    public static final String SYSTEM_CONFIG_MAIN_LOTTERY_LAST_OPEN = "main_lottery_last_open";
    /**
     * Holds both children so the posted refresh-listener setup can reach each of them.
     */
    private List<SwipeRefreshFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_main_lottery_new);
        final NewMainCompetitionLotteryFragment one = new NewMainCompetitionLotteryFragment();
        final MainNumberLotteryFragment two = new MainNumberLotteryFragment();

        fragments.add(one);
        fragments.add(two);

        // Both children are added up front, so later switches only show and hide them.
        // commitAllowingStateLoss allows committing after state is saved, at the cost of the
        // transaction possibly being lost on restore.
        getChildFragmentManager().beginTransaction()
                .add(R.id.content, one, "one")
                .add(R.id.content, two, "two")
                .commitAllowingStateLoss();

        SystemConfig systemConfig = SystemConfigImpl.getSystemConfigByName(SYSTEM_CONFIG_MAIN_LOTTERY_LAST_OPEN);

        // For example, a stored "sz" opens the second child, while a missing config opens the
        // first.
        if (systemConfig != null && !"jc".equals(systemConfig.getConfigValue())) {
            ((RadioButton) aQuery.id(R.id.radioGroup).id(R.id.two).getView()).setChecked(true);
            getChildFragmentManager().beginTransaction().show(two).hide(one)
                    .commitAllowingStateLoss();
            // Only the child shown now is loaded; the other waits until it is first selected.
            getFirstPageData(two);
        } else {
            ((RadioButton) aQuery.id(R.id.radioGroup).id(R.id.one).getView()).setChecked(true);
            getChildFragmentManager().beginTransaction().show(one).hide(two)
                    .commitAllowingStateLoss();
            getFirstPageData(one);
        }
        ((RadioGroup) aQuery.id(R.id.radioGroup).getView()).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.one:
                        if (!one.hasLoadFirstData()) {
                            getFirstPageData(one);
                        }
                        getChildFragmentManager().beginTransaction().show(one).hide(two)
                                .commitAllowingStateLoss();
                        // Stores the choice that the check above reads on the next creation.
                        SystemConfigImpl.setSystemConfig(SYSTEM_CONFIG_MAIN_LOTTERY_LAST_OPEN, "jc");
                        break;
                    case R.id.two:
                        if (!two.hasLoadFirstData()) {
                            getFirstPageData(two);
                        }
                        getChildFragmentManager().beginTransaction().show(two).hide(one)
                                .commitAllowingStateLoss();
                        SystemConfigImpl.setSystemConfig(SYSTEM_CONFIG_MAIN_LOTTERY_LAST_OPEN, "sz");
                        break;
                }
            }
        });
        // Posted to the view's queue, so it runs later on the main thread, after the
        // child-fragment commits queued above.
        aQuery.id(R.id.radioGroup).getView().post(new Runnable() {
            @Override
            public void run() {
                for (final SwipeRefreshFragment fragment : fragments) {
                    fragment.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            fragment.getFirstData();
                        }
                    });
                }
            }
        });

    }

    private void getFirstPageData(final SwipeRefreshFragment fragment) {
        // A child that is not yet attached is skipped with no retry. Otherwise its first-page
        // request runs 500 ms later on the content view's queue.
        if (fragment.isAdded()) {
            aQuery.id(R.id.content).getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.getFirstData();
                }
            }, 500);
        }

    }


}
