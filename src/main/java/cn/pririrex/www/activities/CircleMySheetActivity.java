/*
 * Turns the shared circle page into the user's own. isMySheet and getNewFans answer the parent's
 * hooks, and after the parent's onCreate the focus and fans counts get click listeners that open
 * the user's follows and fans lists.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.manager.MessageCenterManager;

/**
 * The logged-in user's own circle page. The counts open the user's follows and fans.
 */
public class CircleMySheetActivity extends CircleOtherSheetActivity {

    @Override
    protected boolean isMySheet() {
        return true;
    }

    @Override
    protected int getNewFans() {
        // Takes the new-fan count from the shared MessageCenterManager instance rather than from
        // this page's data.
        return MessageCenterManager.getInstance().getNewFans();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, so that binding is read only after the parent's onCreate has returned.
        super.onCreate(savedInstanceState);
        binding.focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleMySheetActivity.this, CircleNewMyFocusActivity.class));
            }
        });
        binding.fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleMySheetActivity.this, CircleNewMyFansActivity.class));
            }
        });
    }
}
