/*
 * Runs the recharge store screen. It pages one RechargeFragment, built for the payType taken from
 * the launching intent. It listens on EventBus between onCreate and onDestroy. When a
 * "recharge_ok" RechargeEvent arrives, it looks up that order, shows a toast with the result and
 * pushes the returned balances into the fragment's list adapter. On any activity result it fetches
 * the current balances, refreshes the same adapter and then posts a RechargeEvent carrying the
 * money and integration values. The pager adapter keeps a reference to the page-0 fragment so that
 * these updates reach the instance on screen.
 */
package cn.pririrex.www.functions.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;

import cn.pririrex.www.activities.BaseActivity;
import cn.pririrex.www.entities.AdditionModel;
import cn.pririrex.www.entities.BaseDataModel;
import cn.pririrex.www.entities.pay.RechargeResultModel;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

public class RechargeActivity extends BaseActivity {

    private ViewPager viewPager;
    //0 钻石，1 金豆（payMall 的 "jd"）
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        // Falls back to 0 when the launching intent carries no "payType" extra.
        payType = getIntent().getIntExtra("payType", 0);
        initToolbar("商城", new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = false;
                if(item.getItemId() == R.id.order_list){
                    // The order history is opened with payType 0 whatever this screen's payType
                    // is.
                    startActivity(new Intent(RechargeActivity.this,RechargeHistoryListActivity.class).putExtra("payType",0));
                    result = true;
                }
                return result;
            }
        },R.menu.menu_order_detail,true,R.id.root);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new RechargePagerAdapter(getSupportFragmentManager()));
        // Registration comes after the pager is set up, so an event delivered at once already
        // finds an adapter to update. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Because of the EventBus onEventMainThread naming, this runs on the main thread. Only events
     * whose status is "recharge_ok" trigger the order lookup by order id; all other events are
     * ignored.
     */
    public void onEventMainThread(RechargeEvent rechargeEvent) {
        if ("recharge_ok".equals(rechargeEvent.getStatus())) {
            VipcDataClient.getInstance()
                    .getPayData()
                    .getRechargeSearch(rechargeEvent.getOrderId())
                    .enqueue(new MyRetrofitCallback<BaseDataModel<RechargeResultModel>>() {
                        @Override
                        public void responseSuccessful(Response<BaseDataModel<RechargeResultModel>> response) {
                            super.responseSuccessful(response);
                            // Status code 0 means the lookup succeeded. Any other code shows the
                            // server's status text and leaves the balances as they are.
                            if (response.body().getStatusCode() == 0) {
                                // Any exception raised while reading the model or updating the
                                // pages is printed and swallowed, so a toast already shown still
                                // stands.
                                try {
                                    if (response.body().getModel() != null) {
                                        // Results 0, 1 and 2 map to processing, success and
                                        // failure. Any other value shows no toast, but the
                                        // balances below are still refreshed.
                                        switch (response.body().getModel().getStatus()) {
                                            case 0:
                                                /**
                                                 * 充值处理中
                                                 */
                                                ToastUtils.show(getApplicationContext(), "充值处理中");
                                                break;
                                            case 1:
                                                ToastUtils.show(getApplicationContext(), "充值成功");
                                                break;
                                            case 2:
                                                ToastUtils.show(getApplicationContext(), "充值失败");
                                                break;
                                        }
                                        // Page index maps to update type: page 0 gives its payType
                                        // (0 money, 1 integration), page 1 gives 1, anything else gives -1,
                                        // which updateMoneyInfo ignores. getCount is 1, so only
                                        // page 0 is refreshed.
                                        for(int i = 0; i < viewPager.getAdapter().getCount(); ++i){
                                            ((RechargeFragment)((RechargePagerAdapter)viewPager.getAdapter()).getItem(i)).getCurrAdapter().updateMoneyInfo(response.body().getAddition(),
                                                    i == 0 ? payType :
                                                            ( i == 1 ? 1 : -1) );
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The server's status message is shown as is. No balance update
                                // happens on this path.
                                ToastUtils.show(getApplicationContext(), response.body().getStatus());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs whatever the request code or result code is, including when returning from the
        // fragment's payment web page. The blank pay request is used only for the balance block it
        // returns in its addition.
        VipcDataClient.getInstance()
                .getPayData()
                .getBlank()
                .enqueue(new MyRetrofitCallback<BaseDataModel>() {
                    @Override
                    public void responseSuccessful(Response<BaseDataModel> response) {
                        super.responseSuccessful(response);
                        AdditionModel additionModel = response.body().getAddition();
                        // The refresh happens only when the call succeeded and an addition block
                        // is present. Without one, there are no balances to apply.
                        if(response.body().getStatusCode() == 0 && additionModel != null){
                            try {
                                for(int i = 0; i < viewPager.getAdapter().getCount(); ++i){
                                    ((RechargeFragment)((RechargePagerAdapter)viewPager.getAdapter()).getItem(i)).getCurrAdapter().updateMoneyInfo(additionModel,
                                            i == 0 ? payType :
                                                    ( i == 1 ? 1 : -1) );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This sits outside the try, so the event is posted even if updating
                            // the pages threw.
                            EventBus.getDefault().post(new RechargeEvent(additionModel.getMoney(),additionModel.getIntegration()));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * getItem and instantiateItem cache fragment1, so the activity's updates reach the same instance the pager shows.
     */
    public class RechargePagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the page-0 fragment once getItem has created it or instantiateItem has captured
         * it.
         */
        private RechargeFragment fragment1 = null;
        private RechargeFragment fragment2 = null;
        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // With one page, the pager only asks getItem and getPageTitle for position 0. getItem
            // returns null for any other position.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // The fragment is created lazily with the activity's payType and reused on
                    // later calls, so updates reach a single instance.
                    if (fragment1 == null) {
                        fragment1 = RechargeFragment.newInstance(payType);
                    }
                    fragment = fragment1;
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, the FragmentManager can return an already-attached fragment
            // without calling getItem. Capturing that instance keeps fragment1 pointing at the one
            // actually shown.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof RechargeFragment) {
                fragment1 = (RechargeFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist for positions 0 and 1. Any other position gets a null title.
            String title = null;
            switch (position) {
                case 0:
                    title = "购买钻石";
                    break;
                case 1:
                    title = "购买道具";
                    break;
            }
            return title;
        }
    }
}
