/*
 * A wheel picker dialog for choosing a gender. The caller passes the labels and the preselected
 * index as fragment arguments, and the wheel is built from them. The positive button reports the
 * wheel's current index to the registered listener.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class PersonGenderDialog extends PersonCommonDialog {
    private String[] genders;
    private WheelView wheelView;
    private OnPositiveButtonClickListener listener;
    private int selectedIndex;
    public static final String GENDER_ITEMS_KEY = "gender_items";
    public static final String GENDER_SELECTED_ITEM_KEY = "gender_selected_item";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before calling the parent so genders and selectedIndex are set by the
        // time getContentView builds the wheel. The arguments must have been set, or this line
        // fails.
        Bundle args = getArguments();
        genders = args.getStringArray(GENDER_ITEMS_KEY);
        // A missing index key selects the first item.
        selectedIndex = args.getInt(GENDER_SELECTED_ITEM_KEY, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ww_person_dialog_select_gender, null);
        wheelView = (WheelView) view.findViewById(R.id.wheel_view_gender);
        ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(getActivity(), genders);
        wheelView.setViewAdapter(wheelAdapter);
        wheelView.setCurrentItem(selectedIndex);
        return view;
    }

    @Override
    protected void onPositiveButtonClick() {
        // Sends the index, not the label text. With no listener registered, the choice is dropped.
        if (listener != null) {
            listener.onClick(wheelView.getCurrentItem());
        }
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnPositiveButtonClickListener {
        void onClick(int index);
    }
}
