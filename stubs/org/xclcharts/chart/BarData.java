package org.xclcharts.chart;

import java.util.List;

/**
 * Stand-in for XCL-Charts' BarData: one series of bars, its name, values and color.
 */
public class BarData {

	final String key;
	final List<Double> dataSet;
	final int color;

	public BarData(String key, List<Double> dataSet, int color) {
		this.key = key;
		this.dataSet = dataSet;
		this.color = color;
	}
}
