/*
 * Shows a birth-date picker inside the shared titled dialog, with three wheels for year, month and
 * day covering the 100 years up to today. Arguments and today's date are read before the base view
 * is built, so the year, month and day label arrays exist when createContentView makes the
 * adapters. Change listeners rebuild the month and day arrays whenever the choice changes. This
 * keeps February's length and the current year's months and days in step with what is selected, so
 * no future date can be picked. The OK button turns the three wheel indices back into a year,
 * month and day.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.view.wheel.OnWheelChangedListener;
import com.duowan.makefriends.personaldata.ui.view.wheel.WheelView;
import com.duowan.makefriends.personaldata.ui.view.wheel.adapters.ArrayWheelAdapter;

import java.util.Calendar;

public class PersonBirthDialog extends PersonCommonDialog {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private OnPositiveButtonClickListener positiveListener;

    private String[] years;
    private String[] months;
    private String[] days;
    /**
     * Today's date, read once in initDate; currentMonth keeps Calendar's zero-based month, so May
     * is 4.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * Preset date from the arguments, with a one-based month; a missing key gives 0, which fails
     * every range check, so the wheels fall back to today.
     */
    private int selectedYear, selectedMonth, selectedDay;

    /**
     * Kept as a field because both change listeners swap its items when the day count changes.
     */
    private ArrayWheelAdapter<String> dayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before super.onCreateView, because the base class calls createContentView from
        // there and it needs these values and the arrays built by initDate.
        selectedYear = getArguments().getInt("residency_selected_year", 0);
        selectedMonth = getArguments().getInt("residency_selected_month", 0);
        selectedDay = getArguments().getInt("residency_selected_day", 0);

        initDate();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pd_person_dialog_select_birth, null);

        yearWheel = (WheelView) view.findViewById(R.id.wheel_view_year);
        monthWheel = (WheelView) view.findViewById(R.id.wheel_view_month);
        dayWheel = (WheelView) view.findViewById(R.id.wheel_view_day);

        // year
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter(getActivity(), years);
        yearWheel.setViewAdapter(yearAdapter);
        // month
        final ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter(getActivity(), months);
        monthWheel.setViewAdapter(monthAdapter);
        // day
        dayAdapter = new ArrayWheelAdapter(getActivity(), days);
        dayWheel.setViewAdapter(dayAdapter);

        // 添加change事件
        yearWheel.addChangeListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // Index 0 is the oldest year; with currentYear 2024, index 0 is 1925 and index 99
                // is 2024.
                int year = currentYear - 100 + 1 + newValue;
                int oldYear = currentYear - 100 + 1 + oldValue;
                // Item 1 is February; only then can a year change alter the day count, when
                // leaving or entering a year divisible by 4.
                if (monthWheel.getCurrentItem() == 1 && (year % 4 == 0 || oldYear % 4 == 0)) {
                    // 此表达式能判断闰年
                    // 二月且变闰年时需重新设置day
                    updateDays(year, monthWheel.getCurrentItem() + 1);
                    dayAdapter.setItems(days);
                    // When the list shrinks, for example from 29 to 28 days with day 29 selected,
                    // the selection moves to the last valid day.
                    if (dayWheel.getCurrentItem() >= days.length) {
                        dayWheel.setCurrentItem(days.length - 1);
                    }
                    dayWheel.refresh(true);
                }
                // Entering or leaving the current year changes how many months exist, and the day
                // list must then follow the possibly clamped month.
                if (year == currentYear || oldYear == currentYear) {
                    // 年份变化影响月份时
                    updateMonths(year);
                    monthAdapter.setItems(months);
                    if (monthWheel.getCurrentItem() >= months.length) {
                        monthWheel.setCurrentItem(months.length - 1);
                    }
                    monthWheel.refresh(true);
                    // The year is read again from the wheel so the day list matches the wheel's
                    // current state after the month list has been reset.
                    year = currentYear - 100 + 1 + yearWheel.getCurrentItem();
                    updateDays(year, monthWheel.getCurrentItem() + 1);
                    dayAdapter.setItems(days);
                    if (dayWheel.getCurrentItem() >= days.length) {
                        dayWheel.setCurrentItem(days.length - 1);
                    }
                    dayWheel.refresh(true);
                }
            }
        });

        monthWheel.addChangeListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // newValue is the zero-based month index, so adding 1 gives the calendar month.
                int year = currentYear - 100 + 1 + yearWheel.getCurrentItem();
                updateDays(year, newValue + 1);
                dayAdapter.setItems(days);
                if (dayWheel.getCurrentItem() >= days.length) {
                    dayWheel.setCurrentItem(days.length - 1);
                }
                dayWheel.refresh(true);
            }
        });

        // 设置初始态
        if (selectedYear <= currentYear && selectedYear >= currentYear - 100 + 1) {
            // Maps a year back to its index; for example, 2000 with currentYear 2024 gives 2000 -
            // 2024 + 99 = 75.
            yearWheel.setCurrentItem(selectedYear - currentYear + 100 - 1);
        } else {
            // Index 99 is the current year.
            yearWheel.setCurrentItem(100 - 1);
        }
        if (selectedMonth >= 1 && selectedMonth <= 12) {
            monthWheel.setCurrentItem(selectedMonth - 1);
        }
        // days was sized in initDate for the preset month, so this check rejects a day such as 31
        // in a 30-day month.
        if (selectedDay >= 1 && selectedDay <= days.length) {
            dayWheel.setCurrentItem(selectedDay - 1);
        }

        return view;
    }

    private void initDate() {
        Calendar time = Calendar.getInstance();
        currentYear = time.get(Calendar.YEAR);
        currentMonth = time.get(Calendar.MONTH);
        currentDay = time.get(Calendar.DAY_OF_MONTH);
        // year array: 100
        years = new String[100];
        for (int i = 0; i < 100; i++) {
            years[i] = (currentYear - 100 + 1 + i) + "年";
        }
        // month day array
        if (selectedYear > currentYear || selectedYear < currentYear - 100 + 1
                || selectedMonth < 1 || selectedMonth > 12) {
            updateMonths(currentYear);
            updateDays(currentYear, currentMonth + 1);
        } else {
            updateMonths(selectedYear);
            updateDays(selectedYear, selectedMonth);
        }
    }

    private void updateMonths(int year) {
        int size;
        // In the current year only months up to today appear; Calendar.MONTH is zero-based, so in
        // May the size is 4 + 1 = 5.
        if (year == currentYear) {
            size = currentMonth + 1;
        } else {
            size = 12;
        }
        months = new String[size];
        for (int i = 0; i < size; i++) {
            months[i] = (i + 1) + "月";
        }
    }

    private void updateDays(int year, int month) {
        int size;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            size = 31;
        } else if (month == 2) {
            // Any year divisible by 4 is treated as a leap year here.
            if (year % 4 == 0) { // 此表达式能判断闰年
                size = 29;
            } else {
                size = 28;
            }
        } else {
            size = 30;
        }
        // In the current month of the current year the list stops at today's day, so the 10th
        // allows only days 1 to 10.
        if (year == currentYear && month == currentMonth + 1) {
            size = currentDay;
        }
        days = new String[size];
        for (int i = 0; i < size; i++) {
            days[i] = (i + 1) + "日";
        }
    }

    @Override
    protected void onPositiveClick() {
        if (positiveListener != null) {
            // Adding 1 to each index gives the year, the one-based month and the one-based day.
            positiveListener.onClick(currentYear - 100 + yearWheel.getCurrentItem() + 1,
                    monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
        }
    }

    public void setPositiveListener(OnPositiveButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public interface OnPositiveButtonClickListener {
        void onClick(int year, int month, int day);
    }


}
