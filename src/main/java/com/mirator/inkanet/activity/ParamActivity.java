package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.OnTabClickListener;
import com.mirator.inkanet.custom.TabScrollView;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.SwitchLanguageUtil;

/**
 * 汽車配置
 */
public class ParamActivity extends BaseActivity implements OnTabClickListener {
	private TitleWidget TitleWidget_car_param;
	public static final String PARAM_MODEL_CODE = "model";
	private static final String TAG = ParamActivity.class.getSimpleName();
	public static final String PARAM_MODEL_MG6 = "mg6";
	public static final String PARAM_MODEL_MG5 = "mg5";
	public static final String PARAM_MODEL_MGGS = "mggs";
	public static final String PARAM_MODEL_MG3 = "mg3";
	/**
	 * Replaced by initReq only when the Intent holds a non-empty model; any value is taken as
	 * given.
	 */
	private String model = PARAM_MODEL_MG6;
    private String urlPrefix="";
    private String urlFileName="";
    private String urlSuffix=".html";
	/**
	 * Equals the default partOne plus partTwo, so the first page matches both tab rows in their
	 * initial state.
	 */
	private String initPage="00";
	/**
	 * Current value of each tab row; a click on one row keeps the other row's last value.
	 */
	String partOne="0";
	String partTwo="0";

	private TabScrollView tabSv;
	private TabScrollView tabSv2;
	private WebView webView;

	private SwitchLanguageUtil slUtil;

	private String[] strs;
	private String[] items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_car_config);

		// Must run before the URL parts are built, because they embed the model name.
		initReq();

        urlPrefix="file:///android_asset/configure_"+model+"_";
        urlFileName="/parameter_"+model+"_";

		slUtil = new SwitchLanguageUtil(this);
		// Chinese has no own pages and falls back to English
		if ((slUtil.getLanTypeEnum().value()).equals("zh")) {
			urlFileName="en"+urlFileName;
		}else{
			urlFileName=slUtil.getLanTypeEnum().value()+urlFileName;
		}
		// Models other than mg6, mg5 and mggs, including any unknown value, fall through to the
		// mg3 arrays.
		initStrings();

		TitleWidget_car_param = (TitleWidget) findViewById(R.id.TitleWidget_car_param);
		TitleWidget_car_param.setOnLeftClickListner(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ParamActivity.this.finish();
			}
		});

		tabSv = (TabScrollView) findViewById(R.id.tabSv);
		tabSv.setScrollable(true);
		// The top row marks its selection with a line and the second row with a colour, as
		// onTabClick shows.
		tabSv.setmMode(TabScrollView.MODE_LINE);
		tabSv.setTitles(strs);
		tabSv.setTabClickListener(this);

		tabSv2 = (TabScrollView) findViewById(R.id.tabSv2);
		tabSv2.setScrollable(true);
		tabSv2.setmMode(TabScrollView.MODE_NONE);
		tabSv2.setTitles(items);
		tabSv2.setTabClickListener(this);

		webView = (WebView) findViewById(R.id.webView);

		// Runs after the WebView is bound; loadHtml dereferences it directly.
		loadHtml(initPage);

	}

	public void initReq() {
		if (getIntent().getExtras()!=null) {
			String tmpModel = getIntent().getExtras().getString(PARAM_MODEL_CODE);
			if (tmpModel != null && !tmpModel.equals("")) {
				model = tmpModel;
			}
		}
		System.err.println("model=" + model);
	}

	private void initStrings() {
		if (model.equals(PARAM_MODEL_MG6)) {
			strs = getResources().getStringArray(R.array.car_type);
			items = getResources().getStringArray(R.array.car_param);
		} else if (PARAM_MODEL_MG5.equals(model)) {
			strs = getResources().getStringArray(R.array.mg5_car_type);
			items = getResources().getStringArray(R.array.mg5_car_param);
		} else if (PARAM_MODEL_MGGS.equals(model)) {
			strs = getResources().getStringArray(R.array.mggs_car_type);
			items = getResources().getStringArray(R.array.mggs_car_param);
		} else {
			strs = getResources().getStringArray(R.array.mg3_car_type);
			items = getResources().getStringArray(R.array.mg3_car_param);
		}
	}

	@Override
	public void onTabClick(TabScrollView parent, View v) {
		if (parent == tabSv) {
			// Tells the tab view the selection is no longer its first state, then moves the line
			// marker to the tapped tab before reading its value.
			tabSv.setFirst(false);
			tabSv.hideLine();
			tabSv.showLine(v);
			partOne=tabSv.getTagValue();
		} else if (parent == tabSv2) {
			tabSv2.setFirst(false);
			tabSv2.hideColor();
			tabSv2.showColor(v);
			partTwo=tabSv2.getTagValue();
		}
		loadHtml(partOne+partTwo);
	}
	private void loadHtml(String url){
		// An empty or null page name falls back to "00".
		if(url==null||"".equals(url))
			url=initPage;
		Log.i("param url == ", url);
        url=urlPrefix+urlFileName+url+urlSuffix;
        webView.loadUrl(url);
	}
}
