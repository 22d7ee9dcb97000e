package org.xclcharts.chart;

import android.graphics.Canvas;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.bar.Bar;
import org.xclcharts.renderer.plot.PlotGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' BarChart: keeps its categories, bar series, custom lines, axes, bar and
 * grid settings, and render() draws the vertical bars (with their labels when visible), the axes,
 * the grid and the custom lines within the chart's range less its padding.
 */
public class BarChart extends XChart {

	/** Share of a category's space that its bars take. */
	private static final float BAR_SPACE_PERCENT = 0.7f;

	private final Bar bar = new Bar();
	private final CategoryAxis categoryAxis = new CategoryAxis();
	private final DataAxis dataAxis = new DataAxis();
	private final PlotGrid plotGrid = new PlotGrid();
	private List<String> categories = new ArrayList<String>();
	private List<BarData> dataSource = new ArrayList<BarData>();
	private List<CustomLineData> customLines = new ArrayList<CustomLineData>();
	private IFormatterDoubleCallBack itemLabelFormatter;
	private XEnum.BarCenterStyle barCenterStyle = XEnum.BarCenterStyle.SPACE;
	private XEnum.Direction direction = XEnum.Direction.VERTICAL;
	private XEnum.PanMode panMode;
	private boolean listenItemClick;
	private boolean clickedFocusVisible;

	public Bar getBar() {
		return bar;
	}

	public CategoryAxis getCategoryAxis() {
		return categoryAxis;
	}

	public DataAxis getDataAxis() {
		return dataAxis;
	}

	public PlotGrid getPlotGrid() {
		return plotGrid;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setDataSource(List<BarData> dataSource) {
		this.dataSource = dataSource;
	}

	public void setCustomLines(List<CustomLineData> customLines) {
		this.customLines = customLines;
	}

	public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
		itemLabelFormatter = formatter;
	}

	public void setBarCenterStyle(XEnum.BarCenterStyle style) {
		barCenterStyle = style;
	}

	public void setChartDirection(XEnum.Direction direction) {
		this.direction = direction;
	}

	/**
	 * Only stored; the plot never pans, whereas XCL-Charts lets the user drag it.
	 */
	public void setPlotPanMode(XEnum.PanMode mode) {
		panMode = mode;
	}

	/**
	 * Only sets a flag; nothing finds the bar under a touch, as XCL-Charts does once this is
	 * called.
	 */
	public void ActiveListenItemClick() {
		listenItemClick = true;
	}

	public void showClikedFocus() {
		clickedFocusVisible = true;
	}

	@Override
	public boolean render(Canvas canvas) throws Exception {
		super.render(canvas);
		float left = paddingLeft;
		float top = paddingTop;
		float right = width - paddingRight;
		float bottom = height - paddingBottom;
		double min = dataAxis.getAxisMin();
		double max = dataAxis.getAxisMax();
		double steps = dataAxis.getAxisSteps();
		float scale = max > min ? (float) ((bottom - top) / (max - min)) : 0;

		for (double v = min; steps > 0 && v <= max; v += steps) {
			float y = bottom - (float) (v - min) * scale;
			plotGrid.renderHorizontalLine(canvas, left, right, y);
			dataAxis.renderTick(canvas, left, y, v);
		}
		dataAxis.renderAxisLine(canvas, left, top, left, bottom);
		categoryAxis.renderAxisLine(canvas, left, bottom, right, bottom);

		int count = categories.size();
		boolean onTicks = barCenterStyle == XEnum.BarCenterStyle.TICKMARKS;
		float space = (right - left) / (onTicks ? count + 1 : Math.max(count, 1));
		int series = dataSource.size();
		float margin = bar.getBarInnerMargin();
		float barWidth = Math.max(1, (space * BAR_SPACE_PERCENT - margin * (series - 1)) / Math.max(series, 1));
		for (int i = 0; i < count; i++) {
			float x = left + space * (onTicks ? i + 1 : i + 0.5f);
			categoryAxis.renderTick(canvas, x, bottom, categories.get(i));
			float barLeft = x - (barWidth * series + margin * (series - 1)) / 2;
			for (BarData data : dataSource) {
				if (i < data.dataSet.size() && data.dataSet.get(i) != null) {
					Double value = data.dataSet.get(i);
					float barTop = bottom - (float) (value - min) * scale;
					bar.renderBar(canvas, barLeft, barTop, barLeft + barWidth, bottom, data.color);
					bar.renderItemLabel(canvas, itemLabelFormatter == null ? value.toString()
							: itemLabelFormatter.doubleFormatter(value), barLeft + barWidth / 2, barTop - 5);
				}
				barLeft += barWidth + margin;
			}
		}

		for (CustomLineData line : customLines) {
			float y = bottom - (float) (line.value - min) * scale;
			canvas.drawLine(left, y, right, y, line.linePaint);
			if (line.label != null && line.label.length() > 0) {
				canvas.drawText(line.label, right, y - 5, line.getLineLabelPaint());
			}
		}
		return true;
	}
}
