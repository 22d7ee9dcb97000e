/*
 * Shows the details of one car and lets the user replace its photo. onCreate wires the rows and
 * starts CarInfoAsyncTask, and the public setters fill the rows and the photo from outside this
 * class. The photo flow runs change_pic, then ChangePicDialog, then the gallery or the camera. A
 * camera shot goes on to a crop request, and both paths end in onActivityResult, readData and
 * upLoad. upLoad compresses the image, splits it into 20 chunks and hands them to
 * PhotoResourceUpLoadAsyncTask. A shared "isUpdate" preference flag makes the screen reload the
 * car info when it comes back into view.
 */
package com.mirator.inkanet.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.CarInfoAsyncTask;
import com.mirator.inkanet.asynctask.PhotoResourceUpLoadAsyncTask;
import com.mirator.inkanet.custom.RoundImageView;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.ChangePicDialog;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * 车辆信息界面
 *
 */

public class MyCarInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Title bar whose left button finishes this activity.
	 */
	private TitleWidget titleWidget;

	/**
	 * Car photo. Tapping it opens showBigPhoto2, which scales the bitmap currently held here.
	 */
	public RoundImageView iv_car;
	/**
	 * 设置车辆昵称
	 */
	private SwitchWidget nicknameWidget;
	/**
	 * 车辆品牌
	 */
	private SwitchWidget brandWidget;
	/**
	 * 车辆年份
	 */
	private SwitchWidget modelyearWidget;
	/**
	 * 车辆车系+车型
	 */
	private SwitchWidget modelnameWidget;
	/**
	 * 车辆vin码
	 */
	private SwitchWidget vinWidget;
	/**
	 * SIM number row; setCarSimNo fills it with only the last 10 characters.
	 */
	private SwitchWidget carSimNoWidget;
	/**
	 * 车辆牌照号码
	 */
	public SwitchWidget numberWidget;
	/**
	 * Row that opens the photo-source dialog; initViews leaves it disabled.
	 */
	public LinearLayout change_pic;

	/**
	 * Side length in pixels asked of the crop. Both intents also ask for a 1:1 aspect, so the
	 * output is 300x300.
	 */
	private static final int ICON_SIZE = 300;
	/**
	 * Request code used by both the gallery pick and the crop, so both results go through
	 * readData.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Request code for a camera capture; its result starts a crop of mCurrentPhotoFile.
	 */
	private static final int CAMERA_WITH_DATA = 3023;

	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	/**
	 * Set before the camera starts and read back in onActivityResult. It is a field so the path
	 * lasts until the result arrives.
	 */
	private File mCurrentPhotoFile;
	/**
	 * Created on first use and reused on later taps.
	 */
	private ChangePicDialog dialog;

	/**
	 * Bitmap from the last pick or crop; initViews shows it if it is already set.
	 */
	private Bitmap photo;

	private Bundle bundle;
	private String path;
	private SharedPreferencesUtil sp;
	private InkanetApplication ia;
	private AlertDialog bigPhotoDialog;
	public Bitmap mycarBitmap;

	/**
	 * The info task runs on the thread pool executor, so it does not queue behind other AsyncTasks
	 * on the serial default executor.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_info);

		sp = new SharedPreferencesUtil(this);
		ia = (InkanetApplication) getApplication();
		initViews();
		new CarInfoAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when another screen has set "isUpdate", then clears the flag. Android calls
		// onResume after onRestart, and whichever of the two runs first clears the flag, so one
		// return to the screen triggers one reload.
		if (sp.getBooleanValue("isUpdate")) {
			new CarInfoAsyncTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
			sp.putValue("isUpdate", false);
		}
	}

	@Override
    protected void onRestart() {
        super.onRestart();
        if (sp.getBooleanValue("isUpdate")) {
            new CarInfoAsyncTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
            sp.putValue("isUpdate", false);
        }
    }

    private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.profile_mycar_info);
		iv_car = (RoundImageView) findViewById(R.id.iv_car);
		change_pic = (LinearLayout) findViewById(R.id.change_pic);
		nicknameWidget = (SwitchWidget) findViewById(R.id.mycar_info_nickname);
		brandWidget = (SwitchWidget) findViewById(R.id.mycar_info_brand);
		modelyearWidget = (SwitchWidget)findViewById(R.id.mycar_info_modelyear);
		modelnameWidget = (SwitchWidget)findViewById(R.id.mycar_info_modelname);
		vinWidget = (SwitchWidget)findViewById(R.id.mycar_info_vin);
		carSimNoWidget = (SwitchWidget) findViewById(R.id.mycar_vehicle_no);
		numberWidget = (SwitchWidget) findViewById(R.id.mycar_info_number);
        // On first creation photo is still null, so the layout's default image stays.
        if(photo != null){
            iv_car.setImageBitmap(photo);
        }
		nicknameWidget.setOnClickListener(this);
		modelnameWidget.setOnClickListener(this);
		numberWidget.setOnClickListener(this);
		iv_car.setOnClickListener(this);
		change_pic.setOnClickListener(this);
        // Both rows start disabled, so their clicks do nothing until something enables them.
        change_pic.setEnabled(false);
        numberWidget.setEnabled(false);
		titleWidget.setOnLeftClickListner(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_car:
			showBigPhoto2();
			break;
		case R.id.change_pic:
			changePic();
			break;
		case R.id.mycar_info_nickname:
			// Empty text blocks the navigation. A null value does not, because "".equals(null) is
			// false.
			if (!"".equals(nicknameWidget.getContent2Text())) {
				gotoChangNickName();
			}
			break;
		case R.id.mycar_info_modelname:
			if (!"".equals(modelnameWidget.getContent2Text())) {
				gotoChangeCarModel();
			}
			break;
		case R.id.mycar_info_number:
				// Unlike the rows above, this one has no text check.
				gotoChangCarNumber();
			break;
		default:
			break;
		}
	}

	private void changePic() {
		if (dialog == null) {
			dialog = new ChangePicDialog(this);
		}
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
		
		// The attributes are changed after show() so they apply to the visible window: it sits at
		// the bottom at full width.
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(lp);  

		dialog.setCancelListener(cancelListener);
		try {
			dialog.setChooseListener(chooseListener);
			dialog.setTakePhotoListener(takePhotoListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private OnClickListener cancelListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (dialog != null) {
				dialog.dismiss();
			}

		}
	};
	private OnClickListener chooseListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			doPickPhotoFromGallery();

		}
	};
	private OnClickListener takePhotoListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			doTakePhoto();

		}
	};

	/**
	 * The crop request reuses PHOTO_PICKED_WITH_DATA, so the cropped camera image reaches readData
	 * just like a gallery pick. Any exception only logs and shows a toast.
	 */
	protected void doCropPhoto(File f) {
		try {
			// 启动MediaScanner以进行扫描
			final Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			sendBroadcast(intentScan);
			// 剪裁图片的Intent
			final Intent intent = getCropImageIntent(Uri.fromFile(f));
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (Exception e) {
			Log.e("Devdiv", "Cannot crop image");
			Toast.makeText(this, "not find photo ", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * "return-data" true asks the crop screen to return the bitmap in the "data" extra, which
	 * readData reads first.
	 */
	public static Intent getCropImageIntent(Uri photoUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/**");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ICON_SIZE);
		intent.putExtra("outputY", ICON_SIZE);
		intent.putExtra("return-data", true);
		return intent;
	}

	protected void doPickPhotoFromGallery() {
		try {
			final Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "not find photo", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Gallery pick with the same crop extras. If no "data" bitmap comes back, readData falls back
	 * to the returned URI.
	 */
	public static Intent getPhotoPickIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/**");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ICON_SIZE);
		intent.putExtra("outputY", ICON_SIZE);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * The file name follows the "'IMG'_yyyyMMdd_HHmmss" pattern plus ".jpg", so it is "IMG_", then
	 * the date and time, then the extension.
	 */
	protected void doTakePhoto() {
		try {
			PHOTO_DIR.mkdirs();

			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());

			final Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {

			Toast.makeText(this, "not find photo", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored. mCurrentPhotoFile keeps its last value.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA:
			readData(data);
			break;
		case CAMERA_WITH_DATA:
			doCropPhoto(mCurrentPhotoFile);
			break;
		}
	}

	private void readData(Intent data) {
		// The inline bitmap is tried first, and the content URI is used only when it is absent. If
		// both fail, a failure toast is shown instead of an upload.
		photo = data.getParcelableExtra("data");

		if (photo == null) {
			Uri imgUri = data.getData();
			if (imgUri != null) {
				try {
					photo = MediaStore.Images.Media.getBitmap(
							getContentResolver(), imgUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (photo != null) {
			upLoad(photo);
		} else {
			ToastUtil.show(this, getString(R.string.update_failed));
		}

	}

	private void upLoad(Bitmap bitmap) {
		int x = bitmap.getWidth();
		int y = bitmap.getHeight();
		// Full-size copy of the bitmap; all later compression works on this copy.
		Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, x, y);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 100 && options >= 1) {
			// 重置baos即让下一次的写入覆盖之前的内容
			baos.reset();
			// 这里压缩options%，把压缩后的数据存放到baos中
			bitmap1.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 每次都减少5
			options -= 5;
		}
		Bitmap bitmap2 = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
				baos.toByteArray().length);

		// Splits the JPEG into 20 chunks: 19 of n/20 bytes (integer division) and a last chunk
		// with the remainder. For n = 1003 that is 19 chunks of 50 bytes, covering 950 bytes, plus
		// a final chunk of 53. A new array is allocated after each add so every chunk gets its own
		// buffer.
		byte[] bb = new byte[baos.toByteArray().length / 20];
		Collection<FileContent> fc = new ArrayList<FileContent>();
		for (int i = 0; i < 19; i++) {
			FileContent fileC = new FileContent();
			System.arraycopy(baos.toByteArray(), bb.length * i, bb, 0, bb.length);
			fileC.setFileContent(bb);
			bb = new byte[baos.toByteArray().length / 20];
			fc.add(fileC);
		}
		FileContent fileC = new FileContent();
		byte[] bb2 = new byte[baos.toByteArray().length - bb.length * 19];
		System.arraycopy(baos.toByteArray(), bb.length * 19, bb2, 0, bb2.length);
		fileC.setFileContent(bb2);
		fc.add(fileC);

		// The bitmap decoded back from the compressed bytes goes along with the chunks, so it
		// shows exactly what was uploaded.
		PhotoResourceUpLoadAsyncTask upLoadAsyncTask = new PhotoResourceUpLoadAsyncTask(this, fc, bitmap2,2);
		upLoadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "2");
		
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	public void showBigPhoto2() {
		
		bigPhotoDialog = new AlertDialog.Builder(this).create();
		View imgEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_entry, null);
		ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_Image);
		
		try {
			// With no photo resource id the method returns before show(), so nothing appears.
			String key = getCarInfoEntity().getCarPhotoResId();
			if(key == null){
				return;
			}
			Bitmap bitmap = iv_car.getImageBitmap();
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			
			// Scales to the screen width and keeps the aspect ratio. On a 1080-pixel-wide screen a
			// 300x300 bitmap gives d = 3.6 and a height of (int)(1080 - 0.5) = 1079. If scaling
			// throws, the exception is printed and the dialog still opens without an image.
			float d = ((float) metric.widthPixels / (float) bitmap.getWidth());
			
			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, metric.widthPixels, (int)( (float) bitmap.getHeight() * d -0.5), false);
			img.setImageBitmap(bitmap2);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bigPhotoDialog.setCanceledOnTouchOutside(true);
		bigPhotoDialog.setView(imgEntryView, 0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = bigPhotoDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		bigPhotoDialog.getWindow().setAttributes(lp);
		bigPhotoDialog.show();
		imgEntryView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bigPhotoDialog.dismiss();
			}
		});
	}

	public void setCarNickName(String nickName) {
		// Only the length check uses the trimmed text; the cut is made on the original. A
		// 20-character name becomes its first 15 characters plus "...".
		if(nickName.trim().length() <= 15){
			nicknameWidget.setContent2Text(nickName);
		}else{
			String nickNames = nickName.substring(0, 15);
			nicknameWidget.setContent2Text(nickNames+"...");
		}
	}

	public void setCarBrand(String carBrand) {
		brandWidget.setContent2Text(carBrand);
	}

	public void setCarModelYear(String carModelYear) {
		modelyearWidget.setContent2Text(carModelYear);
	}

	public void setCarModelName(String carModelName) {
		modelnameWidget.setContent2Text(carModelName);
	}
	/**
	 * Unmasked VIN, passed on to the model-change screen.
	 */
	private String realVin = "";
	/**
	 * For more than 6 characters, keeps the first 3 and last 3 and masks the rest. A 17-character
	 * VIN shows 3 characters, 11 asterisks, then 3 characters; a VIN of 6 or fewer is shown as is.
	 */
	public void setVin(String vin) {
		
		realVin = vin;
		char[] ch = vin.toCharArray();
		if(ch.length>6){
			for(int i = 0; i < ch.length; i++){
				if((i > 2) && (i <ch.length - 3)){
					ch[i] = '*';
				}
			}
		}
		String newVin = "";
		for(int i = 0; i < ch.length; i++){
			newVin = newVin+ch[i];
		}
		vinWidget.setContent2Text(newVin);
	}

	public void setCarSimNo(String no) {
		// Expects at least 10 characters; a shorter value makes substring throw. A 13-character
		// value shows the characters from index 3 on.
		String b = no.substring(no.length() - 10, no.length());
		carSimNoWidget.setContent2Text(b);
	}

	public void setLicenceNumber(String licenceNumber) {
		// A null number leaves the row unchanged; otherwise it is cut at 15 characters like the
		// nickname.
		if(null != licenceNumber){
			if(licenceNumber.trim().length() <= 15){
				numberWidget.setContent2Text(licenceNumber);
			}else{
				String licenceNumbers  = licenceNumber.substring(0, 15);
				numberWidget.setContent2Text(licenceNumbers +"...");
			}
		}
	}

	/**
	 * Sets the view only for a non-empty key, but always asks the cache again and returns that
	 * result, including for a null or empty key.
	 */
	public Bitmap setCarBitmap(String key) {
		if(null != key&&!"".equals(key)){
			iv_car.setImageBitmap(getBitmapCacheManager().getBitmap(key, iv_car.getBitmapCallback()));
		}
		Bitmap bt = getBitmapCacheManager().getBitmap(key, iv_car.getBitmapCallback());
		return bt;
	}
	private void gotoChangeCarModel(){
		Intent intent = new Intent(this, ChangeCarModleActivity.class);
		intent.putExtra("vin",realVin);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * The extra comes from the stored "CAR_NAME" preference, not from the text in the row.
	 */
	private void gotoChangNickName() {
		bundle = new Bundle();
		if (null == nicknameWidget.getContent2Text()) {
			nicknameWidget.setContent2Text("");
		}
		String carName = sp.getStringValue("CAR_NAME");
		bundle.putString("CAR_NICK_NAME",carName);
		Intent intent = new Intent(this, SetCarInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * Same as the nickname path, using the stored "CAR_NUM" preference.
	 */
	private void gotoChangCarNumber() {
		bundle = new Bundle();
		if (null == numberWidget.getContent2Text()) {
			numberWidget.setContent2Text("");
		}
		String carNum = sp.getStringValue("CAR_NUM");
		bundle.putString("CAR_NUM",carNum);
		Intent intent = new Intent(this, SetCarInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * 更新车辆图片
	 * @param resId
	 */
	public void updateCarInfo(String resId) {
		// Records the new photo id on the current car and on the first car in the user's list with
		// the same VIN; the break stops after that first match.
		getCarInfoEntity().setCarPhotoResId(resId);
		for (int i = 0; i < getUserInfoEntity().getList().size(); i++) {
			if ((getCarInfoEntity().getVin()).
					equals(getUserInfoEntity().getList().get(i).getVin()) ){
				getUserInfoEntity().getList().get(i).setVehiclePhoto(resId);
				break;
			}
		}
		
	}
	/**
	 * Clears the view back to the default car drawable before tagging it with the key and asking
	 * the cache for the new bitmap.
	 */
	public void addBitMap(String resId) {
		String key = resId;
		iv_car.setImageBitmap(null);
		iv_car.setImageResource(R.drawable.car);
		iv_car.setUUID(key);
		iv_car.setImageBitmap(getBitmapCacheManager().getBitmap(key, iv_car.getBitmapCallback()));
	}
}
