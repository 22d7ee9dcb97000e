/*
 * Uploads the given file contents as a resource whose type is the constructor's int TAG, and on
 * success shows the image in MyCarInfoActivity. The server's resource id links the steps: the
 * passed bitmap is stored as mycarBitmap, then cached under that id, and then setCarBitmap and
 * updateCarInfo receive the id. Server error codes go to CancelUtil.result. A null request or an
 * AdapterException shows the network-error toast.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.graphics.Bitmap;

import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadReq;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.util.Collection;

/**
 * 上传mycar照片
 */
public class PhotoResourceUpLoadAsyncTask extends BaseAsyncTask {

	private MPResourceUploadReq req;
	private MPResourceUploadResp resp;
	private OTARequest otaRequest;
	private Collection<FileContent> collection;
	private Bitmap bitmap;
	/**
	 * This value is sent as the upload request's type.
	 */
	private int TAG;

	public PhotoResourceUpLoadAsyncTask(Activity activity, Collection<FileContent> collection, Bitmap bitmap, int TAG) {
		this.activity = activity;
		this.collection = collection;
		this.bitmap = bitmap;
		this.TAG = TAG;
	}

	protected String doInBackground(String... params) {
		req = new MPResourceUploadReq();
		req.setType(TAG);
		req.setFileContents(collection);
		otaRequest = http.request(req, "5D2");
		super.doInBackground(params);
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// 网络问题
			ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
		} else {
			try {
				if (otaRequest != null) {
					// 判断是否成功
					if (otaRequest.getDispatcherBody().getResult() == 0) {
						
						// The activity must be a MyCarInfoActivity, or the casts below throw
						// ClassCastException. The cached bitmap is the one passed to the
						// constructor, not anything decoded from the response.
						resp = (MPResourceUploadResp) http.response(otaRequest).decode(MPResourceUploadResp.class);
						ToastUtil.show(activity,
								activity.getString(R.string.update_finish));
						
						((MyCarInfoActivity)activity).mycarBitmap = bitmap;
						String resId = resp.getResourceId() ; 
						((MyCarInfoActivity)activity).getBitmapCacheManager().addBitmap(resId, bitmap);
						
						((MyCarInfoActivity)activity).setCarBitmap(resId);
						((MyCarInfoActivity)activity).updateCarInfo(resId) ;
					} else {
						// 出现错误
						CancelUtil.result(activity, otaRequest);

					}
				} else {
					// 网络异常
					ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
				}
			} catch (AdapterException e) {
				// 网络异常
				ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
			}
		}
	}
}
