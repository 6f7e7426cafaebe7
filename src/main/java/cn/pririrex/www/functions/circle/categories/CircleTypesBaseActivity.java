/*
 * Lists the posts of one circle category, with pull-to-refresh and paging provided by
 * SwipeRefreshActivity. Subclasses give the category type and the toolbar colour. The first page
 * is requested with the current sort key. Later pages pass the last item's id as a cursor. Before
 * the first page's posts, executeData inserts a synthetic header item. The toolbar background
 * fades in with scroll distance. A popup changes the sort key and reloads. EventBus events for a
 * new or deleted post reload only when sorting by post time.
 */
package cn.pririrex.www.functions.circle.categories;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.activities.SendCircleChatActivity;
import cn.pririrex.www.entities.circle.CircleListInfo;
import cn.pririrex.www.entities.circle.CircleTypesInfo;
import cn.pririrex.www.event.DeletePostItemEvent;
import cn.pririrex.www.event.SendCircleSuccessEvent;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public abstract class CircleTypesBaseActivity extends SwipeRefreshActivity<CircleListInfo<CircleTypesInfo>, CircleTypesAdapter> {
    /**
     * The three sort keys are sent as the query's ordering field. queryFirst holds the one in use.
     */
    private final String queryTimeFirst = "_id";
    private final String queryCommentFirst = "commentTime";
    private final String queryHotFirst = "hotLevel";

    /**
     * mDistance is the vertical scroll accumulated since the last reset. currentAlpha is the last
     * alpha applied to the toolbar background.
     */
    private int mDistance = 0;
    private int currentAlpha = 0;

    private TextView toolbarText;
    private View toolbarRoot;

    /**
     * Defaults to post-time order, matching the initial toolbar text set in onCreate.
     */
    private String queryFirst = queryTimeFirst;

    protected abstract int getType();
    protected abstract int getToolbarBgResId();

    /**
     * Another page is requested only while the server reports remaining items.
     */
    @Override public boolean needLoadMore(Response<CircleListInfo<CircleTypesInfo>> response) {
        return response.body().getResidue() > 0;
    }

    @Override public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    @Override protected int getContentViewId() {
        return R.layout.actvity_circle_type;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 全屏 */
        setTransparentStatusBar(R.id.root);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarText.setText("按发帖时间");
        toolbarText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showPopUpMenu();
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_btn);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // 标题栏渐变色
        toolbarRoot = findViewById(R.id.toolbarRoot);
        // The colour is applied and then its alpha is set to 0, so the toolbar starts fully
        // transparent over the header.
        toolbarRoot.setBackgroundColor(getResources().getColor(getToolbarBgResId()));
        toolbarRoot.getBackground().setAlpha(0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll sums drive the alpha. For example, dy 100 then 100 gives 200, and alpha
                // 200. Another 100 gives 300, and alpha is clamped to 255. Scrolling back to 200
                // applies 200 again through the first branch.
                mDistance += dy;
                if (currentAlpha <= 255 && mDistance <= 255) {
                    toolbarRoot.getBackground().setAlpha(mDistance);
                    currentAlpha = mDistance;
                } else if (currentAlpha < 255 && mDistance > 255) {
                    toolbarRoot.getBackground().setAlpha(255);
                    currentAlpha = 255;
                } else if (currentAlpha > 255 && mDistance < 255) {
                    toolbarRoot.getBackground().setAlpha(mDistance);
                    currentAlpha = mDistance;
                }
            }
        });

        // Registered here and unregistered in onDestroy. The onEventMainThread methods receive the
        // events.
        EventBus.getDefault().register(this);
    }

    @Override public Call<CircleListInfo<CircleTypesInfo>> getFirstCall() {
        return VipcDataClient.getInstance().getNewCircleData().getCircleTypeFirst(getType(), queryFirst);
    }

    /**
     * The cursor comes from the adapter's last item. After the first page that is never empty,
     * because the header is added first.
     */
    @Override public Call<CircleListInfo<CircleTypesInfo>> getNextCall() {
        return VipcDataClient.getInstance().getNewCircleData()
                .getCircleTypeNext(getType(), adapter.getLastChatId(), queryFirst);
    }

    /**
     * On a first load, it resets scroll and fade state and prepends a synthetic item with id
     * "header" that carries the total and the category type. The page's posts follow, so the
     * header leads the list.
     */
    @Override public void executeData(Response<CircleListInfo<CircleTypesInfo>> response, boolean isGetFirst) {
        toolbarRoot.setVisibility(View.VISIBLE);

        if (isGetFirst) {
            resetToolbarAlpha();

            CircleTypesInfo circleTypesInfo = new CircleTypesInfo();
            circleTypesInfo.set_id("header");
            circleTypesInfo.setTotal(response.body().getTotal());
            circleTypesInfo.setChatType(getType());
            adapter.addData(circleTypesInfo);
        }

        adapter.addData(response.body().getList());
    }

    /**
     * Builds a new popup on each call and dims the window to 0.7 while it shows; dismissal
     * restores 1.0. Each of the three options sets the sort key and the toolbar text, shows the
     * refresh spinner and reloads the first page. Cancel only dismisses.
     */
    public void showPopUpMenu() {
        View popupWindow_view = View.inflate(getApplicationContext(), R.layout.view_circle_type_choice_popupwindow, null);

        // Made focusable, and together with the background drawable below this lets outside
        // touches and back dismiss it.
        final PopupWindow mPopupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        dw.setAlpha(125);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        //背景半透明
        final WindowManager.LayoutParams lpAlpha = getWindow().getAttributes();
        lpAlpha.alpha = 0.7f;
        lpAlpha.windowAnimations = R.style.alphaAnimation;
        getWindow().setAttributes(lpAlpha);
        // Dismissal from any path, including cancel, an option or an outside touch, goes through
        // this listener, so the dimming is always undone.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lpAlpha = getWindow().getAttributes();
                lpAlpha.alpha = 1.0f;
                lpAlpha.windowAnimations = R.style.alphaAnimation;
                getWindow().setAttributes(lpAlpha);
            }
        });

        TextView time = (TextView) popupWindow_view.findViewById(R.id.tvOne);
        TextView reply = (TextView) popupWindow_view.findViewById(R.id.tvTwo);
        TextView hot = (TextView) popupWindow_view.findViewById(R.id.tvThree);
        TextView cancel = (TextView) popupWindow_view.findViewById(R.id.tvFour);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                String text = "";
                // The spinner is shown before the reload so the user sees the list is refreshing.
                swipeRefreshLayout.setRefreshing(true);
                switch (v.getId()) {
                    case R.id.tvOne:
                        queryFirst = queryTimeFirst;
                        text = "按发帖时间";
                        break;

                    case R.id.tvTwo:
                        queryFirst = queryCommentFirst;
                        text = "按回复时间";
                        break;

                    case R.id.tvThree:
                        queryFirst = queryHotFirst;
                        text = "按热门";
                        break;
                }
                toolbarText.setText(text);
                getFirstData();
            }
        };

        time.setOnClickListener(listener);
        reply.setOnClickListener(listener);
        hot.setOnClickListener(listener);

        // Anchored to the bottom and raised by the virtual key height so it sits above the
        // navigation keys.
        mPopupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, Common.getVirtualKeyHeight(this));
    }

    /**
     * Scrolls to the top and zeroes both counters. Otherwise mDistance would keep the old list's
     * offset, and the fade would start from the wrong alpha after a reload.
     */
    private void resetToolbarAlpha() {
        recyclerView.scrollToPosition(0);

        toolbarRoot.getBackground().setAlpha(0);
        mDistance = 0;
        currentAlpha = 0;
    }

    /**
     * Starts empty. Rows arrive through executeData.
     */
    @Override public CircleTypesAdapter getAdapter() {
        return new CircleTypesAdapter(new ArrayList<CircleTypesInfo>());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_circle, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The send item opens login when logged out, otherwise the compose screen with this category
     * preselected. Any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.send:
                if (!StateManager.getDefaultInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                startActivity(new Intent(this, SendCircleChatActivity.class).putExtra("sendCircleType", getType()));
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * A new post is reloaded only in post-time order. In reply or hot order the current list is
     * kept.
     */
    public void onEventMainThread(SendCircleSuccessEvent sendCircleSuccessEvent) {
        if (queryFirst.equals(queryTimeFirst)) {
            getFirstData();
        }
    }

    /**
     * The same rule applies after a post is deleted.
     */
    public void onEventMainThread(DeletePostItemEvent deletePostItemEvent) {
        if (queryFirst.equals(queryTimeFirst)) {
            getFirstData();
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreate, so events stop reaching a
     * destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
