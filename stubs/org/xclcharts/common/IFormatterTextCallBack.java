package org.xclcharts.common;

/**
 * Stand-in for XCL-Charts' IFormatterTextCallBack: turns an axis label text into the one drawn.
 */
public interface IFormatterTextCallBack {

	String textFormatter(String value);
}
