/*
 * Lets the user pick one entry from a list of gender labels on a single wheel, shown in the shared
 * titled dialog. The labels and the starting index come from the arguments and are read before the
 * base onCreateView builds the content. OK passes the selected index, not the label, to the
 * listener, if one is set.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.view.wheel.WheelView;
import com.duowan.makefriends.personaldata.ui.view.wheel.adapters.ArrayWheelAdapter;

public class PersonGenderDialog extends PersonCommonDialog{

    private WheelView genderWheel;
    private OnPositiveButtonClickListener positiveListener;
    private String[] genderItems;
    private int selectedGender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView, because the base class calls createContentView, which
        // needs these values.
        genderItems = getArguments().getStringArray("gender_items");
        // A missing key starts the wheel on the first item.
        selectedGender = getArguments().getInt("gender_selected_item", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pd_person_dialog_select_gender, null);
        genderWheel = (WheelView) view.findViewById(R.id.wheel_view_gender);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter(getActivity(), genderItems);
        genderWheel.setViewAdapter(adapter);
        genderWheel.setCurrentItem(selectedGender);
        return view;
    }

    @Override
    protected void onPositiveClick() {
        if (positiveListener != null) {
            // The index refers to a position in the gender_items array from the arguments.
            positiveListener.onClick(genderWheel.getCurrentItem());
        }
    }

    public void setPositiveListener(OnPositiveButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public interface OnPositiveButtonClickListener {
        void onClick(int selectedItem);
    }
}
