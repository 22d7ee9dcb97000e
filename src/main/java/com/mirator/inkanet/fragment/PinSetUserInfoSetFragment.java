/*
 * Collects a VIN, a mobile number and an SMS code, and turns the OK button on only when all three
 * inputs look complete. The get-code button starts VerificationAsyncTask, and OK validates the
 * inputs and starts VerificationCheckAsyncTask. afterBLExecuted then reacts to result ids. Id 0
 * starts a 100-second countdown on the get-code button, id 1 stops it and starts
 * SetPinCodeVerifyTask with the VIN, id 2 opens PinSetFragment, and id 3 only stops the countdown.
 * The text watchers share the isCode and isNumber flags through enable(), and isInCouting keeps
 * the mobile watcher from turning the get-code button back on during a countdown.
 */
package com.mirator.inkanet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.SetPinCodeVerifyTask;
import com.mirator.inkanet.asynctask.VerificationAsyncTask;
import com.mirator.inkanet.asynctask.VerificationCheckAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.EditTextToUpperCase;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;
import com.mirator.inkanet.util.Validation;

/**
 * Desc:激活码设置用户信息页面
 */
public class PinSetUserInfoSetFragment extends BaseFragment implements IBaseUI {
    private View mainView;
    private String phoneNumber, identifyingCode, buyVinCard;
    private TitleWidget titleWidget;
    private EditTextToUpperCase buy_vin_card;
    private Button get_identifying_code, ok;
    private ClearEditText et_mobile_number, et_identifying_code;
    /**
     * True once the code field holds at least 6 characters.
     */
    private boolean isCode;
    /**
     * True whenever the mobile field is non-empty, whatever its length.
     */
    private boolean isNumber;
    /**
     * Set to UrlUtil.PHONE_MAX_LENGTH in setCompleteState. It is the exact length that turns on
     * the get-code button.
     */
    private int mobielLength;
    /**
     * True from the first countdown tick until onFinish, cancel() or onDestroy.
     */
    private boolean isInCouting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.pin_set_user_info_set, container, false);

        // initView must run first, because initListener and setCompleteState use the view fields
        // it assigns.
        initView();
        initListener();
        setCompleteState();
        return mainView;
    }


    private void initListener() {
        titleWidget.setOnLeftClickListner(onLeftClickListner);
        get_identifying_code.setOnClickListener(getIdentifyingCodeClickListener);
        ok.setOnClickListener(onOkClickListner);
        // OK starts disabled, and only enable(), called from the text watchers, can turn it on.
        ok.setEnabled(false);
    }

    private void setCompleteState(){
        mobielLength = UrlUtil.PHONE_MAX_LENGTH;
        et_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    isNumber = false;
                } else {
                    isNumber = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the cached string fields on every mobile edit, so the get-code
                // listener and the tasks read current values.
                getValue();
                // The button turns on only at exactly the maximum length and outside a countdown.
                // Any shorter length turns it off, even mid-countdown, and onTick keeps it off
                // until the countdown ends.
                if (et_mobile_number.getText().toString()
                        .length() == mobielLength) {
                    if (!isInCouting) {
                        get_identifying_code.setEnabled(true);
                    }
                } else {
                    get_identifying_code.setEnabled(false);
                }
                enable();
            }
        });
        et_identifying_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A 5-character entry such as "12345" leaves isCode false, while "123456" sets it
                // true.
                if (TextUtils.isEmpty(s) || s.length() < 6) {
                    isCode = false;
                } else {
                    isCode = true;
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
        buy_vin_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The VIN watcher only recomputes. Whether the VIN is complete is read from
                // buy_vin_card.input inside enable().
                enable();
            }
        });
    }

    private void enable() {
        // OK needs all three conditions at once. Clearing any one field turns it off again.
        if (buy_vin_card.input && isCode && isNumber) {
            ok.setEnabled(true);
        } else {
            ok.setEnabled(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        buy_vin_card.requestFocus();
        // Clears the right title text that initView set.
        titleWidget.setRightText("");
        // If a code was already entered, the keyboard is hidden instead of shown for the focused
        // VIN field.
        if (!TextUtils.isEmpty(et_identifying_code.getText())) {
            hideSoftKey();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKey();
    }

    private void hideSoftKey() {
        hideSoftKeyBoard(getActivity(), et_mobile_number);
        hideSoftKeyBoard(getActivity(), et_identifying_code);
        hideSoftKeyBoard(getActivity(), buy_vin_card);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so onTick and onFinish no longer update the button after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        isInCouting = false;
    }






    void getValue() {
        // Appending "" turns each Editable into a String. verify() and the tasks read these
        // fields, so this must run before them.
        buyVinCard = buy_vin_card.getText() + "";
        phoneNumber = et_mobile_number.getText() + "";
        identifyingCode = et_identifying_code.getText() + "";
    }

    boolean verify() {
        // The checks run in order: VIN format, match with the stored VIN, phone, then code. The
        // first failure returns false.
        if (!Validation.verifyVin(getActivity(), buyVinCard)) {
            return false;
        }
        String vin = ((BaseActivity) getActivity()).getCarInfoEntity().getVin();
        // The entered VIN must equal the activity's car-info VIN only when that VIN is non-null. A
        // null VIN skips this check.
        if (vin!=null&& !buyVinCard.equals(vin)) {
            ToastUtil.show(getActivity(), getString(R.string.wrong_vin_code));
            return false;
        }
        if (!Validation.verifyPhone(getActivity(), phoneNumber)) {
            return false;
        }
        if (!Validation.verifyIdentifyingCode(getActivity(), identifyingCode)) {
            return false;
        }
        return true;
    }

    private void initView() {
        titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();
        buy_vin_card = (EditTextToUpperCase) mainView.findViewById(R.id.buy_vin_card);
        get_identifying_code = (Button) mainView.findViewById(R.id.get_identifying_code);
        et_mobile_number = (ClearEditText) mainView.findViewById(R.id.et_mobile_number);
        // Caps mobile input at the same length the watcher requires before it turns on the
        // get-code button.
        et_mobile_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UrlUtil.PHONE_MAX_LENGTH)});
        et_identifying_code = (ClearEditText) mainView.findViewById(R.id.et_identifying_code);
        buy_vin_card.setFocusable(true);
        popSoftKeyBoard(getActivity(), buy_vin_card);
        titleWidget.setRightText(R.string.next);
        ok = (Button) mainView.findViewById(R.id.ok);
    }

    /** 重写返回按钮
     * */
    View.OnClickListener onLeftClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 关闭软件盘
            Log.d("", "返回");
            // Hides the keyboard for all three fields before the activity finishes.
            hideSoftKey();
            getActivity().finish();
        }
    };

    /**
     * 重写下一步按钮
     */
    View.OnClickListener onOkClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getValue();
            if (verify()) {
                // Sends the phone number, the literal "1" and the code as strings on the shared
                // thread pool. The keyboard is hidden after the task is queued.
                new VerificationCheckAsyncTask(PinSetUserInfoSetFragment.this).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[]{phoneNumber, 1 + "",
                                identifyingCode});
                hideSoftKey();
            }
        }
    };
    /**
     * 获取验证码按钮
     */
    View.OnClickListener getIdentifyingCodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getValue();
            // A code is requested only when Validation accepts the phone number.
            if (Validation.verifyPhone(getActivity(), phoneNumber))
                getIdentifyingCode(v);

        }
    };

    /**
     * 获取验证码
     */
    public void getIdentifyingCode(View v) {
        // 发送短信验证码
        Log.d("", "getIdentifyingCode()");
        // Sends the phone number and the literal "1", the same pair the OK listener sends ahead of
        // the code.
        new VerificationAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[]{phoneNumber, 1 + ""});

    }


    @Override
    public void afterBLExecuted(int rId, Bundle bundle) {
        switch (rId) {
            case 0:
                // 100000 ms in total with 1000 ms ticks, so the label counts down the remaining
                // seconds. For example, 42500 ms left shows 42500 / 1000 = 42.
                mCountDownTimer = new CountDownTimer(100000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        get_identifying_code
                                .setText(getString(
                                        R.string.reciprocal,
                                        millisUntilFinished / 1000 + ""));
                        get_identifying_code.setClickable(false);
                        get_identifying_code.setEnabled(false);
                        // Set on every tick, so the mobile watcher will not turn the button back
                        // on while this is true.
                        isInCouting = true;
                    }

                    @Override
                    public void onFinish() {
                        get_identifying_code
                                .setText(getString(R.string.again_get_identifying_code));
                        get_identifying_code.setClickable(true);
                        get_identifying_code.setEnabled(true);
                        isInCouting = false;
                    }
                }.start();
                break;
            case 1://验证通过
                Log.d("", "验证通过");
                // Stops the countdown before the pin-code step starts.
                cancel();

                new SetPinCodeVerifyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{buyVinCard});

                break;
            case 2:
                // 跳转至激活码设置页面
                Bundle bundle1 = new Bundle();
                // PinSetFragment gets the phone number under the key "phoneNumber" and is placed
                // into R.id.fl_content.
                bundle1.putString("phoneNumber", phoneNumber);
                gotoNext(getActivity(), R.id.fl_content, PinSetFragment.class.getName(),
                        bundle1);
                hideSoftKeyBoard(getActivity(), buy_vin_card);
                hideSoftKeyBoard(getActivity(), et_mobile_number);
                hideSoftKeyBoard(getActivity(), et_identifying_code);
                break;
            case 3:// 验证不通过
                Log.d("", "验证不通过");
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * 停止倒计时
     */
    public void cancel() {
        // Resets the button to its "get again" text only when a timer exists. Nulling the field
        // makes later calls skip that reset.
        isInCouting = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            get_identifying_code.setText(getString(R.string.again_get_identifying_code));
            get_identifying_code.setClickable(true);
            get_identifying_code.setEnabled(true);
            isInCouting = false;
        }
    }

    /**
     * Null until result id 0 creates it. Only cancel() sets it back to null.
     */
    CountDownTimer mCountDownTimer;
}
