/*
 * Hosts a layout of circle post rows. onCreate sets a transparent status bar over the root view
 * and logs the analytics event "v5_circle_focus" each time the screen is created. onClick passes
 * each tap to a new ClickHandlers: like and unLike share one handler, and the follow button goes
 * to onClickFocus.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.handlers.ClickHandlers;

import com.app.vipc.R;
import com.umeng.analytics.MobclickAgent;

public class CircleSheetMyFocusActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_sheet_my_focus);
        setTransparentStatusBar(R.id.root);
        MobclickAgent.onEvent(this,"v5_circle_focus");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_post_layout:new ClickHandlers().onClickPostItem(v,false);break;
            case R.id.HeadPortrait:new ClickHandlers().onClickHeadPortrait(v);break;
            case R.id.imageView9:new ClickHandlers().onClickImage(v);break;
            case R.id.like:
            case R.id.unLike:
                new ClickHandlers().onClickLikeUnlike(v);break;
            case R.id.my_attention_button:
                new ClickHandlers().onClickFocus(v);break;
            default:break;
        }
    }
}
