/*
 * Base for fragments that build their view by calling setContentView inside an
 * onCreateView(Bundle) hook instead of returning a view. The final framework onCreateView saves
 * the inflater and container, runs the hook, and returns whatever view the hook set.
 * setContentView(int) therefore works only while inflater is non-null, that is during the hook.
 * Setting a view also wraps it in AQuery and wires an optional swipe-refresh layout to this
 * fragment's onRefresh, and further helpers cover login state, action bar, toolbar, status-bar
 * padding and a progress dialog.
 */
package cn.pririrex.www.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.ui.VerticalSwipeRefreshLayout;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected View contentView;
    protected AQuery aQuery;

	/**
	 * Looked up by id swipe_refresh_layout in setContentView; null when the layout has no such
	 * view, and each use checks for that.
	 */
	protected VerticalSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes every subclass take part in options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;

        onCreateView(savedInstanceState);

        // With no view set by the hook, Fragment's default result is returned.
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return contentView;
        }
    }

	/**
	 * Enables the refresh gesture, sets its colors and listener only when a swipe layout was
	 * found; otherwise it does nothing.
	 */
	public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setEnabled(true);
			mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light, android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			mSwipeRefreshLayout.setOnRefreshListener(listener);
		}
	}

    protected void onCreateView(Bundle savedInstanceState) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so a recreated view goes through setContentView again.
        contentView = null;
        container = null;
        inflater = null;
    }

    public Context getApplicationContext() {
        return MyApplication.context;
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, container, false));
    }

    public void setContentView(int layoutResID, boolean attachToRoot) {
        // Inflates with a null parent, so attachToRoot has no effect and the root's XML layout
        // params are not applied.
        setContentView(inflater.inflate(layoutResID, null, attachToRoot));
    }

    public void setContentView(View view) {
        contentView = view;
        aQuery = new AQuery(view);
		mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) getContentView().findViewById(R.id.swipe_refresh_layout);
		if (mSwipeRefreshLayout != null) {
			// Disabled first, but setDefaultOnRefreshListener(this) enables it again, so the
			// layout ends up enabled with this fragment's onRefresh as listener.
			mSwipeRefreshLayout.setEnabled(false);
			setDefaultOnRefreshListener(this);
		}
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support library's private mChildFragmentManager field to null by reflection
            // after detach; a missing or inaccessible field makes detach throw RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    protected ActionBar getActionB() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        return activity.getSupportActionBar();
    }

    protected void hideActionBarDisplay() {
        if (getActionB() != null) {
            getActionB().setDisplayShowCustomEnabled(true);
            getActionB().setDefaultDisplayHomeAsUpEnabled(false);
            getActionB().setDisplayHomeAsUpEnabled(false);
            getActionB().setDisplayShowTitleEnabled(false);
            getActionB().setDisplayUseLogoEnabled(false);
        }
    }

    public void finishActivity() {
        if (getActivity()!=null)
        getActivity().finish();
    }

    /**
     * Finishes the activity and returns null when the current state is not a LoginState.
     */
    public LoginState getLoginState() {
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        if (!(curState instanceof LoginState)){
            finishActivity();
            return null;
        }
        return (LoginState)curState;
    }
/**
 * Same check as getLoginState but it never finishes the activity, and being static needs no
 * fragment.
 */
public static LoginState getLoginState2() {
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        if (!(curState instanceof LoginState)){
            return null;
        }
        return (LoginState)curState;
    }

    public void setTopPadding(){
        // Adds to the current top padding: on API 21 and up the status bar height, on 19 and 20
        // the status bar height plus 7.5dp, below 19 only 7.5dp. Left, right and bottom become 0.
        // E.g. a 24px status bar and 8px padding on API 21 give 32px; each call adds again.
        if (Build.VERSION.SDK_INT>20){
            this.getContentView().setPadding(0, Common.getStatusBarHeight(getContext())+this.getContentView().getPaddingTop(), 0, 0);
        }else if(Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT ==20){
            this.getContentView().setPadding(0, Common.getStatusBarHeight(getContext())+this.getContentView().getPaddingTop()+ Common.dip2px(getApplicationContext(), (float) 7.5), 0, 0);
        }
        else {
            this.getContentView().setPadding(0, Common.dip2px(getApplicationContext(),(float) 7.5)+this.getContentView().getPaddingTop(), 0, 0);
        }

    }

	/**
	 * Empty default used as the swipe listener; subclasses override it to refresh.
	 */
	@Override
	public void onRefresh() {

	}

    public ProgressDialog getProgressDialog(){
        // Shown immediately with an empty title.
        ProgressDialog dialog = ProgressDialog.show(getActivity(), "", "请稍后...");
        dialog.setCancelable(true);//允许取消
        dialog.setCanceledOnTouchOutside(false);//禁止触摸外界取消dialog
        return dialog;
    }

    /**
     * Looks up the toolbar and its title view by fixed ids; a positive menuId inflates that menu,
     * and the result is null when the layout has no toolbar.
     */
    public Toolbar initToolbar(String title, Toolbar.OnMenuItemClickListener l, int menuId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (l != null) {
                toolbar.setOnMenuItemClickListener(l);
            }
            if (menuId > 0) {
                toolbar.inflateMenu(menuId);
            }
        }
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        if (tv != null) {
            tv.setText(title);
        }
        return toolbar;
    }

}
