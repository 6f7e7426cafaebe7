/*
 * Builds the 排列3 trend address from WebDefaultConfig.WEB plus "/pl3/trend?fr=android" for the
 * inherited browser screen.
 */
package cai88.pl3;

import cai88.common.TrendChartActivity;

import cn.pririrex.www.entities.WebDefaultConfig;

/**
 * 排列3走势图
 */
public class TrendChartsPaiLieSanActivity extends TrendChartActivity {

	@Override
	protected String getTrendUrl() {
		return WebDefaultConfig.WEB + "/pl3/trend?fr=android";
	}
}
