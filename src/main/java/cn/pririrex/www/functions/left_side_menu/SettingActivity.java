/*
 * Builds the settings screen: an update row whose hint reflects whether a newer version is known,
 * a push-notification switch, and an optional app-recommendation row. The push switch starts from
 * the flag in `StateManager`'s current state. Each toggle sends the choice to the server, and the
 * stored flag is written back only when the request succeeds. The activity registers with
 * `EventBus` at the end of `onCreate` and unregisters in `onDestroy`, so an `UpdateHintEvent` can
 * switch the hint to the new-version text while the screen is open.
 */
package cn.pririrex.www.functions.left_side_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.pririrex.www.activities.AppRecommendActivity;
import cn.pririrex.www.activities.BaseActivity;
import cn.pririrex.www.entities.StatusInfo;
import cn.pririrex.www.event.UpdateHintEvent;
import cn.pririrex.www.handlers.UpdateHandler;
import cn.pririrex.www.manager.UpdateVersionManager;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.androidquery.AQuery;
import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolbar("设置",null,0,true, R.id.root);
        // The starting hint comes from `UpdateVersionManager`. `onEventMainThread` can later turn
        // the red point on, but nothing on this screen turns it back off.
        if(UpdateVersionManager.getInstance().isNeedUpdate(getApplicationContext())) {
            mAq.id(R.id.redPoint).visibility(View.VISIBLE);
            mAq.id(R.id.updateHint).text("发现新版本");
        } else {
            mAq.id(R.id.redPoint).visibility(View.GONE);
            mAq.id(R.id.updateHint).text("已是最新版本");
        }

        mAq.id(R.id.updateCheck).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing `true` marks this as a check the user asked for. The result handling
                // lives in `UpdateHandler`, not here.
                UpdateHandler.checkUpdate(SettingActivity.this,true);
            }
        });

        Switch switchView = (Switch)mAq.id(R.id.switchView).getView();
        switchView.setChecked(StateManager.getDefaultInstance().getCurState().isPushSwitch());
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,final boolean isChecked) {
                // The switch position is sent as 1 for on and 0 for off, keyed by the device IMEI.
                int value = isChecked ? 1 : 0;
                String imei = Common.getIMEI(getApplicationContext());
                VipcDataClient.getInstance().getPush().setPushConfig(imei,value).enqueue(new MyRetrofitCallback<StatusInfo>(){
                @Override  protected void responseSuccessful(Response<StatusInfo> response) {
                    super.responseSuccessful(response);
                    // The state flag changes only in the success callback, so it records what the
                    // server accepted. If the request fails, the flag keeps its old value even
                    // though the switch has moved.
                    StateManager.getDefaultInstance().getCurState().setPushSwitch(isChecked);
                }});
            }
        });

        // When the app-wall parameter is false, the row is hidden and its click listener is
        // cleared as well.
        if(Common.getAppWallParam(getApplicationContext())) {
            mAq.id(R.id.appRecommend).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(),AppRecommendActivity.class));
                }
            });
        } else {
            mAq.id(R.id.appRecommend).visibility(View.GONE).clicked(null);
        }
        // Registered last, after every view is set up; the matching `unregister` in `onDestroy`
        // keeps the bus from holding this activity after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * `EventBus` calls methods with this name on the main thread, so the view updates here need no
     * thread switch. The event's contents are not read: any `UpdateHintEvent` shows the
     * new-version hint.
     */
    public void onEventMainThread(UpdateHintEvent updateHintEvent) {
        mAq.id(R.id.redPoint).visibility(View.VISIBLE);
        mAq.id(R.id.updateHint).text("发现新版本");
    }

}
