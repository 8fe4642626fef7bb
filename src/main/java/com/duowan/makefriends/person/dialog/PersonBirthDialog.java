/*
 * Birth-date picker with year, month and day wheels, placed inside the shared PersonCommonDialog
 * frame. The year wheel covers the hundred years ending with the current one, and the month and
 * day lists shrink so no date after today can be chosen. onCreateView reads the preset date and
 * builds the item arrays before the base class calls getContentView. getContentView wires the
 * adapters and the listeners that rebuild the month and day lists when the year or month moves.
 * Confirm converts wheel indices back into a year, a 1-based month and a 1-based day.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class PersonBirthDialog extends PersonCommonDialog {

	public static final String RESIDENCY_SELECTED_YEAR_KEY = "residency_selected_year";
	public static final String RESIDENCY_SELECTED_MONTH_KEY = "residency_selected_month";
	public static final String RESIDENCY_SELECTED_DAY_KEY = "residency_selected_day";

	private ArrayWheelAdapter<String> dayAdapter;
	private WheelView yearWheelView;
	private WheelView monthWheelView;
	private WheelView dayWheelView;
	private String[] yearItems;
	private String[] monthItems;
	private String[] dayItems;
	private OnPositiveButtonClickListener listener;
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;

	/**
	 * Today's date is read once when the lists are built. monthNow is Calendar's 0-based month, so
	 * the current month's number is monthNow + 1.
	 */
	private int yearNow;
	private int monthNow;
	private int dayNow;
	private static final int MAX_YEAR_COUNT = 100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A missing value reads as 0, which is out of range. The wheels then keep their initial
		// item and the lists are built for it.
		selectedYear = getArguments().getInt(RESIDENCY_SELECTED_YEAR_KEY, 0);
		selectedMonth = getArguments().getInt(RESIDENCY_SELECTED_MONTH_KEY, 0);
		selectedDay = getArguments().getInt(RESIDENCY_SELECTED_DAY_KEY, 0);
		// This call must come before super.onCreateView, which calls getContentView, where the
		// adapters are created from these arrays.
		initYearMonthDayItems();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.ww_person_dialog_select_birth, null);
		yearWheelView = (WheelView) view.findViewById(R.id.wheel_view_year);
		monthWheelView = (WheelView) view.findViewById(R.id.wheel_view_month);
		dayWheelView = (WheelView) view.findViewById(R.id.wheel_view_day);
		
		final ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(getActivity(), yearItems);
		yearWheelView.setViewAdapter(yearAdapter);
		final ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(getActivity(), monthItems);
		monthWheelView.setViewAdapter(monthAdapter);
		dayAdapter = new ArrayWheelAdapter<String>(getActivity(), dayItems);
		dayWheelView.setViewAdapter(dayAdapter);
		
		yearWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isAdded() || isDetached()) {
					return;
				}
				// Index i on the year wheel is the year yearNow - 99 + i, so index 99 is the
				// current year and index 0 is 99 years earlier.
				int selYear = yearNow - MAX_YEAR_COUNT + 1 + newValue;
				int preYear = yearNow - MAX_YEAR_COUNT + 1 + oldValue;
				// Only February's length depends on the year, and it can change between 28 and 29
				// only when moving to or from a year divisible by 4.
				if (monthWheelView.getCurrentItem() == 1) {
					if (selYear % 4 == 0 || preYear % 4 == 0) {
						initDayItems(selYear, monthWheelView.getCurrentItem() + 1);
						dayAdapter.setItems(dayItems);
						// When the list shrinks below the selected index, the selection is clamped
						// to the new last item. For example, going from 29 days to 28 while day 29
						// (index 28) is selected moves the selection to index 27.
						if (dayWheelView.getCurrentItem() >= dayItems.length) {
							dayWheelView.setCurrentItem(dayItems.length - 1);
						}
						dayWheelView.invalidateWheel(true);
					}
				}
				// Entering or leaving the current year changes how many months exist. Months are
				// rebuilt first, then days, using the month selection after clamping.
				if (selYear == yearNow || preYear == yearNow) {
					initMonthItems(selYear);
					monthAdapter.setItems(monthItems);
					if (monthWheelView.getCurrentItem() >= monthItems.length) {
						monthWheelView.setCurrentItem(monthItems.length - 1);
					}
					monthWheelView.invalidateWheel(true);

					selYear = yearNow - MAX_YEAR_COUNT + 1 + yearWheelView.getCurrentItem();
					initDayItems(selYear, monthWheelView.getCurrentItem() + 1);
					dayAdapter.setItems(dayItems);
					if (dayWheelView.getCurrentItem() >= dayItems.length) {
						dayWheelView.setCurrentItem(dayItems.length - 1);
					}
					dayWheelView.invalidateWheel(true);
				}
			}
		});
		
		monthWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isAdded() || isDetached()) {
					return;
				}
				// Month index n is month n + 1, so the days are rebuilt for the new month in the
				// year currently selected.
				int selYear = yearNow - MAX_YEAR_COUNT + 1 + yearWheelView.getCurrentItem();
				initDayItems(selYear, newValue + 1);
				dayAdapter.setItems(dayItems);
				if (dayWheelView.getCurrentItem() >= dayItems.length) {
					dayWheelView.setCurrentItem(dayItems.length - 1);
				}
				dayWheelView.invalidateWheel(true);
			}
		});

		//初始化时选中默认值
		if (selectedYear <= yearNow
				&& selectedYear >= yearNow - MAX_YEAR_COUNT + 1) {
			// This inverts the index mapping: a preset year of yearNow - 99 + i selects index i.
			yearWheelView.setCurrentItem((selectedYear - yearNow) + MAX_YEAR_COUNT - 1);
		}
		if (selectedMonth >= 1 && selectedMonth <= 12) {
			monthWheelView.setCurrentItem(selectedMonth - 1);
		}
		// dayItems was built for the preset year and month, so this bound also rejects a day that
		// the month does not have.
		if (selectedDay >= 1 && selectedDay <= dayItems.length) {
			dayWheelView.setCurrentItem(selectedDay - 1);
		}
		return view;
	}

	private void initYearMonthDayItems() {
		Calendar cln = Calendar.getInstance();
		yearNow = cln.get(Calendar.YEAR);
		monthNow = cln.get(Calendar.MONTH);
		dayNow = cln.get(Calendar.DAY_OF_MONTH);

		yearItems = new String[MAX_YEAR_COUNT];
		for (int i = 0; i < MAX_YEAR_COUNT ; i ++) {
			yearItems[i] = yearNow - MAX_YEAR_COUNT + 1 + i + getString(R.string.ww_person_year);
		}

		if (selectedYear <= yearNow
				&& selectedYear >= yearNow - MAX_YEAR_COUNT + 1
				&& selectedMonth >= 1 && selectedMonth <= 12) {
			initMonthItems(selectedYear);
			initDayItems(selectedYear, selectedMonth);
		} else {
			// The year wheel shows the preset year if valid, else its first item. The month wheel
			// shows January unless a valid month is preset.
			int initYear = selectedYear <= yearNow && selectedYear >= yearNow - MAX_YEAR_COUNT + 1
					? selectedYear : yearNow - MAX_YEAR_COUNT + 1;
			initMonthItems(initYear);
			initDayItems(initYear, selectedMonth >= 1 && selectedMonth <= 12 ? selectedMonth : 1);
		}
	}

	private void initMonthItems(int year) {
		int maxMonthValue = 12;
		// In the current year, only months up to the current one are offered. For example, with
		// monthNow 4 the list holds 5 months.
		if (year == yearNow) {
			maxMonthValue = monthNow + 1;
		}
		monthItems = new String[maxMonthValue];
		for (int i = 0; i < maxMonthValue ; i ++) {
			monthItems[i] = (i + 1) + getString(R.string.ww_person_month);
		}
	}

	/**
	 * month 取值为 1-12
	 */
	private void initDayItems(int year, int month) {
		int maxDayValue = 30;
		switch (month) {
		case 1:case 3:case 5:
		case 7:case 8:case 10:
		case 12:
			maxDayValue = 31;
			break;
		case 2:
			if (year % 4 == 0) {
				maxDayValue = 29;
			} else {
				maxDayValue = 28;
			}
			break;
		default:
			break;
		}
		// In the current month the list stops at today, so with dayNow 15 it holds 15 days.
		if (year == yearNow && month == (monthNow + 1)) {//月从0开始计数
			maxDayValue = dayNow;
		}
		dayItems = new String[maxDayValue];
		for (int i = 0; i < maxDayValue ; i ++) {
			dayItems[i] = (i + 1) + getString(R.string.ww_person_day);
		}
	}

	@Override
	protected void onPositiveButtonClick() {
		if (listener != null) {
			// The base class calls this before dismissing, so the wheels still hold the final
			// selection. Indices map back as year = yearNow - 99 + index, and month and day =
			// index + 1.
			listener.onClick(yearNow - MAX_YEAR_COUNT + yearWheelView.getCurrentItem() + 1, monthWheelView.getCurrentItem() + 1, dayWheelView.getCurrentItem() + 1);
		}
	}

	public void setOnPositiveButtonClickListener(final OnPositiveButtonClickListener listener) {
		this.listener = listener;
	}

	public interface OnPositiveButtonClickListener {

		public void onClick(int year, int month, int day);
	}
}
