/*
 * Gives the inherited trend screen APIParams.DLT_ANALYSE as the page to load.
 */
package cai88.dlt;

import cai88.common.TrendChartActivity;

import cn.pririrex.www.entities.APIParams;

/**
 * 大乐透走势图
 */
public class TrendChartsDaletouActivity extends TrendChartActivity {

	@Override
	protected String getTrendUrl() {
		return APIParams.DLT_ANALYSE;
	}
}
