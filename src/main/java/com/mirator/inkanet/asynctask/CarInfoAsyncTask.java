/*
 * Fetches vehicle details for the car-info screen. doInBackground sends a request with no body and
 * code "508" through the inherited http helper, and onPostExecute checks the dispatcher result
 * code on the UI thread. On code 0 the reply is decoded into MPVehicleInfoResp, copied field by
 * field into a CarInfoEntity, partly saved to shared preferences, and handed to setWidgetValues,
 * which writes it into a MyCarInfoActivity. Other codes show a toast with the server message or
 * are passed to CancelUtil. The otaRequest field carries the reply from the background thread to
 * onPostExecute.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

public class CarInfoAsyncTask extends BaseAsyncTask {

    private String Tag = "car";
    /**
     * Written in doInBackground and read in onPostExecute; null means no reply was obtained.
     */
    private OTARequest otaRequest;

    /**
     * Created empty in the constructor so fields missing from the response keep their default
     * values.
     */
    private CarInfoEntity carInfo;

    private MPVehicleInfoResp resp;

    private String vin;

    /**
     * The activity goes into the inherited field; onPostExecute and setWidgetValues cast it to
     * MyCarInfoActivity, so any other activity type fails at the cast.
     */
    public CarInfoAsyncTask(Activity activity) {
        super();
        this.activity = activity;
        carInfo = new CarInfoEntity();
    }

    @Override
    protected String doInBackground(String... args) {
        // The reply, or null on failure, is kept for onPostExecute.
        otaRequest = http.request(null, "508");
        super.doInBackground(args);
        return null;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground here always returns null, so request failure is detected below through a
        // null otaRequest.
        if (result != null) {
            ToastUtil.show(activity, activity.getString(R.string.network_exception));
        } else {
            try {
                if (otaRequest != null) {
                    // Result 0 is the only path that decodes the body; decode can throw
                    // AdapterException, which is caught below and reported as a network error.
                    if (otaRequest.getDispatcherBody().getResult() == 0) {
                        resp = (MPVehicleInfoResp) http
                                .response(otaRequest).decode(
                                        MPVehicleInfoResp.class);
                        // The dispatcher uid, when present, is shown as the car's SIM number.
                        if (otaRequest.getDispatcherBody().getUid() != null) {
                            ((MyCarInfoActivity) activity)
                                    .setCarSimNo(otaRequest.getDispatcherBody()
                                            .getUid());
                        }
                        // Each nullable field is copied only when present, so a missing value
                        // leaves the entity's default in place.
                        if (resp.getBrand() != null) {
                            carInfo.setCarBrand(new String(resp.getBrand()));
                        }
                        if (resp.getLicenceNumber() != null) {
                            carInfo.setLicenceNumber(new String(resp
                                    .getLicenceNumber()));
                        }
                        if (resp.getModelName() != null) {
                            carInfo.setCarModelName(new String(resp
                                    .getModelName()));
                        }
                        carInfo.setCarModelYear(resp.getModelYear());
                        // The VIN does not come from the response: it is read from preferences
                        // under a key built from the stored uid, e.g. uid "u1" gives key "u1_vin".
                        vin = http.sp.getStringValue(http.sp.getStringValue("uid") + "_" + "vin");
                        carInfo.setVin(vin);
                        if (resp.getVehiclePhoto() != null) {
                            carInfo.setCarPhotoResId(resp.getVehiclePhoto());
                        }
                        if (resp.getVehicleName() != null) {
                            carInfo.setCarNickName(new String(resp
                                    .getVehicleName()));
                        }
                        // Persisted under CAR_NAME and CAR_NUM; null is stored when the response
                        // lacked the name or licence number.
                        http.sp.putValue("CAR_NAME", carInfo.getCarNickName());
                        http.sp.putValue("CAR_NUM", carInfo.getLicenceNumber());

                        setWidgetValues(carInfo);
                    } else if( otaRequest.getDispatcherBody().getResult() == 15101 ) {
                        if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                            String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
                            Toast.makeText(activity, error + "(" + otaRequest.getDispatcherBody().getResult() + ")", Toast.LENGTH_SHORT).show();
                        }
                    } else if( otaRequest.getDispatcherBody().getResult() == 15102 ) {
                        if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                            String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
                            Toast.makeText(activity, error + "(" + otaRequest.getDispatcherBody().getResult() + ")", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        /** other result codes are handled by CancelUtil **/
                        CancelUtil.result(activity, otaRequest);
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
                }
            } catch (AdapterException e) {
                // Decoding failures are reported the same way as a missing reply.
                Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the entity into the activity's widgets and into the activity's own CarInfoEntity,
     * then picks the car picture.
     */
    private void setWidgetValues(CarInfoEntity carInfo) {
        // A null argument is replaced by an empty entity so the setters below still run.
        if (carInfo == null) {
            carInfo = new CarInfoEntity();
        }
        ((MyCarInfoActivity) activity).change_pic.setEnabled(true);
        ((MyCarInfoActivity) activity).numberWidget.setEnabled(true);

        ((MyCarInfoActivity) activity).setCarNickName(carInfo.getCarNickName());
        ((MyCarInfoActivity) activity).getCarInfoEntity().setCarNickName(carInfo.getCarNickName());
        ((MyCarInfoActivity) activity).getUserInfoEntity().updateVinList(((MyCarInfoActivity) activity).getCarInfoEntity().getVin(), carInfo.getCarNickName());
        ((MyCarInfoActivity) activity).setCarBrand(carInfo.getCarBrand());
        ((MyCarInfoActivity) activity).setLicenceNumber(carInfo.getLicenceNumber());
        ((MyCarInfoActivity) activity).setCarModelName(carInfo.getCarModelName());
        ((MyCarInfoActivity) activity).getCarInfoEntity().setCarModelName(carInfo.getCarModelName());
        ((MyCarInfoActivity) activity).setCarModelYear(carInfo.getCarModelYear());
        ((MyCarInfoActivity) activity).setVin(carInfo.getVin());
        // A non-empty photo id replaces the stored one only when the two differ, and the bitmap is
        // loaded in either case. Without an id, a bundled default picture is chosen by whether the
        // model name contains "MG5", then "MG6", with the third drawable as the fallback.
        if (carInfo.getCarPhotoResId() != null && !"".equals(carInfo.getCarPhotoResId())) {
            String resourceID = carInfo.getCarPhotoResId();
            // The stored id comes from the login info's car entity, not from the activity's own
            // entity.
            String getPhotoResIDStored = ((MyCarInfoActivity) activity).getLoginInfoEntity().getCarInfoEntity().getCarPhotoResId();
            if (!resourceID.equals(getPhotoResIDStored)) {
                /*The photo id differs from the stored one, so the stored car info is updated*/
                ((MyCarInfoActivity) activity).updateCarInfo(resourceID);
            }

                ((MyCarInfoActivity) activity).addBitMap(resourceID);



        } else {
            // no photo id: show the default picture for the model
            if(carInfo.getCarModelName().contains("MG5")) {
                ((MyCarInfoActivity) activity).iv_car.setImageResource(R.drawable.default_car_photo_mg5);
            } else if(carInfo.getCarModelName().contains("MG6")){
                ((MyCarInfoActivity) activity).iv_car.setImageResource(R.drawable.default_car_photo_mg6);
            } else
                ((MyCarInfoActivity) activity).iv_car.setImageResource(R.drawable.default_car_photo_mg_gs);
        }
    }
}
