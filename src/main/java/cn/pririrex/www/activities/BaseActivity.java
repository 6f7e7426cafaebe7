/*
 * Base for the app's screens. onCreate makes the status bar translucent on API 19 and up, tints it
 * with getStatusBarColor, creates the shared AQuery mAq, locks portrait, and gives any action bar
 * a back arrow and a blank custom view whose tap posts a scroll-to-top event on RxBus. onCreate
 * and onResume set NotificationClickReceiver.APP_RUN_STATUS to 1 and onPause sets it to 2, beside
 * the MobclickAgent calls. Screens with a toolbar call initToolbar after onCreate; it runs
 * setTransparentStatusBar, which turns off the tint and moves the content up under the status bar.
 */
package cn.pririrex.www.activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.event.RecyclerViewScrollToZero;
import cn.pririrex.www.event.RxBus;
import cn.pririrex.www.receiver.NotificationClickReceiver;
import cn.pririrex.www.utils.Common;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate, so setTransparentStatusBar and initToolbar must run after
     * super.onCreate.
     */
    protected SystemBarTintManager tintManager;
    protected AQuery mAq;
    protected TextView toolbarTitle;
    /**
     * Request code for requestPermission; the result comes back to onRequestPermissionsResult with
     * this value.
     */
    private static final int REQUEST_PERMISSION = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(getStatusBarColor());
        mAq = new AQuery(this);
        // 设置成竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Any exception while styling the action bar is caught and ignored, so onCreate still
        // reaches the run-status update.
        try{
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.back_btn);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.indicatorBg)));
                setActionBarOnClickListener(actionBar);
                actionBar.setElevation(0f);
            }
        }catch (Exception ex ){

        }


        NotificationClickReceiver.APP_RUN_STATUS = 1;
    }

    /**
     * Subclasses override this to give a different tint resource.
     */
    public int getStatusBarColor() {
        return R.color.NewRedTheme;
    }

    /**
     * 添加ActionBar的点击事件，默认是触发滚到顶部的操作
     */
    protected void setActionBarOnClickListener(ActionBar bar){
        // Installs a blank custom view across the bar, and a tap anywhere on it sends
        // RecyclerViewScrollToZero to RxBus listeners; subclasses override this to change the
        // behaviour.
        bar.setCustomView(R.layout.layout_action_bar_blank);
        bar.setDisplayShowCustomEnabled(true);
        bar.getCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().send(new RecyclerViewScrollToZero());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        NotificationClickReceiver.APP_RUN_STATUS = 2;
    }

    /**
     * Home finishes the activity and returns true; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superRet = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                superRet = super.onOptionsItemSelected(item);
        }
        return superRet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        NotificationClickReceiver.APP_RUN_STATUS = 1;
    }

    /**
     * The layout must contain R.id.progressBar; mAq then uses it as the progress view for its
     * requests.
     */
    protected void setProgressBar() {
        GoogleProgressBar pb = (GoogleProgressBar) findViewById(R.id.progressBar);
        mAq.progress(pb);
    }

    public void requestPermission() {
        String[] perm = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        ActivityCompat.requestPermissions(this, perm, REQUEST_PERMISSION);
    }

    /**
     * A null listener or a menuResId of 0 or less is skipped, and the title is set even when no
     * toolbar exists, in which case null is returned. statusBarId must name a view that has
     * FrameLayout layout params.
     */
    public Toolbar initToolbar(String titleContent, Toolbar.OnMenuItemClickListener onMenuItemClickListener,
                                int menuResId, boolean hasBackBtn, int statusBarId) {
        setTransparentStatusBar(statusBarId);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (onMenuItemClickListener != null) {
                toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
            }
            if (menuResId > 0) {
                toolbar.inflateMenu(menuResId);
            }
            if (hasBackBtn) {
                toolbar.setNavigationIcon(R.drawable.back_btn);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        if(toolbarTitle != null){
            toolbarTitle.setText(titleContent);
        }
        return toolbar;
    }

    /**
     * The top-margin cuts add up by API level: 19 loses the status bar height plus 7.5dp, below 19
     * only 7.5dp, and 21 and above only the status bar height.
     */
    public void setTransparentStatusBar(int mainContentLayoutId) {
        tintManager.setStatusBarTintEnabled(false);
        // The layout params are changed in place, and each call subtracts again from the current
        // margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(mainContentLayoutId).getLayoutParams();
        if (Build.VERSION.SDK_INT < 21&& Build.VERSION.SDK_INT >= 19) {//安卓5.0以下的
            //需要半透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            params.topMargin -= Common.getStatusBarHeight(MyApplication.context);
        }

        if (Build.VERSION.SDK_INT <= 19) {
            params.topMargin -= Common.dip2px(getApplicationContext(), 7.5);
        }

        // On API 21 and up this clears the translucent flag set in onCreate, lets the content
        // reach under the bar, and draws the bar background as transparent.
        if(Build.VERSION.SDK_INT >= 21){
            //版本号大于等于21的要透明状态栏
            params.topMargin -= Common.getStatusBarHeight(MyApplication.context);
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
