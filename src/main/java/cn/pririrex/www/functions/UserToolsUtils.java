/*
 * Requests the user's current balance and points, and broadcasts them as a RechargeEvent so
 * listening screens can refresh their displays.
 */
package cn.pririrex.www.functions;

import cn.pririrex.www.entities.AdditionModel;
import cn.pririrex.www.entities.BaseDataModel;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.utils.MyRetrofitCallback;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

public class UserToolsUtils {
    public static void sendUserMoneyAndIntegrationBoast() {
        VipcDataClient.getInstance().getPayData().getBlank().enqueue(new MyRetrofitCallback<BaseDataModel>(){
            @Override
            public void responseSuccessful(Response<BaseDataModel> response) {
                super.responseSuccessful(response);
                // The addition is read before the status check, so a success response must carry a
                // body.
                AdditionModel additionModel = response.body().getAddition();
                // Broadcast only when the status code is 0 and the addition is present; otherwise
                // nothing is posted.
                if(response.body().getStatusCode() == 0 && additionModel != null){
                    EventBus.getDefault().post(new RechargeEvent(additionModel.getMoney(),additionModel.getIntegration()));
                }
            }
        });
    }
}
