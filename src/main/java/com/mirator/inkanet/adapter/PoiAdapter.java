/*
 * Binds a list of GooglePoi places and a parallel list of preformatted distance strings to map
 * list rows, each showing name, vicinity and distance. Rows are recycled through a ViewHolder kept
 * in the row view's tag. When the adapter was built from a MapBaseFragment, tapping a row hands
 * that place's coordinates, distance, name, vicinity and reference to the fragment's listener and
 * opens the detail page. Tapping the row's to-here area opens the navigation page with vicinity,
 * latitude and longitude. When built from a plain Activity, both taps do nothing.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.fragment.MapBaseFragment;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
	private List<GooglePoi> poiItems;
	private LayoutInflater layoutInflater;
	private Activity activity;
	private float[] dis = new float[3];
	private MapBaseFragment fragment;
	private List<String> distance;

	/**
	 * Leaves fragment null, so the click handlers set up in getView do nothing for adapters built
	 * this way.
	 */
	public PoiAdapter(Activity activity, List<GooglePoi> poiItems, List<String> distanse) {
		super();
		this.poiItems = poiItems;
		this.activity = activity;
		this.distance = distanse;
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The fragment must already be attached, since its activity supplies the layout inflater; a
	 * detached fragment gives a null activity and the getSystemService call throws.
	 */
	public PoiAdapter(MapBaseFragment fragment, List<GooglePoi> poiItems, List<String> distanse) {
		super();
		this.poiItems = poiItems;
		this.fragment = fragment;
		this.distance = distanse;
		this.activity = fragment.getActivity();
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}



	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and getView still index poiItems directly.
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflates and looks up the child views only when there is no recycled row; a recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_map_poi, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.txt_address_name);
			viewHolder.address = (TextView) convertView.findViewById(R.id.txt_address);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.txt_distance);
			viewHolder.toHere = (LinearLayout) convertView.findViewById(R.id.lv_tohere);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.name.setText(poiItems.get(position).getName());
		viewHolder.address.setText(poiItems.get(position).getVicinity());
		// distance is read at the same position as poiItems, so it must hold at least as many
		// entries, in the same order.
		viewHolder.distance.setText(distance.get(position));

		// Listeners are attached again on every bind because a recycled row's old listener
		// captured a different position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fragment !=null) {
					// The place data goes to the listener first, and only then is the detail page
					// opened.
					fragment.mListener.setDetailData(poiItems.get(position).getGeometry().getLocation().lat,poiItems.get(position).getGeometry().getLocation().lng,
													distance.get(position),poiItems.get(position).getName(),poiItems.get(position).getVicinity(),poiItems.get(position).getReference());
					fragment.gotoNextWithParam(activity, fragment.mapContentView, fragment.className,
							fragment.classNameDetail, null);
				}
			}
		});

		viewHolder.toHere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (fragment !=null) {
					// Navigation parameters are positional: vicinity, then latitude, then
					// longitude.
					Object[] obj = new Object[] { poiItems.get(position).getVicinity(),poiItems.get(position).getGeometry().getLocation().lat,poiItems.get(position).getGeometry().getLocation().lng};
					fragment.gotoNextWithParam(activity, fragment.mapContentView, fragment.className,
							fragment.classNameNavigation, obj);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the child views of one row so they are looked up only once per inflated row.
	 */
	class ViewHolder {
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView number;
		public LinearLayout toHere;
	}
}
