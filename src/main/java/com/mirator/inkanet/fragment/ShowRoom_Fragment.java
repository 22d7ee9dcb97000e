/*
 * Shows a showroom screen whose background bitmap comes from the ReadBitmapUtil singleton, keyed
 * by a drawable resource id. Tapping the showroom area opens ShowRoomActivity, and the test-drive
 * button opens a coming-soon dialog. onDestroy asks the same singleton to remove the bitmap under
 * that same resource id.
 */
package com.mirator.inkanet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.showroom.ShowRoomActivity;

public class ShowRoom_Fragment extends BaseFragment {

    private ImageView img_showroom_bg;
    private View ll_showroom;
    private Button toShowRoom;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View ll_main = inflater.inflate(R.layout.fragment_show_room, container, false);
        toShowRoom = (Button) ll_main.findViewById(R.id.btn_test_drive);
        ll_showroom = ll_main.findViewById(R.id.ll_showroom);
        img_showroom_bg = (ImageView) ll_main.findViewById(R.id.img_showroom_bg);
        toShowRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });
        ll_showroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ShowRoomActivity.class));
            }
        });
        // The bitmap is read by resource id through the singleton, and onDestroy releases it using
        // the same id R.drawable.showroom_bg.
        img_showroom_bg.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).readBitMap(R.drawable.showroom_bg));
        return ll_main;
    }

    private void call() {
        // Declared final so both listeners can reference it. Either button only dismisses the
        // dialog.
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setTitleText(getString(R.string.coming_soon));
        dialog.setOkText(getResources().getString(R.string.ok));
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal uses the same id as the read in onCreateView, so the two stay paired.
        ReadBitmapUtil.getInstance(getActivity()).remove(R.drawable.showroom_bg);
    }
}
