/*
 * Shows a bottom-anchored dialog with a wheel picker for choosing one level from a list of
 * strings. The list and starting position arrive as fragment arguments from newInstance, or later
 * through setItemList and setSelectedPostion, and scrolling the wheel keeps mSelectedPosition
 * current. Tapping OK passes the selected string and its index to the registered
 * OnLevelChooseListener and dismisses; cancel or a touch outside just dismisses.
 */
package com.yy.mobile.ui.playwithmc.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BaseChannelDialogFragment;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelChoosePopupComponent extends BaseChannelDialogFragment implements View.OnClickListener, WheelPicker.OnItemSelectedListener {
    private static final String TAG = "LevelChoosePopupComponent";

    private List<String> mItemList;
    /**
     * Index into mItemList of the current choice; -1 means none, and onCreateView then starts at
     * the middle item.
     */
    private int mSelectedPosition = -1;

    private TextView tv_ok;
    private TextView tv_cancel;
    private WheelPicker wp_level_picker;

    /**
     * Receives the chosen level text and its index when OK is pressed.
     */
    public interface OnLevelChooseListener {
        void selected(String level, int position);
    }

    private OnLevelChooseListener listener = null;


    /*
* set parameter to Opend Dialog
* */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fullscreen no-title theme, after which the window is resized to full width and content
        // height and pinned to the bottom over a background dimmed by half.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        w.setAttributes(lp);
        w.setDimAmount(0.5f);
        w.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the values newInstance stored. An absent array keeps any list already set, and
        // mItemList is never left null, so later size() calls need no null check.
        if (getArguments() != null) {
            String[] arr = getArguments().getStringArray("itemList");
            if (arr != null) {
                // Arrays.asList gives a fixed-size list backed by the argument array.
                mItemList = Arrays.asList(arr);
            }
            mSelectedPosition = getArguments().getInt("position", -1);
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView position " + mSelectedPosition);

        View view = inflater.inflate(R.layout.fragment_play_with_mc_choose_level, container);
        tv_ok = (TextView) view.findViewById(R.id.tv_play_with_mc_choose_level_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_play_with_mc_choose_level_cancel);

        wp_level_picker = (WheelPicker) view.findViewById(R.id.wp_play_with_mc_level_picker);

        // The picker is filled only when there are at least two items. With no position given it
        // starts in the middle: 5 items give index 2, and 4 items also give 2.
        if (mItemList.size() >= 2) {
            wp_level_picker.setData(mItemList);
            wp_level_picker.setVisibleItemCount(mItemList.size());
            if (mSelectedPosition == -1) {
                mSelectedPosition = mItemList.size() / 2;
            }
            wp_level_picker.setSelectedItemPosition(mSelectedPosition);
        }
        wp_level_picker.setIndicator(true);
        wp_level_picker.setIndicatorColor(0xFFEDEDED);
        wp_level_picker.setIndicatorSize(2);
        wp_level_picker.setItemSpace(64);

        wp_level_picker.setOnItemSelectedListener(this);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        return view;
    }


    /*************************************************************
     * new Instance
     *************************************************************/
    public static LevelChoosePopupComponent newInstance(String[] list, int position) {
        // These keys must match the ones read in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("itemList", list);
        args.putInt("position", position);
        LevelChoosePopupComponent fragment = new LevelChoosePopupComponent();
        fragment.setArguments(args);
        return fragment;
    }

    public static LevelChoosePopupComponent newInstance() {
        // Without arguments the dialog starts with an empty list and no selection unless
        // setItemList and setSelectedPostion are called.
        LevelChoosePopupComponent fragment = new LevelChoosePopupComponent();
        return fragment;
    }

    public void show(FragmentManager fragmentManager) {
        // Both show overloads use the same fixed tag.
        super.show(fragmentManager, "playWithMC");
    }

    public int show(FragmentTransaction transaction) {
        return super.show(transaction, "playWithMC");
    }

    /*************************************************************
     * onClick Listener
     *************************************************************/
    public void setOnLevelChooseListener(OnLevelChooseListener l) {
        listener = l;
    }

    public void setItemList(List<String> list) {
        Logger.debug(TAG, "setItemList " + list + " position:" + mSelectedPosition);
        // Copies the list. If the view already exists, the picker is refreshed at once, without
        // the two-item minimum or the middle default of onCreateView. Before that, the copy waits
        // for onCreateView, though onCreate replaces it when the arguments hold an item array.
        mItemList = new ArrayList<>(list);
        if (wp_level_picker != null) {
            wp_level_picker.setData(mItemList);
            wp_level_picker.setVisibleItemCount(mItemList.size());
            wp_level_picker.setSelectedItemPosition(mSelectedPosition);
        }
    }

    public void setSelectedPostion(int position) {
        Logger.info(TAG, "old position: %d  new position: %d", mSelectedPosition, position);
        // Stored for OK and, once the view exists, also applied to the wheel.
        mSelectedPosition = position;
        if (wp_level_picker != null) {
            wp_level_picker.setSelectedItemPosition(mSelectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called only when mSelectedPosition is a valid index into mItemList.
        if (v.getId() == R.id.tv_play_with_mc_choose_level_ok) {
            if (listener != null && mSelectedPosition >= 0 && mSelectedPosition < mItemList.size()) {
                listener.selected(mItemList.get(mSelectedPosition), mSelectedPosition);
            }
            // Dismissed after OK whether or not the listener was called.
            dismiss();
        } else if (v.getId() == R.id.tv_play_with_mc_choose_level_cancel) {
            dismiss();
        }
    }

    /*************************************************************
     * wheel picker onItemSelected
     *************************************************************/
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        Logger.debug(TAG, "onItemSelected: " + position);
        // Tracks the wheel so OK reports the item last scrolled to rather than the initial one.
        mSelectedPosition = position;
    }
}
