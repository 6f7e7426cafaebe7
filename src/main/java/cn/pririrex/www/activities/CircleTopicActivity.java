/*
 * Topic screen for circle posts. onCreate sets the layout and a toolbar titled "话题" over the root
 * view. onClick passes taps from post rows to a new ClickHandlers on each click, with like and
 * unLike sharing one handler.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.handlers.ClickHandlers;

import com.app.vipc.R;

public class CircleTopicActivity extends BaseActivity implements  View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_topic);
        // The fragment, declared in the layout, requests the first page itself.
        initToolbar("话题",null,0,true,R.id.root);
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
            default:break;
        }
    }
}
