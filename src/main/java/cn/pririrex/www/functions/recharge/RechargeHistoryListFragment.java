/*
 * Shows a paged list of order history, choosing money records or integration records by the
 * payType argument. newInstance stores payType in the arguments bundle, onCreate reads it back,
 * and the adapter and both request hooks branch on it. executeData stores the server's next page
 * number in nextPn so that getNextCall asks for that page, and needLoadMore reports whether such a
 * page exists.
 */
package cn.pririrex.www.functions.recharge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.entities.pay.OrderHistoryListInfo;
import cn.pririrex.www.fragments.SwipeRefreshFragment;

import data.VipcDataClient;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeHistoryListFragment extends SwipeRefreshFragment<OrderHistoryListInfo, RechargeHistoryListAdapter> {
    /**
     * 0 selects recharge records and 1 selects exchange records; any other value makes both
     * request hooks return null.
     */
    private int payType = 0;//0为充值记录，1为兑换记录
    /**
     * Page to request on the next load; it is set from each response and falls back to 1 when the
     * response carries no model.
     */
    private int nextPn = 1;

    public RechargeHistoryListFragment() {
    }

    public static RechargeHistoryListFragment newInstance(int payType) {
        RechargeHistoryListFragment fragment = new RechargeHistoryListFragment();
        Bundle args = new Bundle();
        args.putInt("payType", payType);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payType = getArguments().getInt("payType", 0);
        }
    }

    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
    }

    public RechargeHistoryListAdapter getAdapter() {
        return new RechargeHistoryListAdapter(null, payType);
    }

    /**
     * Always page 1, whatever nextPn holds.
     */
    public Call<OrderHistoryListInfo> getFirstCall() {
        return payType == 0 ? VipcDataClient.getInstance().getPayData().getMoneyHistory(1) :
                (payType == 1 ? VipcDataClient.getInstance().getPayData().getIntegrationHistory(1) : null);
    }

    public Call<OrderHistoryListInfo> getNextCall() {
        return payType == 0 ? VipcDataClient.getInstance().getPayData().getMoneyHistory(nextPn) :
                (payType == 1 ? VipcDataClient.getInstance().getPayData().getIntegrationHistory(nextPn) : null);
    }

    public void executeData(Response<OrderHistoryListInfo> response, boolean isGetFirst) {
        // Example: nextPage 3 makes the following getNextCall request page 3, while a missing
        // model resets the counter to 1.
        nextPn = response.body().getModel() != null ? response.body().getModel().getNextPage() : 1;
        adapter.addData(response.body().getItemList());
    }

    public boolean needLoadMore(Response<OrderHistoryListInfo> response) {
        // A next page of zero from the server means there are no more pages; a missing model also
        // yields false.
        return response.body().getModel() != null ? response.body().getModel().getNextPage() != 0 : false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
