package com.mirator.inkanet.entity;

//输入类型
public class FuelConsumption {
	// X轴显示文本
	public String xValue;
	// Y轴显示值
	public double yValue;
	// 排序用数据处理
	public int year;
	/**
	 * month and week serve as sort keys alongside year.
	 */
	public int month;
	public int week;
}
