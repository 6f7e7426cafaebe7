/*
 * Gives the inherited trend screen APIParams.FC3D_ANALYSE as the page to load.
 */
package cai88.fc3d;

import cai88.common.TrendChartActivity;

import cn.pririrex.www.entities.APIParams;

/**
 * 福彩3D走势图
 */
public class TrendCharts3DActivity extends TrendChartActivity {

	@Override
	protected String getTrendUrl() {
		return APIParams.FC3D_ANALYSE;
	}
}
