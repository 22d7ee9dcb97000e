/*
 * Runs the destination search screen of map navigation: a keyword box, a search history panel,
 * shortcuts to point selection and saved places, and a pull-to-refresh list of results. Enter or
 * the right title button stores the keyword, refreshes history and asks mListener.searchPoi for
 * results, passing this fragment. The results return through updateView, which records the keyword
 * and page token and shows or hides the list. The isCanceled flag lets a cancel that arrives
 * before the results drop them, and the static isRefresh reports whether the list is showing.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.NavigationPoiAdapter;
import com.mirator.inkanet.custom.PoiHistoryWidget;
import com.mirator.inkanet.custom.SearchWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.http.result.GoogleHttpPoiResult;
import com.mirator.inkanet.util.ListUtils;

import java.util.List;

/**
 * @Description: 導航選取目地, 目的地搜尋
 */
public class MapNavigaitonSelectDestinationFragment extends MapBaseFragment implements AdapterView.OnItemClickListener {
	// 篩選點
	private View pointSelectLayout;
	// 收藏點
	private View collectionLayout;
	// 目的地
	private View destinationLayout;
	// 目的地的列表
	private PullToRefreshListView destinationListView;
	// 取消按鈕
	private Button cancelButton;
	// 目的地列表的標題
	private TitleWidget mapNavigationSearchDestinationTitle;
	// 存放傳入的值
	private Object[] obj;
	// 是否從地址進來
	private boolean isComeFromAddress;
	// 用來提供上拉下拉刷新功能
	private String keywords;
	// google的分頁
	private String pagetoken;
	/**
	 * Set by the cancel button or the list title's left button so the next updateView call drops
	 * its result. Cleared by each new search and by onPause.
	 */
	private boolean isCanceled = false;
	public MapNavigaitonSelectDestinationFragment() {

	}
	/**
	 * Static, so it is shared by every instance of this fragment. It is true only while a
	 * non-empty result list is visible.
	 */
	public static boolean isRefresh = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_nav_select_destination, container, false);
		initViews(view);
		// Each new view starts with the result list hidden, whatever was showing before.
		destinationLayout.setVisibility(View.GONE);
		isRefresh = false;
		className = classNameNavigationSearch;

		// In the address container the history panel stays hidden. Elsewhere the listener fills
		// and shows it.
		if(mapContentView == R.id.fl_address_content){
			searchHistoryWidget.setVisibility(View.GONE);
		} else {
			mListener.showHistory();
		}
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mapContentView == R.id.fl_address_content) {
			searchHistoryWidget.setVisibility(View.GONE);
		} else {
			mListener.showHistory();
		}
	}
	
	private void initViews(View view) {
		pointSelectLayout = view.findViewById(R.id.lv_map_navigation_search_select);
		collectionLayout = view.findViewById(R.id.lv_map_navigation_search_collection);
		destinationLayout = view.findViewById(R.id.lv_map_navigation_search_destination);
		destinationListView = (PullToRefreshListView) view.findViewById(R.id.lVi_destination);
		titleWidget = (SearchWidget) view.findViewById(R.id.seaw_map_navigation_search);
		cancelButton = (Button) view.findViewById(R.id.btn_map_navigation_search_cancel);
		searchHistoryWidget = (PoiHistoryWidget) view.findViewById(R.id.phw_map_navigation_search);

		searchHistoryWidget.setOnClickListner(this);
		searchHistoryWidget.setOnItemClickListner(this);
		destinationListView.setOnItemClickListener(this);
		pointSelectLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		titleWidget.textChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Blank or whitespace-only text hides the delete icon. Any other character shows
				// it.
				if(s.toString().trim().equals("")) {
					titleWidget.showDelete(false);
				}
				else
					titleWidget.showDelete(true);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {				
			}
			@Override
			public void afterTextChanged(Editable s) {				
			}
			
		});
		
		titleWidget.setEditText("");
		titleWidget.onKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					// Reads the current text, not the keywords field. Blank text is still passed
					// to insertData and showHistory, but it starts no search.
					String keywords = titleWidget.getText();
					mListener.insertData(keywords);
					mListener.showHistory();
					if (keywords != null && !keywords.equals("")) {
						mListener.searchPoi(MapNavigaitonSelectDestinationFragment.this,radius, null, keywords, null, null);
						hideSoftKeyBoard(getActivity(), titleWidget);
						isCanceled = false;
					}
				}
				// Returning false lets the key event go on to the normal handling.
				return false;
			}

		});

		destinationListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Uses the keywords field, which holds the value from the last accepted
						// updateView, not what is typed now. With no earlier search the spinner is
						// just stopped.
						if (keywords != null && !keywords.equals("")) {
							mListener.insertData(keywords);
							mListener.showHistory();
							// Pull-down sends a null page token, so the search starts again at the
							// first page.
							mListener.searchPoi(MapNavigaitonSelectDestinationFragment.this,radius, null, keywords, null, null);
						} else {
							destinationListView.onRefreshComplete();
						}
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						if (keywords != null && !keywords.equals("")) {
							mListener.insertData(keywords);
							mListener.showHistory();
							// Pull-up passes the stored token to fetch the next page. updateView
							// only allows this mode while a token exists.
							mListener.searchPoi(MapNavigaitonSelectDestinationFragment.this,radius, null, keywords, null, getPagetoken());
						} else {
							destinationListView.onRefreshComplete();
						}
					}
				});

		mapNavigationSearchDestinationTitle = (TitleWidget) view
				.findViewById(R.id.map_navigation_search_destination_title);
		mapNavigationSearchDestinationTitle
				.setOnLeftClickListner(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Hides the list and arms isCanceled, so results still on their way are
						// ignored.
						destinationLayout.setVisibility(View.GONE);
						isRefresh = false;
						isCanceled = true;
					}
				});
	}
	public String getPagetoken() {
		return pagetoken;
	}

	public void setPagetoken(String pagetoken) {
		this.pagetoken = pagetoken;
	}

	public void updateView(Object[] object, double[] distances, String value) {
		// A canceled search has its result dropped once. The flag is then cleared so later results
		// show normally.
		if (isCanceled) {
			isCanceled = false;
			destinationLayout.setVisibility(View.GONE);
			isRefresh = false;
		} else {
			keywords = value;
			// A null object means the search gave nothing usable, so only the refresh spinner is
			// stopped.
			if (object == null) {
				destinationListView.onRefreshComplete();
			} else {
				// object[0] must be the result List and object[1] the next-page token String or
				// null.
				if (object[1] != null) {
					setPagetoken((String) object[1]);
				} else {
					setPagetoken(null);
				}
				NavigationPoiAdapter adapter = new NavigationPoiAdapter(this,
						(List) object[0], distances);
				destinationListView.setAdapter(adapter);
				destinationListView.onRefreshComplete();
				// An empty page hides the list and clears isRefresh, even though the adapter was
				// already set.
				if (ListUtils.isEmpty((List) object[0])) {
					destinationLayout.setVisibility(View.GONE);
					isRefresh = false;
				} else {
					destinationLayout.setVisibility(View.VISIBLE);
					isRefresh = true;
				}

				// 沒有下一頁時只允許下拉刷新
				if (getPagetoken() == null) {
					destinationListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					destinationListView.setMode(PullToRefreshBase.Mode.BOTH);
				}
			}
		}
	}
	
	/**
	 * Shows the list with the given results at once. It does not check isCanceled, stop the
	 * refresh spinner or change the page token.
	 */
	public void updateView(GoogleHttpPoiResult result, double[] distances) {
		destinationLayout.setVisibility(View.VISIBLE);
		NavigationPoiAdapter adapter = new NavigationPoiAdapter(this, result.getResults(), distances);
		destinationListView.setAdapter(adapter);
	}
	
	public boolean isComeFromAddress() {
		return isComeFromAddress;
	}
	public void setComeFromAddress(boolean isComeFromAddress) {
		this.isComeFromAddress = isComeFromAddress;
	}
	@Override
	public void setObject(Object[] object) {
		if (object != null && object.length > 1) {
			setComeFromAddress((Boolean) object[0]);
			mapContentView = (Integer) object[1];
		}
	}	
	@Override
	public void leftClick() {
		hideSoftKeyBoard(getActivity(), titleWidget);
		// Goes to the screen named by classNameLast in the same container, then clears the search
		// text.
		gotoNext(getActivity(), mapContentView, classNameLast);
		titleWidget.setEditText("");
	}
	@Override
	public void searchClick() {
		// Makes the box focusable before the soft keyboard is requested.
		titleWidget.setFocusable(true);
		popSoftKeyBoard(getActivity(), titleWidget);
	}
	@Override
	public void rightClick() {
		String keywords = titleWidget.getText();
		if (keywords != null && !keywords.equals("")) {
			hideSoftKeyBoard(getActivity(), titleWidget);
			mListener.insertData(keywords);
			mListener.showHistory();
			mListener.searchPoi(MapNavigaitonSelectDestinationFragment.this,radius, null, keywords, null, null);
			isCanceled = false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The history footer clears the stored history and hides the panel.
		case R.id.lv_footview:
			mListener.clearData();
			searchHistoryWidget.setVisibility(View.GONE);
			break;
		// 選點
		case R.id.lv_map_navigation_search_select:
			hideSoftKeyBoard(getActivity(), titleWidget);
			// Sends the same two-element shape that setObject reads, so the next screen keeps the
			// origin flag and container.
			obj = new Object[] { isComeFromAddress(), mapContentView };
			gotoNextWithParam(getActivity(), mapContentView, className, classNameSelectPoint, obj);
			break;
		case R.id.lv_map_navigation_search_collection:
			hideSoftKeyBoard(getActivity(), titleWidget);
			obj = new Object[] { isComeFromAddress(), mapContentView };
			gotoNextWithParam(getActivity(), mapContentView, className, classNameCollection, obj);
			break;
		case R.id.btn_map_navigation_search_cancel:
			// 隱藏目的地列表
			destinationLayout.setVisibility(View.GONE);
			isRefresh = false;
			// The list hides at once, and isCanceled makes the next updateView drop its result.
			isCanceled = true;
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Resetting both flags means a cancel made before pausing does not swallow the first
		// result after the screen comes back.
		isRefresh = false;
		isCanceled = false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Items whose id is -1 do nothing.
		if (id != -1) {
			int positionId = (int) id;
			switch (adapter.getId()) {
			// Taps on the destination result list do nothing here.
			case R.id.lVi_destination:
				
				break;
			default:
				hideSoftKeyBoard(getActivity(), titleWidget);
				// Clicks from any other list, such as history, start a search with the clicked
				// item's id in the keyword argument of searchPoi.
				mListener.searchPoi(MapNavigaitonSelectDestinationFragment.this,radius, null, positionId, null, null);
				isCanceled = false;
				break;
			}
		}		
	}
}
