/*
 * Gives the inherited trend screen APIParams.SSQ_ANALYSE as the page to load.
 */
package cai88.ssq;

import cai88.common.TrendChartActivity;

import cn.pririrex.www.entities.APIParams;

/**
 * 双色球走势图
 */
public class TrendChartsSsqActivity extends TrendChartActivity {

	@Override
	protected String getTrendUrl() {
		return APIParams.SSQ_ANALYSE;
	}
}
