/*
 * Lets the user pick the app language from the LanTypeEnum values and save it. Each value's list
 * position serves as its id. selectedId starts at the id slUtil reports as current, which is kept
 * as defaultId. A row tap moves selectedId and redraws the list, so the check mark follows. The
 * right title action is enabled only while the choice differs from defaultId. When logged in, the
 * choice is saved to the server, unless MyCarFragment.CHECK_STATUS is 2, which shows a notice and
 * closes instead. When logged out, it is saved locally through slUtil.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.switchlan.LanTypeEnum;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SwitchLanActivity extends BaseActivity implements View.OnClickListener {

	private ListView lsv_switch_language;
	/**
	 * Index into languages of the row that is now ticked.
	 */
	private int selectedId;
	private SwitchLanguageUtil slUtil;
	private List<LanTypeEnum> languages;
	private TitleWidget tw_title;
	/**
	 * Index in effect on entry; the value from getSelectLanId is used as a position in
	 * LanTypeEnum.values() order.
	 */
	private int defaultId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switchlanguage);
		slUtil = new SwitchLanguageUtil(this);
		defaultId = slUtil.getSelectLanId();
		selectedId = defaultId;
		bindViews();
		setListeners();
		setAdapter();
	}

	private void bindViews() {
		lsv_switch_language = (ListView) findViewById(R.id.lsv_switch_language);
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
	}

	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		tw_title.setOnRightClickListner(this);
	}

	private void setAdapter() {
		languages = new ArrayList<LanTypeEnum>();
		// The enum's declaration order fixes each row's position, and so the ids compared above.
		for (LanTypeEnum lan : LanTypeEnum.values()) {
			languages.add(lan);
		}
		lsv_switch_language.setAdapter(new LanAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_left:
			finish();
			break;
		case R.id.lv_right:
			// 未登录时保存到本地，已登录时发送到服务器
			save();
			break;
		default:
			break;
		}
	}

	private void save() {
		// Called before the login flag is read.
		getLoginInfoEntity();
		if (LoginInfoEntity.getIsLogin()) {
			if (MyCarFragment.CHECK_STATUS == 2) {
				ToastUtil.show(this, getString(R.string.notify_forbidchoose));
				finish();
			} else {
				// languages.get(selectedId) relies on selectedId being a valid row position.
				slUtil.saveLanToService(languages.get(selectedId));
			}
		} else {
			slUtil.saveLanToLocale(languages.get(selectedId));
		}
	}

	class LanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Covers the moment before setAdapter fills languages.
			return languages == null ? 0 : languages.size();
		}

		@Override
		public Object getItem(int position) {
			return languages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(SwitchLanActivity.this).inflate(R.layout.listitem_switchlanguage,
						null);
				holder = new Holder();
				holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
				holder.txt_switch_language = (TextView) convertView.findViewById(R.id.txt_switch_language);

				// The listener is set once per inflated row and stays with the row when it is
				// recycled.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row's current place, as a recycled row may now show another language.
						selectedId = lsv_switch_language.getPositionForView(v);
						notifyDataSetChanged();
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.txt_switch_language.setText(languages.get(position).description());
			if (position == selectedId) {
				holder.img_select.setVisibility(View.VISIBLE);
			} else {
				holder.img_select.setVisibility(View.GONE);
			}
			// Runs for every row drawn, so after notifyDataSetChanged the title action matches the
			// new selection; until a row is drawn, the action keeps its layout state.
			setRightClickable(selectedId);
			return convertView;
		}

		class Holder {
			public TextView txt_switch_language;
			public ImageView img_select;
		}

	}

	private void setRightClickable(int position) {
		// Example: with an entry id of 1, tapping row 0 enables the action in white, and tapping
		// row 1 again disables it in grey.
		boolean isEnable = position != defaultId;
		((LinearLayout) findViewById(R.id.lv_right)).setEnabled(isEnable);
		tw_title.setRightTextColor(getResources().getColor(isEnable ? R.color.white : R.color.slight_gray));
	}
}
