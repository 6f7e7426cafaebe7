/*
 * Shows the store items for one payType and starts payments. As a SwipeRefreshFragment, it loads a
 * single OrderListInfo page with no next page, and adds getItemList(payType) to a RechargeAdapter.
 * That adapter's pay clicks store the amount and open a payment dialog. The dialog is built once
 * and reused; it shows the amount and lists payment methods fetched on every opening. Choosing a
 * method sends a recharge request, and a "url" reply opens a web page for result. getCurrAdapter
 * exposes the list adapter so the host activity can push new balances into it.
 */
package cn.pririrex.www.functions.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.callback.OnPayClickListener;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.BaseDataModel;
import cn.pririrex.www.entities.pay.OrderListInfo;
import cn.pririrex.www.entities.pay.RechargeConfigInfo;
import cn.pririrex.www.entities.pay.RechargeResultModel;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyDialog;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeFragment extends SwipeRefreshFragment<OrderListInfo, RechargeAdapter> {

    /**
     * Request code for the payment web page opened with startActivityForResult.
     */
    private static final int REQUEST_CODE_RECHARGE = 1;
    /**
     * Set by the pay click before showPayDialog runs. The dialog shows this amount and sends it
     * when a method is picked.
     */
    private float payMoney = 0;  //充值金额
    private int payType = 0;     //充值类型
    private MyDialog payDialog = null;
    private RechargeConfigAdapter payAdapter = null;

    /**
     * The type travels in the arguments, so it survives recreation and is read back in onCreate.
     */
    public static RechargeFragment newInstance(int type) {
        RechargeFragment fragment = new RechargeFragment();

        Bundle args = new Bundle();
        args.putInt("payType", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean hideShowNoMoreView() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the argument is absent.
            payType = getArguments().getInt("payType", 0);
        }
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        swipeRefreshLayout.setBackgroundResource(R.color.transparent);
    }

    @Override
    public RechargeAdapter getAdapter() {
        // Starts with no data; items arrive through executeData after the first call returns.
        RechargeAdapter rechargeAdapter = new RechargeAdapter(null);
        rechargeAdapter.setOnPayClickListener(new OnPayClickListener() {
            @Override
            public void OnPayClick(float money) {
                payMoney = money;
                showPayDialog(getActivity(), payType);
            }
        });
        return rechargeAdapter;
    }

    @Override
    public Call<OrderListInfo> getFirstCall() {
        return VipcDataClient.getInstance().getPayData().getOrderlist();
    }

    @Override
    public Call<OrderListInfo> getNextCall() {
        // A null next call, together with needLoadMore returning false, limits the list to the
        // single first load.
        return null;
    }

    @Override
    public void executeData(Response<OrderListInfo> response, boolean isGetFirst) {
        // Items are added for this fragment's payType only.
        adapter.addData(response.body().getItemList(payType));
    }

    @Override
    public boolean needLoadMore(Response<OrderListInfo> response) {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the fragment. Clearing the field
        // makes the next showPayDialog build a new dialog.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        payDialog = null;
    }

    public void showPayDialog(final Context context, final int payType) {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        // The dialog and its listeners are built only on the first call. The context and payType
        // captured below stay the ones from that first call.
        if (payDialog == null) {
            payDialog = new MyDialog(context, R.layout.dialog_recharge, android.R.style.Theme_Translucent_NoTitleBar);
            // The dialog cannot be cancelled by back or an outside touch; only the close icon or
            // picking a method dismisses it.
            payDialog.setCancelable(false);
            RecyclerView recyclerView = (RecyclerView) payDialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(manager);
            payAdapter = new RechargeConfigAdapter();
            recyclerView.setAdapter(payAdapter);

            payDialog.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                }
            });
            payAdapter.setOnItemClickListener(new OnItemClickListener2() {
                @Override
                public void OnItemClick(Object object, int position) {
                    payDialog.dismiss();
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("type", object.toString());
                    // payMoney is read when the method is picked, so the request carries the
                    // amount shown in the dialog.
                    map.put("money", payMoney);
                    map.put("appName", "vipc");
                    map.put("subject", "购买钻石");
                    map.put("platform", "android");
                    map.put("clientVer", Common.getVersionCode(context));
                    map.put("clientChannel", Common.getChannelID(context));
                    map.put("callbackUrl", APIParams.CALLBACK_URL);
                    // Requests gold beans when payType is 1, and diamonds otherwise.
                    map.put("forIntegration", 1 == payType ? 1 : 0);
                    VipcDataClient.getInstance()
                            .getPayData()
                            .Recharge(map)
                            .enqueue(new MyRetrofitCallback<BaseDataModel<RechargeResultModel>>() {
                                @Override
                                protected void responseSuccessful(Response<BaseDataModel<RechargeResultModel>> response) {
                                    super.responseSuccessful(response);
                                    if (response.body().getStatusCode() == 0) {
                                        String type = response.body().getModel().getType();
                                        String state = response.body().getModel().getState();
                                        // Only a "url" reply opens the web page with the returned
                                        // state. Other reply types do nothing.
                                        if ("url".equals(type)) {
                                            startActivityForResult(new Intent(context,BrowserWebviewActivity.class)
                                                    .putExtra("webview_params", state)
                                                    .putExtra("webview_vipcapp_pay", true),REQUEST_CODE_RECHARGE);
                                        }
                                    }else{
                                        ToastUtils.show(context,response.body().getStatus());
                                    }
                                }
                            });
                }
            });
        }
        TextView tv1 = (TextView) payDialog.findViewById(R.id.infoTv1);
        // The amount text is refreshed on every opening, including when the dialog is reused.
        tv1.setText(StringUtils.getMoneyFormatStr(Float.valueOf(payMoney)));

        // Methods are fetched on every opening. If the reply has no model or an empty list, the
        // previous list stays in the adapter.
        VipcDataClient.getInstance().getPayData().getRechargeConfig().enqueue(
                new MyRetrofitCallback<RechargeConfigInfo>() {
                    @Override
                    protected void responseSuccessful(Response<RechargeConfigInfo> response) {
                        super.responseSuccessful(response);
                        if (response.body().getModel() != null) {
                            List<String> payTypes = response.body().getModel().getList();
                            if (payTypes != null && payTypes.size() > 0) {
                                List<String> strings = new ArrayList<>();
                                for (String payType : payTypes) {
                                    // Only two of the three keys the config adapter can draw pass
                                    // this filter; "bank" is dropped.
                                    if ("alipay".equals(payType) || "wechatpay".equals(payType)) {
                                        strings.add(payType);
                                    }
                                }
                                payAdapter.setDataList(strings);
                            }
                        }
                    }
                }
        );
        // The dialog is shown before the method list returns, and the rows fill in when the
        // response arrives.
        payDialog.show();
    }

    public RechargeAdapter getCurrAdapter(){
        return adapter;
    }

}
