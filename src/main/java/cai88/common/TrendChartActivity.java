/*
 * Opens one game's trend chart page in the in-app browser: each subclass supplies the address, and
 * onCreate stores it as the extra the browser reads.
 */
package cai88.common;

import android.os.Bundle;

import cn.pririrex.www.activities.BrowserWebviewActivity;

/**
 * 一个彩种的走势图：在应用内浏览器里打开网站上该彩种的走势图页（清单里同浏览器用 NoActionBar 主题）。
 */
public abstract class TrendChartActivity extends BrowserWebviewActivity {

	protected abstract String getTrendUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, which hands the intent extras to the browser fragment
		// as its arguments.
		getIntent().putExtra("webview_params", getTrendUrl());
		super.onCreate(savedInstanceState);
	}
}
