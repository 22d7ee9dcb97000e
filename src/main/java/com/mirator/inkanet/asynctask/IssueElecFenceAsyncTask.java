/*
 * Sends an electronic-fence operation, opId, with a fence and a charged flag, then updates the map
 * activity's fence state to match the operation. With the fragment constructor a success also
 * moves between map fragments; with the activity constructor only the activity's fields change.
 * handleResult casts activity to MapHomeActivity for operations 1, 2 and 4, so the task must run
 * inside that activity. Nonzero results are passed to CancelUtil.result.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.fragment.MapFenceSetFragment;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

/**
 * <p>
 * 描述：地理位置，发行电子围栏
 */
public class IssueElecFenceAsyncTask extends BaseAsyncTask {
    private int opId;
    private MP_ElecFenceOperReq req;
    private OTARequest otaRequest;
    private MP_ElecFenceOperResp resp;
    private ElecFence elecFence;
    private boolean isCharged;
    private MapBaseFragment fragment;

    public IssueElecFenceAsyncTask(MapBaseFragment fragment, int opId, ElecFence elecFence, boolean isCharged) {
        this.fragment = fragment;
        this.activity = fragment.mActivity;
        this.opId = opId;
        this.elecFence = elecFence;
        this.isCharged = isCharged;
    }

    public IssueElecFenceAsyncTask(Activity activity, int opId, ElecFence elecFence, boolean isCharged) {
        this.activity = activity;
        this.opId = opId;
        this.elecFence = elecFence;
        this.isCharged = isCharged;
    }

    @Override
    protected String doInBackground(String... paras) {
        req = new MP_ElecFenceOperReq();
        req.setElecFence(elecFence);
        // The region setting id is sent only when both the fence and its id are non-null.
        if (null != elecFence && null != elecFence.getFenceId()) {
            req.setRegionSettingId(elecFence.getFenceId());
        }
        req.setIsChaged(isCharged);
        req.setOperation(opId);
        // A thrown exception is only printed, so otaRequest stays null and onPostExecute shows the
        // network-exception toast.
        try {
            otaRequest = http.request(req, "5B6");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.doInBackground(paras);
        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);
        if (otaRequest != null) {
            handleResult();
        } else {
            Toast.makeText(activity, R.string.network_exception,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void handleResult() {
        int respId = otaRequest.getDispatcherBody().getResult();
        // The response is decoded before respId is checked, so decoding happens for error codes
        // too.
        resp = (MP_ElecFenceOperResp) http.response(otaRequest).decode(MP_ElecFenceOperResp.class);
        if (respId == 0) {
            switch (opId) {
                // Operation 1 checks the fence it submitted: an off switch counts as closing and
                // clears the activity's fence, and otherwise the fence the server returned is
                // stored. The fragment then leaves the fence-set view for home with the argument
                // false.
                case 1:
                    if (elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.off) {
                        ToastUtil.show(activity, R.string.fence_close_success);
                        elecFence = null;
                    } else {
                        ToastUtil.show(activity, R.string.issue_success);
                        elecFence = resp.getElecFence();
                    }
                    ((MapHomeActivity) activity).elecFence = elecFence;
                    if (null != fragment) {
                        fragment.gotoNextWithParam(activity, fragment.mapContentView, fragment.classNameFenceSet, fragment.classNameHome, new Object[]{false});
                    }
                    break;
                // Operation 2 resets all of the activity's fence state, including a radius of 500
                // and an unchecked fence button. A MapFenceSetFragment is also reset before
                // returning home.
                case 2:
                    ToastUtil.show(activity, R.string.fence_close_success);
                    ((MapHomeActivity) activity).elecFence = null;
                    ((MapHomeActivity) activity).fenceLatLng = null;
                    ((MapHomeActivity) activity).fenceIssueTime = "";
                    ((MapHomeActivity) activity).fenceRadius = 500;
                    ((MapHomeActivity) activity).checkFenceBtn(false);
                    if (null != fragment) {
                        if (fragment instanceof MapFenceSetFragment) {
                            ((MapFenceSetFragment) fragment).reSet();
                        }
                        fragment.gotoNext(activity, fragment.mapContentView, fragment.classNameHome);
                    }
                    break;
                // Operation 4 only copies the server's fence, with no toast or navigation; any
                // other opId does nothing on success.
                case 4:
                    elecFence = resp.getElecFence();
                    ((MapHomeActivity) activity).elecFence = elecFence;
                    break;
            }
        } else {
            CancelUtil.result(activity, otaRequest);
        }
    }
}
