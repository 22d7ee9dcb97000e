package org.xclcharts.renderer;

/**
 * Stand-in for XCL-Charts' XEnum: the chart options the app picks.
 */
public class XEnum {

	/** SPACE: bars between the category ticks; TICKMARKS: bars on the ticks. */
	public enum BarCenterStyle {
		SPACE, TICKMARKS
	}

	public enum BarStyle {
		FILL
	}

	public enum Direction {
		/**
		 * Only VERTICAL here; XCL-Charts also has HORIZONTAL.
		 */
		VERTICAL
	}

	public enum LineStyle {
		SOLID
	}

	public enum PanMode {
		HORIZONTAL
	}
}
