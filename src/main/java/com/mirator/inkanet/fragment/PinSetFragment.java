/*
 * Collects a new PIN twice and submits it for a car's VIN. Text watchers enable OK only when both
 * fields are non-empty. On OK the values are captured and validated, the VIN is resolved, and
 * SetPinCodeTask runs on the thread pool; on success afterBLExecuted updates the user's PIN state
 * for that VIN and closes the PIN and bind-car activities. The title bar belongs to the host
 * activity, and its left button acts as "skip" when the class_name argument names BindCarFragment,
 * or as back otherwise.
 */
package com.mirator.inkanet.fragment;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.activity.RegisterActivity;
import com.mirator.inkanet.activity.RegisterFinishActivity;
import com.mirator.inkanet.asynctask.SetPinCodeTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.Validation;

public class PinSetFragment extends BaseFragment implements IBaseUI{
	
	private ClearEditText input_new_pin_code,again_input_new_pin_code;
	private Button ok; 
	private TitleWidget titleWidget;
	
	/**
	 * Taken from the "class_name" argument and compared with BindCarFragment's simple name to
	 * choose skip mode for the title and left button.
	 */
	String class_name = null;
	/**
	 * Resolved when OK is clicked and kept so afterBLExecuted updates the same VIN that was
	 * submitted.
	 */
	String vin  =null;
	private String inputNewPinCode,againInputNewPinCode;
    /**
     * Track whether each field is non-empty; they are updated by the text watchers and combined in
     * enable.
     */
    private boolean isPin,isAgainPin;
    private View mainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_pin_set, container, false);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			class_name = bundle.getString("class_name");
		}
		
		initView();
		// Must follow initView, since the listeners attach to the title widget and button that
		// initView looks up.
		initListener();
		
		input_new_pin_code.setFocusable(true);
		popSoftKeyBoard(getActivity(),input_new_pin_code);
		
		return mainView;
	}

	private void initListener() {
		titleWidget.setOnRightClickListner(onRightClickListner);
		titleWidget.setOnLeftClickListner(onLeftClickListner);
		ok.setOnClickListener(onOkClickListner);
	}

	@Override
	public void onPause() {
		Log.d("", "执行了onPause()方法");
		super.onPause();
	}
	
	/**
	 * The right title button does nothing; initView also blanks its text.
	 */
	View.OnClickListener onRightClickListner = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//不做
		}
	};
	
	//OK键
	View.OnClickListener onOkClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d("", "完成");
			// getValue must run first, because verifyPinCode checks the captured strings, not the
			// fields.
			getValue();
			if(!verifyPinCode()){
				return;
			}
			// The "vin" argument wins; if it is absent or empty, the current car's VIN from the
			// login entity is used, which requires a car info entity to be present.
			Bundle bundle = getArguments();
			if (bundle != null) {
				vin = bundle.getString("vin");
			}

			if (TextUtils.isEmpty(vin)) {
				vin = InkanetApplication.instance().getLoginInfoEntity()
						.getCarInfoEntity().getVin();
			}
			
			hideSoftKey();
			new SetPinCodeTask(PinSetFragment.this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,inputNewPinCode,//pin 
					vin);//vin码
		}

	};
	
	//左侧键
	View.OnClickListener onLeftClickListner = new View.OnClickListener() {
		// Pops the fragment and hides the keyboard. In skip mode it also finishes the bind,
		// finish-registration, register, login and PIN activities, and finishes ChooseCarActivity
		// only when the user's car list has exactly one entry.
		@Override
		public void onClick(View v) {
			popBackStackFragment();
			hideSoftKey();
			//注册中点击skip
			if (TextUtils.equals(class_name,
					BindCarFragment.class.getSimpleName())) {
				//如果车辆列表长度为1，再结束选车
				InkanetApplication.instance().getActManager().finishActivity(BindCarActitivty.class);
				if(((BaseActivity)getActivity()).getUserInfoEntity().getList()!= null && 
						((BaseActivity)getActivity()).getUserInfoEntity().getList().size() == 1)
					{
						InkanetApplication.instance().getActManager().finishActivity(ChooseCarActivity.class);
					}
				InkanetApplication.instance().getActManager().finishActivity(RegisterFinishActivity.class);
				InkanetApplication.instance().getActManager().finishActivity(RegisterActivity.class);
				InkanetApplication.instance().getActManager().finishActivity(LoginActivity.class);
				InkanetApplication.instance().getActManager().finishActivity(PinSetActitivty.class);
			}
		}
	};
	
	/**
	 * The checks run in a fixed order: both fields non-empty, then Validation.verifyPin on the
	 * first value, then equality. For example, "1234" and "1243" reach the last check only if the
	 * format check passes, and then fail with the mismatch toast.
	 */
	boolean verifyPinCode(){
		if(TextUtils.isEmpty(inputNewPinCode) ||TextUtils.isEmpty(againInputNewPinCode)){
			Toast.makeText(getActivity(), R.string.input_pin, Toast.LENGTH_SHORT).show();
			return false;
		}
		 if(!Validation.verifyPin(getActivity(), inputNewPinCode)){
			 return false;
		 }
		if(!TextUtils.equals(inputNewPinCode,againInputNewPinCode)){
			Toast.makeText(getActivity(), R.string.input_pin_different, Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
		
	}
	 /**
	  * Rewraps the hint in a 14 dip AbsoluteSizeSpan covering its full length, so the hint size is
	  * fixed apart from the typed text size; a null EditText is skipped.
	  */
	 private void changeHintSize(EditText mEdit){ 
		 if(mEdit!=null){
			 	SpannableString ss = new SpannableString(mEdit.getHint()); 
			 	AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true); 
			 	ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			 	mEdit.setHint(new SpannedString (ss));
		 }
	     
	    } 
	//设置标题的左侧返回键是否显示
	void initTitleWidget(){
		//注册的时候显示“跳过”，设置pin返回"" 
		if (TextUtils.equals(class_name,
				BindCarFragment.class.getSimpleName())) {
			// Skip mode: no back icon, and the left button shows the skip text.
			titleWidget.setLeftBackgroundResource(null);
			titleWidget.setLeftText(R.string.skip);
		} else {
			titleWidget.setLeftText("");
			titleWidget.setLeftBackgroundResource(R.drawable.back);
		}
	}

	void initView() {
		
		// The cast requires the host activity to implement ITitleWidget.
		titleWidget =  ((ITitleWidget)getActivity()).getTitleWidget();
		
		input_new_pin_code = (ClearEditText) mainView
				.findViewById(R.id.input_new_pin_code);
		again_input_new_pin_code = (ClearEditText) mainView
				.findViewById(R.id.again_input_new_pin_code);

		
		input_new_pin_code.setTypeface(Typeface.DEFAULT);
		changeHintSize(input_new_pin_code);
		again_input_new_pin_code.setTypeface(Typeface.DEFAULT);
		changeHintSize(again_input_new_pin_code);
		
		titleWidget.setRightText("");
		initTitleWidget();
		ok = (Button) mainView.findViewById(R.id.ok);
		input_new_pin_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Only the flag changes here; afterTextChanged then recomputes the button state
				// from both flags.
				if(TextUtils.isEmpty(s)){
					isPin = false;
				}else{
					isPin = true;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				enable();
			}
		});
		
		again_input_new_pin_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s)){
					isAgainPin = false;
				}else{
					isAgainPin = true;
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				enable();
			}
		});
	}
	
	/**
	 * OK is enabled only when both flags are true, which means both fields hold text.
	 */
	private void enable(){
		if(isAgainPin&&isPin){
			ok.setEnabled(true);
		}else{
			ok.setEnabled(false);
		}
	}

	void getValue() {
		// Appending "" turns each Editable into a String snapshot taken at click time.
		inputNewPinCode = input_new_pin_code.getText() + "";
		againInputNewPinCode = again_input_new_pin_code.getText() + "";
	}

	void hideSoftKey() {
		hideSoftKeyBoard(getActivity(), input_new_pin_code);
		hideSoftKeyBoard(getActivity(), again_input_new_pin_code);
	}

	/**
	 * Ignores rId and recvBundle, and passes true to setIsPinEmptyByVin for the vin captured at OK
	 * time; this needs a user info entity on the login entity. It then toasts, hides the keyboard,
	 * and finishes the PIN and bind-car activities.
	 */
	@Override
	public void afterBLExecuted(int rId, Bundle recvBundle) {
		InkanetApplication.instance().getLoginInfoEntity().getUserInfoEntity().setIsPinEmptyByVin(vin, true);
		Toast.makeText(getActivity(), R.string.pin_setting_success, Toast.LENGTH_SHORT).show();
		hideSoftKey();
		InkanetApplication.instance().getActManager().finishActivity(PinSetActitivty.class);
		InkanetApplication.instance().getActManager().finishActivity(BindCarActitivty.class);
	}
	
}
