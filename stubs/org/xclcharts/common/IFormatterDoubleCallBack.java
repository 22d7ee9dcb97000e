package org.xclcharts.common;

/**
 * Stand-in for XCL-Charts' IFormatterDoubleCallBack: turns a chart value into its label.
 */
public interface IFormatterDoubleCallBack {

	String doubleFormatter(Double value);
}
