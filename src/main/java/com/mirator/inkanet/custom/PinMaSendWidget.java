/*
 * Runs the PIN-confirmed remote-control flow for an activity. showCommandDialog remembers a
 * command; if the current car has a PIN it opens a PinMaDialog, otherwise it opens the PIN setup
 * screen. Confirming checks that the entry is six characters, then sendCommand starts one of two
 * async tasks with the MD5 of the PIN and the command. The fragment-aware task is used when a
 * MyCarFragment was supplied. The command field is shared state: every dismissal path resets it to
 * null, and sendCommand does nothing without it.
 */
package com.mirator.inkanet.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.asynctask.MyCarRemoteControlAsyncTask;
import com.mirator.inkanet.asynctask.RemoteControlAsyncTask;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.util.MD5Util;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class PinMaSendWidget
{
  private Activity activity;

  private  MyCarFragment mFragment;

  private SharedPreferencesUtil sp;

  /**
   * Pending command; set by showCommandDialog and cleared to null whenever the dialog is
   * cancelled, rejected or sent.
   */
  private String command;

  private PinMaDialog dialog;

  public PinMaSendWidget(Activity activity)
  {
    this.activity = activity;
    sp = new SharedPreferencesUtil(activity);
  }
  
  public PinMaSendWidget(Activity activity, MyCarFragment fragment)
  {
    this.activity = activity;
    sp = new SharedPreferencesUtil(activity);
    mFragment = fragment;
  }

  private View.OnClickListener cancelListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      // The activity must be a BaseActivity; a failed cast is caught and printed before dismiss
      // runs, leaving the dialog open.
      try
      {
        ((BaseActivity) activity).hideSoftKeyBoard(activity, dialog.msgTxv);
        dialog.dismiss();
        command = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  };

  private View.OnClickListener checkListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      try
      {
    	  ((BaseActivity) activity).hideSoftKeyBoard(activity, dialog.msgTxv);
        // Validation runs first; a null result from getStandardPinMa makes sendCommand do nothing.
        sendCommand(getStandardPinMa());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  };

  /**
   * 是否未设置PinMa弹出窗口
   */
  private CustomAlertDialog alertDialog;

  private View.OnClickListener alertDialogCancelClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      if (alertDialog != null)
      {
        alertDialog.dismiss();
      }
    }
  };

  private View.OnClickListener alertDialogOkClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      // Opens the PIN setup screen, then closes the prompt if one was built.
      activity.startActivity(new Intent(activity, PinSetActitivty.class));
      if (alertDialog != null)
      {
        alertDialog.dismiss();
      }
    }
  };



  public void showCommandDialog(String command)
    throws IllegalArgumentException,
      NoSuchFieldException,
      IllegalAccessException
  {
    this.command = command;
    if (isSetPin())
    {
      // A new dialog is built on every call, replacing any earlier instance held in dialog.
      dialog = new PinMaDialog(activity);
      dialog.setCancelListener(cancelListener);
      dialog.setCheckListener(checkListener);
      ((BaseActivity)activity).popSoftKeyBoard(activity,dialog.msgTxv);
      dialog.show();
    }
    else
    {
      activity.startActivity(new Intent(activity, PinSetActitivty.class));
    }
  }

  private String getStandardPinMa()
      throws Exception
  {
    String pin;
    if (dialog == null)
    {
      pin = null;
    }
    else
    {
      pin = dialog.getMessage();
      // Example: an empty entry or "12345" shows a toast, closes the dialog and clears command, so
      // the returned null stops sendCommand.
      if ((pin == null) || ("".equals(pin)))
      {
        Toast.makeText(activity, activity.getString(R.string.notify_noemptypin), 300).show();
        dialog.dismiss();
        command = null;
        pin = null;
      }
      else if (pin.length() != 6)
      {
        Toast.makeText(activity, activity.getString(R.string.notify_inputsixpin), 300).show();
        dialog.dismiss();
        command = null;
        pin = null;
      }
    }
    return pin;
  }

  private boolean isSetPin()
  {
    // Indexes the logged-in user's car list by the current car index and returns that entry's PIN
    // flag; a null anywhere in this chain throws out of showCommandDialog.
    return InkanetApplication.instance().getLoginInfoEntity().getUserInfoEntity().getList().get
        (InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity().getCarIndex()).getPin();
  }

  private void sendCommand(String pin)
  {
    // A non-null pin only comes from an existing dialog, so dialog is non-null in the keyboard
    // call below.
    if ((pin != null) && (command != null))
    {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(dialog.msgTxv.getWindowToken(), 0);
      if(mFragment != null)
      {
        // The task receives the hashed PIN first and the raw command second.
        new MyCarRemoteControlAsyncTask(activity, sp, mFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[] { MD5Util.Md5(pin), command });
      }else{
        new RemoteControlAsyncTask(activity, sp).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { MD5Util.Md5(pin), command });
      }

      if (dialog != null)
      {
        dialog.dismiss();
        command = null;
      }
    }
  }

  public void dismiss()
  {
    if (dialog != null)
    {
      dialog.dismiss();
    }
  }
}
