/*
 * Gossip category screen: reuses the shared category activity with category number 4 and the
 * gossip toolbar color, and records an analytics event each time it is created.
 */
package cn.pririrex.www.functions.circle.categories.gossip;

import android.os.Bundle;

import cn.pririrex.www.functions.circle.categories.CircleTypesBaseActivity;

import com.app.vipc.R;
import com.umeng.analytics.MobclickAgent;

public class CircleGossipActivity extends CircleTypesBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this,"v5_circle_class4");
    }

    @Override
    protected int getType() {
        return 4;
    }

    @Override
    protected int getToolbarBgResId() {
        return R.color.circleGossipBg;
    }
}
