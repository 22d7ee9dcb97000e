/*
 * Shows a list of place search results around a stored origin point, with a drop-down panel for
 * choosing a search radius or a sort order. Results arrive in one of two ways: through setObject
 * before the view is built, or through updateView after a search finishes. Both unpack the same
 * four-slot array of places, next-page token, title and origin coordinates. onResume and
 * updateView measure each place against the origin, drop the ones beyond the chosen radius, and
 * give the kept places with their distance labels to PoiAdapter. Choosing a radius or an order, or
 * pulling the list, asks the listener for a fresh search.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.PoiAdapter;
import com.mirator.inkanet.adapter.PoiSearchHistoryAdapter;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.util.RoundUtil;

import java.util.ArrayList;
import java.util.List;

public class MapResultFragment extends MapBaseFragment implements AdapterView.OnItemClickListener
{
	private PullToRefreshListView resultListView;
	private ListView orderListView;
	private LinearLayout noResultLayout, distanceLayout,
						 orderLayout, sortBgLayout;
	private TextView distanceTextView, orderTextView;
	
	private PoiAdapter poiAdapter;
	private PoiSearchHistoryAdapter distanceAdapter, sorAdapter;
	private List<String> distanceList = new ArrayList<String>();
	private List<String> orderList = new ArrayList<String>();
	/**
	 * pagetoken is the next-page token from the last result. While it is null there is no further
	 * page, so the list only allows pulling from the top.
	 */
	private String pagetoken, title;
	private List<GooglePoi> pois;
	private List<String> mDistance;
	/**
	 * distanceIndex and orderIndex point into distanceList and orderList; the default 6 selects
	 * "50000m". select records which picker panel is open: 0 for none, 1 for radius, 2 for order.
	 */
	private int distanceIndex = 6, orderIndex = 0, select = 0;
	/**
	 * The origin as latitude then longitude. computeDistance reads both entries, so it must be set
	 * before any results are shown.
	 */
	private double[] dbl;
	/**
	 * The radius limit in kilometres, kept in step with distanceIndex: 50 matches "50000m".
	 */
	public int currentDistance=50;
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		// Each label must stay in the form digits plus a trailing "m". Searches strip the last
		// character to get metres, and parseStringToin matches these exact strings.
		distanceList.add("1000m");
		distanceList.add("3000m");
		distanceList.add("5000m");
		distanceList.add("10000m");
		distanceList.add("20000m");
		distanceList.add("30000m");
		distanceList.add("50000m");
		orderList.add(getResources().getString(R.string.map_result_order1));
		orderList.add(getResources().getString(R.string.map_result_order2));
		
		// Both adapters are built once; onClick swaps them into the single orderListView depending
		// on which panel opens.
		distanceAdapter = new PoiSearchHistoryAdapter(activity, distanceList, true);
		sorAdapter = new PoiSearchHistoryAdapter(activity, orderList, true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_map_result, container, false);
		initViews(view);
		className = classNameResult;

		// With no places, the empty-state layout takes the list's place.
		if(null != pois && pois.size() != 0){
			resultListView.setVisibility(View.VISIBLE);
			noResultLayout.setVisibility(View.GONE);
		}else{
			resultListView.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
		}
		titleWidget1.setText(getTitle());
		// Restores the labels of the last chosen order and radius. The indices are fields, so they
		// outlive a rebuilt view.
		orderTextView.setText(orderList.get(getOrderIndex()));
		
		distanceTextView.setText(distanceList.get(getDistanceIndex()));
		
		// The backdrop behind the picker panel is made partly transparent (alpha 80 of 255) and
		// stays hidden until a header is tapped.
		sortBgLayout.getBackground().setAlpha(80);
        sortBgLayout.setVisibility(View.GONE);
        mListener.clearMarkers();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// mDistance is rebuilt in parallel with poilist: each kept place adds exactly one label,
		// so adapter rows and labels line up.
		mDistance=new ArrayList<String>();
		
		if(pois!=null && pois.size() > 0)
		{
			List<GooglePoi> poilist=new ArrayList<GooglePoi>();
			for(int i=0; i<pois.size(); i++)
			{
				int d=computeDistance(pois.get(i).getGeometry().getLocation().getLat(),pois.get(i).getGeometry().getLocation().getLng());
				// beyond 1 km, only keep results within the selected radius (in km)
				if(d>1000){
					// computeDistance left the unrounded metres in dis[0]. For example, 12345 m is
					// 12.345 km before RoundUtil.round; with a 10 km limit that place is dropped.
					// Places within 1000 m are always kept, with a metre label.
					double db=RoundUtil.round(dis[0]/1000.0, 1);
					if(db<currentDistance){
						mDistance.add(db+"km");
						poilist.add(pois.get(i));
					}
				}else{
					mDistance.add(d+"m");
					poilist.add(pois.get(i));
				}
			}
			poiAdapter = new PoiAdapter(this, poilist, mDistance);
			resultListView.setAdapter(poiAdapter);
		}
	}
	
	/**
	 * Writes the distance in metres from the origin in dbl to the given point into dis[0], with
	 * the other slots receiving bearings. It returns that distance truncated to whole metres, and
	 * callers read dis[0] again for the unrounded value.
	 */
	private int computeDistance(double lat, double lng)
	{
		Location.distanceBetween(dbl[0], dbl[1], lat, lng, dis);
		return (int)dis[0];
	}
	
	
	/**
	 * Turns a radius label into kilometres for currentDistance, for example "3000m" into 3. Any
	 * other string gives 0.
	 */
	private Integer parseStringToin(String str)
	{
		if ("1000m".equals(str)) {
			return 1;
		}else if ("3000m".equals(str)) {
			return 3;
		}else if ("5000m".equals(str)) {
			return 5;
		}else if ("10000m".equals(str)) {
			return 10;
		}else if ("20000m".equals(str)) {
			return 20;
		}else if ("30000m".equals(str)) {
			return 30;
		}else if ("50000m".equals(str)) {
			return 50;
		}
		return 0;
	}
	
	/**
	 * Output buffer shared with Location.distanceBetween. Its initializer runs when the fragment
	 * is constructed, so it exists before any distance is computed even though it is declared
	 * here.
	 */
	private float[] dis=new float[3];
	private void initViews(View view)
	{
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_result);
		resultListView = (PullToRefreshListView) view.findViewById(R.id.lVi_map_result);
		// Pulling up loads the next page, so it is only enabled when a page token exists.
		if(getPagetoken() == null){
			resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else{
			resultListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		sortBgLayout = (LinearLayout) view.findViewById(R.id.lv_sort_bg);
		distanceLayout = (LinearLayout) view.findViewById(R.id.lv_distance_select);
		orderLayout = (LinearLayout) view.findViewById(R.id.lv_sort_select);
		distanceTextView = (TextView) view.findViewById(R.id.txt_distance_select);
		orderTextView = (TextView) view.findViewById(R.id.txt_sort_select);
		orderListView = (ListView) view.findViewById(R.id.lVi_sort);
		noResultLayout = (LinearLayout) view.findViewById(R.id.lv_no_result);
		
		distanceLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		sortBgLayout.setOnClickListener(this);
		orderListView.setOnItemClickListener(this);
		
		resultListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down restarts the search without a page token. For example, the label
				// "5000m" sends "5000" as the radius; the order is null for the first order option
				// and "distance" otherwise.
				mListener.searchPoi(MapResultFragment.this, distanceTextView.getText().toString().substring(0, distanceTextView.getText().toString().length()-1),
						orderTextView.getText().toString().equals(getResources().getString(R.string.map_result_order1))?null:"distance", null, true);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-up repeats the same query with the stored token to fetch the next page.
				mListener.searchPoi(MapResultFragment.this, distanceTextView.getText().toString().substring(0, distanceTextView.getText().toString().length()-1),
						orderTextView.getText().toString().equals(getResources().getString(R.string.map_result_order1))?null:"distance", getPagetoken(), true);
			}
		});
	}

	public double[] getDbl() {
		return dbl;
	}

	public void setDbl(double[] dbl) {
		this.dbl = dbl;
	}

	public String getPagetoken() {
		return pagetoken;
	}

	public void setPagetoken(String pagetoken) {
		this.pagetoken = pagetoken;
	}

	public int getDistanceIndex() {
		return distanceIndex;
	}

	public void setDistanceIndex(int distanceIndex) {
		this.distanceIndex = distanceIndex;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<GooglePoi> getPois() {
		return pois;
	}

	public void setPois(List<GooglePoi> pois) {
		this.pois = pois;
	}
	
	/**
	 * Receives the outcome of a search. A null array only stops the refresh spinner and leaves the
	 * current results in place. Otherwise slots 0 to 3 must hold the places, an optional next-page
	 * token, the title and the origin.
	 */
	public void updateView(Object[] obj)
	{
		if(null == obj){
			resultListView.onRefreshComplete();
		}else{
			resultListView.onRefreshComplete();
			setPois((List<GooglePoi>) obj[0]);
			
			if(null != obj[1]){
				setPagetoken((String)obj[1]);
			}else{
				setPagetoken(null);
			}
			setTitle((String)obj[2]);
			setDbl((double[])obj[3]);
			
			if(null != pois && pois.size() != 0){
				resultListView.setVisibility(View.VISIBLE);
				noResultLayout.setVisibility(View.GONE);
			}else{
				resultListView.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
			}
			// The refresh mode follows the new token, with the same rule as initViews.
			if(getPagetoken() == null){
				resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else{
				resultListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			
			
			// Repeats the filtering from onResume, since onResume does not run again while the
			// fragment stays visible.
			mDistance=new ArrayList<String>();
			if(pois!=null && pois.size() > 0)
			{
				List<GooglePoi> poilist=new ArrayList<GooglePoi>();
				for(int i=0; i<pois.size(); i++)
				{
					int d=computeDistance(pois.get(i).getGeometry().getLocation().getLat(),pois.get(i).getGeometry().getLocation().getLng());
					if(d>1000){
						double db=RoundUtil.round(dis[0]/1000.0, 1);
						if(db<currentDistance){
							mDistance.add(db+"km");
							poilist.add(pois.get(i));
						}
					}else{
						poilist.add(pois.get(i));
						mDistance.add(d+"m");
					}
				}
				poiAdapter = new PoiAdapter(this, poilist, mDistance);
				resultListView.setAdapter(poiAdapter);
			}
		}
	}
	
	/**
	 * Takes the same four-slot array as updateView, but before the view exists, so it only sets
	 * fields. onCreateView and onResume read them later.
	 */
	@Override
	public void setObject(Object[] obj)
	{
		setPois((List<GooglePoi>) obj[0]);
		
		if(null != obj[1]){
			setPagetoken((String)obj[1]);
		}else{
			setPagetoken(null);
		}
		setTitle((String)obj[2]);
		setDbl((double[])obj[3]);
	}
	
	/**
	 * Goes back to the previous screen and resets radius and order to their defaults, so the next
	 * result screen starts at 50 km with the first order.
	 */
	@Override
	public void leftClick()
	{
		gotoNext(getActivity(), mapContentView, classNameLast);
		setDistanceIndex(6);
		currentDistance=50;
		setOrderIndex(0);
	}
	
	@Override
	public void rightClick() 
	{
		// The title is the only value passed on to the markers screen.
		Object[] obj = {title,};
		gotoNextWithParam(getActivity(), mapContentView, className, classNameMarkers, obj);
	}
	
	@Override
	public void onItemClick(AdapterView<?> listview, View arg1, int arg2,
			long position) 
	{
		// orderListView serves both pickers, and select tells whether the tapped row is a radius
		// or an order. The long argument is used as the row index into the matching list.
		if(listview == orderListView){
			if(select == 1){
				String radius = distanceList.get((int)position);
				currentDistance=parseStringToin(radius);
				distanceTextView.setText(radius);
				setDistanceIndex((int)position);
			}else if(select == 2){
				orderTextView.setText(orderList.get((int)position));
				setOrderIndex((int)position);
			}
			// radius is the selected distance text without its trailing "m"
			mListener.searchPoi(this, distanceTextView.getText().toString().substring(0, distanceTextView.getText().toString().length()-1),
					orderTextView.getText().toString().equals(getResources().getString(R.string.map_result_order1))?null:"distance", null, false);
			
			// Any choice triggers a new first-page search. The panel then closes and both headers
			// go back to white.
			select = 0;
			sortBgLayout.setVisibility(View.GONE);
			distanceTextView.setTextColor(getResources().getColor(R.color.color_white_text));
			orderTextView.setTextColor(getResources().getColor(R.color.color_white_text));
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// Tapping a header toggles its panel. A second tap on the open header closes it, while a
		// tap on the other header switches the panel's adapter and highlights that header in blue.
		// Tapping the backdrop always closes the panel.
		switch (v.getId()) {
		case R.id.lv_distance_select:
			if(select == 1){
				select = 0;
				sortBgLayout.setVisibility(View.GONE);
				distanceTextView.setTextColor(getResources().getColor(R.color.color_white_text));
				orderTextView.setTextColor(getResources().getColor(R.color.color_white_text));
			}else{
				select = 1;
				sortBgLayout.setVisibility(View.VISIBLE);
				distanceTextView.setTextColor(getResources().getColor(R.color.color_blue_text));
				orderTextView.setTextColor(getResources().getColor(R.color.color_white_text));
				orderListView.setAdapter(distanceAdapter);
			}
			break;
		case R.id.lv_sort_select:
			if(select == 2){
				select = 0;
				sortBgLayout.setVisibility(View.GONE);
				distanceTextView.setTextColor(getResources().getColor(R.color.color_white_text));
				orderTextView.setTextColor(getResources().getColor(R.color.color_white_text));
			}else{
				select = 2;
				sortBgLayout.setVisibility(View.VISIBLE);
				distanceTextView.setTextColor(getResources().getColor(R.color.color_white_text));
				orderTextView.setTextColor(getResources().getColor(R.color.color_blue_text));
				orderListView.setAdapter(sorAdapter);
			}
			break;
		case R.id.lv_sort_bg:
			select = 0;
			sortBgLayout.setVisibility(View.GONE);
			distanceTextView.setTextColor(getResources().getColor(R.color.color_white_text));
			orderTextView.setTextColor(getResources().getColor(R.color.color_white_text));
			break;

		default:
			break;
		}
	}
}
