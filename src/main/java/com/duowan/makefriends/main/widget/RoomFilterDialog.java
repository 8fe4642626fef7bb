/*
 * Dialog fragment that hosts a RoomFilterView, dismisses itself when the view cancels or confirms,
 * and passes confirmed choices to the listener given through setRoomFilterListener. The view's
 * show call waits for its first global layout, when it has been measured. Touches that reach the
 * filter view are consumed, and touches elsewhere on the root dismiss the dialog, so tapping
 * outside the panel closes it.
 */
package com.duowan.makefriends.main.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

import java.util.List;

import nativemap.java.Types;

public class RoomFilterDialog extends SafeDialogFragment {

    /**
     * Optional; when it is null, a confirm still dismisses the dialog but reports nothing.
     */
    private RoomFilterView.OnRoomFilterListener roomFilterListener;

    public static RoomFilterDialog newInstance() {
        RoomFilterDialog dialog = new RoomFilterDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.topic_create_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.dialog_room_filter, container);
        final RoomFilterView roomFilterView = (RoomFilterView) root.findViewById(R.id.room_filter);
        roomFilterView.setRoomFilterListener(new RoomFilterView.OnRoomFilterListener() {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onConfirm(Types.TRoomOrderType orderType, int province, int city, List<Types.SRoomLabel> interestLabels) {
                dismiss();
                if (roomFilterListener != null) {
                    roomFilterListener.onConfirm(orderType, province, city, interestLabels);
                }
            }
        });
        roomFilterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so show runs only once and not on later layout passes.
                roomFilterView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                roomFilterView.show();
            }
        });
        roomFilterView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming the event here keeps touches on the panel from reaching the root's
                // dismissing listener.
                return true;
            }
        });

        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch event reaching the root, starting with the first down, closes the
                // dialog.
                dismiss();
                return true;
            }
        });

        return root;
    }

    public void setRoomFilterListener(RoomFilterView.OnRoomFilterListener roomFilterListener) {
        this.roomFilterListener = roomFilterListener;
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed fragment tag.
        show(fragmentManager, "roomFilterDialog");
    }
}
