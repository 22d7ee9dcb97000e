/*
 * Drives the map search screen: a keyword box with a delete button, a search history list and six
 * preset labels. A search can start from the Enter key, the right title button, one of the first
 * five labels or a history row. Each of these calls the listener's searchPoi with the inherited
 * radius, and keyword and label searches also record their text in history. The sixth label opens
 * another screen instead of searching.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.PoiHistoryWidget;
import com.mirator.inkanet.custom.SearchWidget;

public class MapSearchFragment extends MapBaseFragment implements AdapterView.OnItemClickListener
{
	public static final String OBJ_STRING = "MapSearchFragment_clear";
	private TextView searchTextView1, searchTextView2, searchTextView3, searchTextView4, searchTextView5, searchTextView6;
	/**
	 * Text of the last search. While it is null, initViews empties the search box.
	 */
	private String title = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.i("MapSearchFragment", "onCreateView");
		View view = inflater.inflate(R.layout.fragment_map_search, container, false);
		
		initViews(view);
		// The history list is refreshed and the keyboard raised each time the view is built.
		mListener.showHistory();
		className = classNameSearch;
		titleWidget.setFocusable(true);
		popSoftKeyBoard(getActivity(), titleWidget);
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		Log.i("MapSearchFragment", "onAttach");
	}

	@Override
	public void onResume() {
		super.onResume();
		// History is reloaded on every resume, not only when the view is built.
		mListener.showHistory();
		Log.i("MapSearchFragment", "onResume");
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		Log.i("MapSearchFragment", "onPause");
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		Log.i("MapSearchFragment", "onDestroyView");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.i("MapSearchFragment", "onStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("MapSearchFragment", "onDestroy");
	}

	private void initViews(View view)
	{
		titleWidget = (SearchWidget) view.findViewById(R.id.seaw_map_search);
		titleWidget.textChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) 
			{
				// The delete button shows only while the box holds non-blank text; spaces alone
				// count as empty.
				if(s.toString().trim().equals("")){
					titleWidget.showDelete(false);
				}else{
					titleWidget.showDelete(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {}
		});
		
		if(title == null){
			titleWidget.setEditText("");
		}
		
		titleWidget.onKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				// Reacts only to the key release, so it acts once per Enter press. The text goes
				// to history before the empty check, but a search starts only for non-empty text.
				// Returning false lets the widget handle the key as well.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
					String keywords = titleWidget.getText();
					mListener.insertData(keywords);
					mListener.showHistory();
					if(keywords != null && !keywords.equals("")){
						mListener.searchPoi(MapSearchFragment.this, radius, null, 
								keywords, null, null);
						hideSoftKeyBoard(getActivity(), titleWidget);
					}
				}
				return false;
			}
		});

		searchHistoryWidget = (PoiHistoryWidget) view.findViewById(R.id.phw_map_search);
		// The clear control wipes stored history and hides the history widget.
		searchHistoryWidget.setOnClickListner(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mListener.clearData();
				searchHistoryWidget.setVisibility(View.GONE);
			}
		});
		searchHistoryWidget.setOnItemClickListner(this);
		
		searchTextView1 = (TextView) view.findViewById(R.id.txt_map_search1);
		searchTextView2 = (TextView) view.findViewById(R.id.txt_map_search2);
		searchTextView3 = (TextView) view.findViewById(R.id.txt_map_search3);
		searchTextView4 = (TextView) view.findViewById(R.id.txt_map_search4);
		searchTextView5 = (TextView) view.findViewById(R.id.txt_map_search5);
		searchTextView6 = (TextView) view.findViewById(R.id.txt_map_search6);
		
		searchTextView1.setOnClickListener(this);
		searchTextView2.setOnClickListener(this);
		searchTextView3.setOnClickListener(this);
		searchTextView4.setOnClickListener(this);
		searchTextView5.setOnClickListener(this);
		searchTextView6.setOnClickListener(this);
	}
	
	@Override
	public void leftClick()
	{
		hideSoftKeyBoard(getActivity(), titleWidget);
		gotoNextWithParam(getActivity(), mapContentView, className, classNameHome, null);
		titleWidget.setEditText("");
	}
	
	@Override
	public void rightClick()
	{
		// Follows the same path as Enter but also stores the text as title. Empty text does
		// nothing.
		String keywords = titleWidget.getText();
		if(keywords != null && !keywords.equals("")){
			hideSoftKeyBoard(getActivity(), titleWidget);
			title = keywords;
			
			mListener.insertData(keywords);
			mListener.showHistory();
			mListener.searchPoi(this, radius, null, 
					keywords, null, null);
		}
	}
	
	@Override
	public void searchClick() {
		titleWidget.setFocusable(true);
		popSoftKeyBoard(getActivity(), titleWidget);
	}

	@Override
	public void onClick(View v) 
	{
		// clickMore separates the sixth label from the others. The sixth opens classNameMore; the
		// first five put their label text into the box, history and title, and search with it as
		// the type.
		boolean clickMore = false;
		String types = null;
		switch (v.getId()) {
		case R.id.txt_map_search1:
			types = searchTextView1.getText().toString();
			break;
		case R.id.txt_map_search2:
			types = searchTextView2.getText().toString();
			break;
		case R.id.txt_map_search3:
			types = searchTextView3.getText().toString();
			break;
		case R.id.txt_map_search4:
			types = searchTextView4.getText().toString();
			break;
		case R.id.txt_map_search5:
			types = searchTextView5.getText().toString();
			break;
		case R.id.txt_map_search6:
			clickMore = true;
			hideSoftKeyBoard(getActivity(), titleWidget);
			gotoNext(getActivity(), mapContentView, classNameMore);
			break;
		default:
			break;
		}
		if(!clickMore){
			titleWidget.setEditText(types);
			title = types;
			mListener.insertData(types);
			mListener.showHistory();
			hideSoftKeyBoard(getActivity(), titleWidget);
			mListener.searchPoi(this, radius, null, 
				null, types, null);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// Rows with id -1 are skipped. Other ids are passed to searchPoi as an int, so the search
		// is keyed by the history entry's id rather than its text.
		if(id != -1){
			hideSoftKeyBoard(getActivity(), titleWidget);
			int positionId = (int)id;
			mListener.searchPoi(this, radius, null, 
					positionId, null, null);
		}
	}
	
	/**
	 * Lets a caller put text in the search box and store it as title without starting a search.
	 */
	public void updateTitleView(String title)
	{
		titleWidget.setEditText(title);
		this.title = title;
	}
}
