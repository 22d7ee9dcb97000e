/*
 * A plain mutable pair of floats with public fields and no check on their range.
 */
package com.mirator.inkanet.showroom;

import java.io.Serializable;

/**
 * 图片上的相对位置，x、y为0到1之间的比例
 */
public class Point implements Serializable {

	public float x;
	public float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
