/*
 * Requests the advert for a fixed slot key and the app's channel in the background, then wires the
 * result into the screen the AQuery wraps. bottomThree shows the advert's button text, and both
 * bottomThree and layout_advert open BrowserWebviewActivity with the advert link when tapped. The
 * caller's AdvertBinding gets the whole AdvertInfo last, to bind any further fields.
 */
package cn.pririrex.www.utils;

import android.content.Intent;
import android.view.View;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AdvertInfo;

import com.androidquery.AQuery;
import com.app.vipc.R;

import data.VipcDataClient;

import retrofit2.Response;

public class CommonLotteryMethods {
    public interface AdvertBinding {
        void bind(AdvertInfo advertInfo);
    }

    public static void getResultLobbyAdvertData(final AQuery aq, final AdvertBinding advertBinding) {
        VipcDataClient.getInstance().getSetting()
                .getAdvert(Common.getChannelID(MyApplication.context), "kaijiangxiangqing")
                .enqueue(new MyRetrofitCallback<AdvertInfo>() {
                    @Override
                    protected void responseSuccessful(final Response<AdvertInfo> response) {
                        super.responseSuccessful(response);
                        View.OnClickListener listener=new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link is read from this same response each time the view is
                                // tapped, not copied when the listener is created.
                                aq.getContext().startActivity(new Intent(aq.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", response.body().getContent().getLink()));
                            }
                        };
                        aq.id(R.id.bottomThree).text(response.body().getContent().getBtnText()).clicked(listener);
                        aq.id(R.id.layout_advert).clicked(listener);
                        // Runs after both click listeners are set, so the binding callback sees
                        // the views already wired.
                        advertBinding.bind(response.body());
                    }
                });
    }
}
