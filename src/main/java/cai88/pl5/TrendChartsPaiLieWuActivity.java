/*
 * Builds the 排列5 trend address from WebDefaultConfig.WEB plus "/pl5/trend?fr=android" for the
 * inherited browser screen.
 */
package cai88.pl5;

import cai88.common.TrendChartActivity;

import cn.pririrex.www.entities.WebDefaultConfig;

/**
 * 排列5走势图
 */
public class TrendChartsPaiLieWuActivity extends TrendChartActivity {

	@Override
	protected String getTrendUrl() {
		return WebDefaultConfig.WEB + "/pl5/trend?fr=android";
	}
}
