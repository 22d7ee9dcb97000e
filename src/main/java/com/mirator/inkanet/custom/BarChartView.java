/*
 * Draws a single-series vertical bar chart of FuelConsumption points with the XCL-Charts BarChart.
 * chartRender is the entry point: it clears the shared lists, rebuilds x labels from xValue and
 * one bar series from yValue, and adds one horizontal line at mMax. It then configures axes, grid,
 * colours and formatters on the chart and invalidates the view. The constructors call it with
 * null, so an empty chart exists before any data arrives. setMax, setGrid and setLine only change
 * fields that chartRender reads, so they take effect on the next chartRender call.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.mirator.inkanet.entity.FuelConsumption;
import com.mirator.inkanet.util.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

public class BarChartView extends DemoView implements Runnable {

    private String TAG = "StackBarChartView";

    private BarChart chart = new BarChart();
    // 标签集合
    List<String> chartLabels = new LinkedList<String>();
    // 数据集合
    List<BarData> BarDataSet = new LinkedList<BarData>();

    //自定义线
    private List<CustomLineData> mCustomLineDataset = new LinkedList<CustomLineData>();

    Paint pToolTip = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Thread thread;

    private int w;
    private int h;

    private int m;

    private List<Double> dataSeriesA;

    //默认最大值
    private double mMax = 20d;
    
  //表格的线数
    private int mGrid = 4;
    //自定义线的线宽
    private int mLine = 5;

    public BarChartView(Context context) {
        super(context);
        initView();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        chartRender(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chart's drawing range equal to the view's new width and height.
        chart.setChartRange(w, h);
    }

    /**
     * 获取最大值
     * @param list
     * @return
     */
    private double getMax(List<FuelConsumption> list){
    	// Every path returns mMax, including a null or empty list, so the data axis top always
    	// equals the configured maximum. The loop only logs each yValue.
    	if(ListUtils.isEmpty(list))return mMax;
    	
    	double max = 0.00d;
    	
    	for(FuelConsumption s: list){
    		double temp = s.yValue;
    		Log.i("temp == ", temp+"");
    		if(max < temp) max = temp;
    	}
    	
    	if( max > mMax){
    		return mMax;
    	}
    	
    	return mMax;
    }
    
    /**
     * 图表中图表的线的步长
     * @param max
     * @return
     */
    private double getStep(double max){
    	// The tick interval is the axis maximum divided by mGrid: 20 / 4 = 5 gives ticks at 0, 5,
    	// 10, 15 and 20. An mGrid of 0 gives infinity, since the division is done on a double.
    	double step = max/mGrid;
    	Log.i("max / 4", max/4+"" +"step =="+step);
    	return step;
    }
    

    private void init() {
        // Clears all four lists in place, so a new chartRender starts without the previous call's
        // labels, bars or lines.
        if (BarDataSet != null) {
            BarDataSet.clear();
        }
        if (chartLabels != null) {
            chartLabels.clear();
        }
        if (dataSeriesA != null) {
            dataSeriesA.clear();
        }
        if(mCustomLineDataset != null){
        	mCustomLineDataset.clear();
        }
    }

    public void chartRender(List<FuelConsumption> mConsumptions) {
        // init must run first because chartDataSet and chartCustomLine only append; without it
        // each call would add another bar series and another line.
        init();
        //构建 X轴标签
        chartLabels(mConsumptions);

        //构建数据
        chartDataSet(mConsumptions);

        //构建限制线数据
        chartCustomLine();

        try {
            // 设定所有图表区域距视图周边的边距
            int[] ltrb = getBarLnDefaultSpadding();
            chart.setPadding(ltrb[0], ltrb[0], ltrb[2], ltrb[3]);

            chart.hideBorder();
            chart.getDataAxis().hideAxisLine();
            chart.getDataAxis().hideTickMarks();
            chart.getCategoryAxis().hideAxisLine();

            chart.getPlotGrid().showHorizontalLines();
            chart.getPlotGrid().getHorizontalLinePaint()
                    .setColor(Color.parseColor("#cccccc"));

            chart.setChartDirection(XEnum.Direction.VERTICAL);
            // With a null input the labels are empty and the single bar series holds no values.
            chart.setCategories(chartLabels);
            chart.setDataSource(BarDataSet);
            chart.setCustomLines(mCustomLineDataset);

            // 数据轴最大值
            chart.getDataAxis().setAxisMax(getMax(mConsumptions));
            // 数据轴最小值
            chart.getDataAxis().setAxisMin(0);
            // 数据轴刻度间隔
            chart.getDataAxis().setAxisSteps(getStep(getMax(mConsumptions)));

            //标签轴标签旋转0度（即水平状态）
            chart.getCategoryAxis().setTickLabelRotateAngle(0f);

            Paint lp = chart.getCategoryAxis()
                    .getTickLabelPaint();
            // 标签轴的标签方向
            lp.setTextAlign(Paint.Align.CENTER);

            //轴上轴标签颜色
            chart.getDataAxis().getTickLabelPaint()
                    .setColor(Color.parseColor("#999999"));
            //轴上轴标签字体大小
            chart.getDataAxis().getTickLabelPaint()
                    .setTextSize(20);
            //标签轴标签颜色
            chart.getCategoryAxis().getTickLabelPaint()
                    .setColor(Color.parseColor("#cccccc"));
            //标签轴标签字体大小
            chart.getCategoryAxis().getTickLabelPaint()
                    .setTextSize(20);
            
            //设置坐标轴上刻度线的颜色
            chart.getCategoryAxis().getTickMarksPaint().setColor(Color.parseColor("#00000000"));
            //设置坐标轴上刻度线的粗细
            chart.getCategoryAxis().getTickMarksPaint().setStrokeWidth(0);

            //各个条形柱的标签颜色
            chart.getBar().getItemLabelPaint()
                    .setColor(Color.parseColor("#aee660"));
            //各个条形柱的标签字体大小
            chart.getBar().getItemLabelPaint()
                    .setTextSize(20);

            lp.setColor(Color.parseColor("#cccccc"));

            //柱形在X坐标轴上中心对齐
            chart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);

            //设置柱形宽度
            chart.getBar().setBarInnerMargin(100);
            //设置柱形样式为矩形
            chart.getBar().setBarStyle(XEnum.BarStyle.FILL);

            // Data-axis tick labels are shown as whole numbers. DecimalFormat "#0" turns "5.0"
            // into "5" and, with its default half-even rounding, "12.5" into "12".
            chart.getDataAxis().setLabelFormatter(
                    new IFormatterTextCallBack() {

                        @Override
                        public String textFormatter(String value) {

                            DecimalFormat df = new DecimalFormat("#0");
                            Double tmp = Double.parseDouble(value);
                            String label = df.format(tmp).toString();
                            return label;
                        }

                    });

            // Category labels are shown unchanged, i.e. each xValue as given.
            chart.getCategoryAxis().setLabelFormatter(
                    new IFormatterTextCallBack() {

                        @Override
                        public String textFormatter(String value) {

                            return value;
                        }

                    });


            // Bar value labels are hidden, so the two-decimal formatter below only shows once they
            // are made visible; it would turn 3.14159 into "3.14".
            chart.getBar().setItemLabelVisible(false);
            chart.setItemLabelFormatter(new IFormatterDoubleCallBack()
            {
                @Override
                public String doubleFormatter(Double value)
                {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String label = df.format(value).toString();
                    return label;
                }});

            chart.ActiveListenItemClick();
            chart.showClikedFocus();

            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);
            chart.setBarCenterStyle(XEnum.BarCenterStyle.TICKMARKS);

        } catch (Exception e) {
            // Any exception while configuring is logged, and the view is still invalidated below,
            // so it redraws with whatever settings were already applied.
            Log.e(TAG, e.toString());
        }

        this.invalidate();
    }

    private void chartDataSet(List<FuelConsumption> list) {
        // A fresh list on each call; a null input yields one BarData with no values, not an empty
        // data set.
        dataSeriesA = new LinkedList<Double>();
        
        if(list != null){
        	for (FuelConsumption s: list) {
                dataSeriesA.add(s.yValue);
            }

        }
        
        BarData BarDataA1 = new BarData("", dataSeriesA,
                Color.parseColor("#aee660"));
        //保存
        BarDataSet.add(BarDataA1);
    }

    private void chartLabels(List<FuelConsumption> list) {
        // Clearing here means repeated calls never accumulate labels, even without init.
        chartLabels.clear();

        if(list != null){
        	for (FuelConsumption s: list) {
                chartLabels.add(s.xValue);
            }
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Rendering errors are logged instead of propagating out of the draw pass.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public List<XChart> bindChart() {
        List<XChart> lst = new ArrayList<XChart>();
        lst.add(chart);
        return lst;
    }

    private double round(double d, int n) {
        return (long) (d * Math.pow(10f, n) + 0.5f) / Math.pow(10f, n);
    }

    @Override
    public void run() {
    }

    private void chartAnimation2() {
        //设置标签
        chart.setCategories(chartLabels);
        BarDataSet.clear();

        BarData BarDataA1 = new BarData("", dataSeriesA,
                Color.parseColor("#aee660"));
        //保存
        BarDataSet.add(BarDataA1);

        //设置数据源
        chart.setDataSource(BarDataSet);
        this.postInvalidate();
    }

    
    /**
     * Adds one solid line at value mMax with width mLine. Because the axis maximum is also mMax,
     * the line lies on the top edge of the plot.
     */
    private void chartCustomLine(){
    	/*
    	 * 定义自定义线
    	 * */
        CustomLineData cusLine = new CustomLineData("", mMax,
                Color.parseColor("#cccccc"), mLine);
        cusLine.setLineStyle(XEnum.LineStyle.SOLID);
        cusLine.getLineLabelPaint()
                .setColor(Color.parseColor("#cccccc"));
        mCustomLineDataset.add(cusLine);
    }
    
    /**
     * 最大值
     * @param max 最大值
     */
    public void setMax(int max){
    	// Stored as a double; the axis and the line use it only from the next chartRender.
    	mMax = max;
    }
    /**
     * 表格线
     * @param grid 线条数量
     */
    public void setGrid(int grid){
    	// A value of 0 makes getStep return infinity; it takes effect on the next chartRender.
    	mGrid = grid;
    }
    
    /**
	 * 自定义线的线宽
	 * @param line
	 */
    public void setLine(int line){
    	// Width given to the custom line on the next chartRender.
    	mLine = line;
    }
}
