/*
 * Shows a web view under a row of up to five radio buttons. The button labels come from the
 * "string_array" argument, and each button loads the URL at the same index of
 * "webview_params_urls". init picks the starting URL from "DEFAULT_INDEX", and onCreateView checks
 * the button that matches it. After that, every change of selection reloads the web view from the
 * arguments.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentRadioGroupBinding;

public class RadioGroupWebFragment extends LiveTabWebViewFragment implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The cast assumes the inherited binding was inflated from the layout that getLayout
        // returns.
        FragmentRadioGroupBinding radioGroupBinding = (FragmentRadioGroupBinding) binding;
        radioGroupBinding.rgs.check(getDefaultCheckedId());
        // The array must hold at least two titles, because rb0 and rb1 are always labelled. A
        // shorter or null array throws here.
        String[] titles = getArguments().getStringArray("string_array");
        radioGroupBinding.rb0.setText(titles[0]);
        radioGroupBinding.rb1.setText(titles[1]);
        // rb2 is hidden when there are only two titles. rb3 and rb4 are only ever switched to
        // visible in this method, never hidden.
        if (titles.length > 2) {
            radioGroupBinding.rb2.setVisibility(View.VISIBLE);
            radioGroupBinding.rb2.setText(titles[2]);
        } else {
            radioGroupBinding.rb2.setVisibility(View.GONE);
        }
        if (titles.length > 3) {
            radioGroupBinding.rb3.setVisibility(View.VISIBLE);
            radioGroupBinding.rb3.setText(titles[3]);
        }
        if (titles.length > 4) {
            radioGroupBinding.rb4.setVisibility(View.VISIBLE);
            radioGroupBinding.rb4.setText(titles[4]);
        }
        // The listener is attached after the initial check above, so that check does not call
        // onCheckedChanged and load the page a second time.
        radioGroupBinding.rgs.setOnCheckedChangeListener(this);
    }

    /**
     * The button of the page that init loads first: index 1 or 2 has its own button; 0 and any
     * other value check rb0.
     */
    private int getDefaultCheckedId() {
        int criteria = getArguments().getInt("DEFAULT_INDEX", 0);
        switch (criteria) {
            case 2:
                return R.id.rb2;
            case 1:
                return R.id.rb1;
            case 0:
            default:
                return R.id.rb0;
        }
    }

    @Override
    protected void init() {
        super.init();
        // The index must fall inside the URL array. For example, DEFAULT_INDEX 1 with three URLs
        // loads urls[1].
        url = getArguments().getStringArray("webview_params_urls")[getArguments().getInt("DEFAULT_INDEX", 0)];
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_radio_group;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A checked id that matches none of the five buttons leaves url unchanged, so the current
        // page is loaded again.
        switch (checkedId) {
            case R.id.rb0:
                url = getArguments().getStringArray("webview_params_urls")[0];
                break;
            case R.id.rb1:
                url = getArguments().getStringArray("webview_params_urls")[1];
                break;
            case R.id.rb2:
                url = getArguments().getStringArray("webview_params_urls")[2];
                break;
            case R.id.rb3:
                url = getArguments().getStringArray("webview_params_urls")[3];
                break;
            case R.id.rb4:
                url = getArguments().getStringArray("webview_params_urls")[4];
                break;
        }
        webView.loadUrl(url);
    }
}
