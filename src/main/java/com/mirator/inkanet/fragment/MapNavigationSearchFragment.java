/*
 * Runs the destination search screen. Keywords typed in the title SearchWidget are saved to
 * history and sent to mListener.searchPoi, either on the Enter key or on rightClick. The history
 * widget is hidden when the fragment sits in the fl_address_content container and shown otherwise,
 * checked both on creation and on resume. setObject takes a come-from-address flag and a container
 * id, which are forwarded unchanged to the select-point and collection screens. Taps on history
 * rows search again by the row id.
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

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.PoiHistoryWidget;
import com.mirator.inkanet.custom.SearchWidget;
import com.mirator.inkanet.http.result.GoogleHttpPoiResult;

public class MapNavigationSearchFragment extends MapBaseFragment implements AdapterView.OnItemClickListener {

    private View pointSelectLayout;
    private View collectionLayout;
    private View destinationLayout;

    private ListView destinationListView;

    private Button cancelButton;

    /**
     * Only stored by setObject and passed on to the next screens.
     */
    private boolean isComeFromAddress;

    private Object[] obj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_navigation_search, container, false);

        initViews(view);

        // The destination list stays hidden until updateView is called.
        destinationLayout.setVisibility(View.GONE);
        className = classNameNavigationSearch;

        // The address container hides the history widget; any other container shows it through
        // mListener.
        if(mapContentView == R.id.fl_address_content){
            searchHistoryWidget.setVisibility(View.GONE);
        }else{
            mListener.showHistory();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapContentView == R.id.fl_address_content){
            searchHistoryWidget.setVisibility(View.GONE);
        }else{
            mListener.showHistory();
        }

    }

    private void initViews(View view) {
        pointSelectLayout = view.findViewById(R.id.lv_map_navigation_search_select);
        collectionLayout = view.findViewById(R.id.lv_map_navigation_search_collection);
        destinationLayout = view.findViewById(R.id.lv_map_navigation_search_destination);

        destinationListView = (ListView) view.findViewById(R.id.lVi_destination);
        titleWidget = (SearchWidget) view.findViewById(R.id.seaw_map_navigation_search);
        cancelButton = (Button) view.findViewById(R.id.btn_map_navigation_search_cancel);
        searchHistoryWidget = (PoiHistoryWidget) view.findViewById(R.id.phw_map_navigation_search);
        searchHistoryWidget.setOnClickListner(this);
        searchHistoryWidget.setOnItemClickListner(this);

        destinationListView.setOnItemClickListener(this);
        pointSelectLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The delete icon shows only when the trimmed text is not empty, so "  " keeps it hidden.
        titleWidget.textChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().equals("")) {
                    titleWidget.showDelete(false);
                } else {
                    titleWidget.showDelete(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        titleWidget.setEditText("");
        titleWidget.onKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release means one Enter press triggers one search, not one on
                // key-down and another on key-up.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    String keywords = titleWidget.getText();

                // Keywords are added to history before the empty check, and the search runs only
                // for non-empty text.
                mListener.insertData(keywords);
                mListener.showHistory();
                if (keywords != null && !keywords.equals("")) {
                    mListener.searchPoi(MapNavigationSearchFragment.this, radius, null, keywords, null, null);
                    hideSoftKeyBoard(getActivity(), titleWidget);
                }
            }
            // Returning false lets the key event carry on to default handling.
            return false;
            }

        });
    }

    /**
     * Called with search results; here it only reveals the destination list.
     */
    public void updateView(GoogleHttpPoiResult googleHttpPoiResultList, double[] latLng) {
        destinationLayout.setVisibility(View.VISIBLE);
    }

    public boolean isComeFromAddress() {
        return isComeFromAddress;
    }

    public void setComeFromAddress(boolean isComeFromAddress) {
        this.isComeFromAddress = isComeFromAddress;
    }

    @Override
    public void setObject(Object[] obj) {

        // obj[0] must be a Boolean and obj[1] an Integer; a null array or null elements throw when
        // unboxed.
        setComeFromAddress((Boolean) obj[0]);

        mapContentView = (Integer)obj[1];

    }

    @Override
    public void leftClick() {
        hideSoftKeyBoard(getActivity(), titleWidget);

        gotoNext(getActivity(), mapContentView, classNameLast);

        // Clears the text so the next visit starts with an empty field.
        titleWidget.setEditText("");
    }

    @Override
    public void searchClick() {
        titleWidget.setFocusable(true);
        popSoftKeyBoard(getActivity(), titleWidget);
    }

    @Override
    public void rightClick() {
        // Unlike the Enter key path, history is written only for non-empty keywords.
        String keywords = titleWidget.getText();
        if (keywords != null && !keywords.equals("")) {
            hideSoftKeyBoard(getActivity(), titleWidget);
            mListener.insertData(keywords);
            mListener.showHistory();
            mListener.searchPoi(this, radius, null, keywords, null, null);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_map_navigation_search_cancel:
                destinationLayout.setVisibility(View.GONE);
                break;
            case R.id.lv_map_navigation_search_select:
                hideSoftKeyBoard(getActivity(), titleWidget);

                // Passes on the same flag and container id this screen received through setObject.
                obj = new Object[]{isComeFromAddress(), mapContentView};
                gotoNextWithParam(getActivity(), mapContentView, className, classNameSelectPoint, obj);
                break;
            case R.id.lv_map_navigation_search_collection:
                hideSoftKeyBoard(getActivity(), titleWidget);
                obj = new Object[]{isComeFromAddress(), mapContentView};
                gotoNextWithParam(getActivity(), mapContentView, className, classNameCollection, obj);
                break;
            case R.id.lv_footview:
                mListener.clearData();
            	searchHistoryWidget.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
        // Rows with id -1 are ignored; for the rest, the id is cast to int and used as the search
        // argument.
        if (id != -1) {
            int positionId = (int) id;

            // Taps on destinationListView do nothing here; only history rows start a search.
            if (listview != destinationListView) {
                hideSoftKeyBoard(getActivity(), titleWidget);
                mListener.searchPoi(this, radius, null, positionId, null, null);
            }
        }
    }
}
