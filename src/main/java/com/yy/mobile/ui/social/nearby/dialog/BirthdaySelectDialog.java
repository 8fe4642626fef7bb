/*
 * A bottom-anchored, full-width dialog with year, month and day wheels for picking a birthday,
 * stored as a yyyyMMdd integer. The starting value comes from the arguments, and initBirthday
 * fills and positions the wheels only when that value has eight digits. When the year or month
 * changes, mDay is recalculated as the length of the chosen month, and the day selection is pulled
 * down if it falls past that length. Confirming rebuilds the integer from the three wheel labels,
 * rejects dates after today and passes the result to the listener in a Bundle under BIRTHDAY_TYPE.
 */
package com.yy.mobile.ui.social.nearby.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.widget.datetimepicker.DateTimeUtils;
import com.yy.mobile.ui.widget.wheelview.WheelView;
import com.yy.mobile.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BirthdaySelectDialog extends DialogFragment {
    public static final String TAG = "Birthday_Select_Dialog";

    /**
     * One key serves both as the argument that carries the starting value and as the key in the
     * result bundle given to the listener.
     */
    public static final String BIRTHDAY_TYPE = "birthday_type";

    /**
     * Held as yyyyMMdd digits, for example 19900515, or 0 when neither the arguments nor the saved
     * state hold a value.
     */
    private int mBirthday;

    private View mRootView;

    private WheelView mBirthdayYear;

    private WheelView mBirthdayMonth;

    private WheelView mBirthdayDay;

    private OnDialogQueryListener mDialogQueryListener;

    /**
     * Formats today in the same digit layout as mBirthday, so comparing the two integers orders
     * them as dates.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * mYear and mMonth hold the selected year and month, while mDay holds the number of days in
     * that month rather than the chosen day.
     */
    private int mYear;

    private int mMonth;

    private int mDay;

    public void setDialogQueryListener(OnDialogQueryListener listener) {
        this.mDialogQueryListener = listener;
    }

    public static BirthdaySelectDialog newInstance(int birthday) {
        BirthdaySelectDialog dialog = new BirthdaySelectDialog();
        Bundle args = new Bundle();
        args.putInt(BirthdaySelectDialog.BIRTHDAY_TYPE, birthday);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Adds the dialog only when no fragment is registered under the tag, which stops repeated
     * calls from stacking copies; any exception is logged and swallowed, so the dialog simply does
     * not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            try {
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add(this, tag);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Logger.logError(this, "checkFragmentManager IllegalStateException " + e);
            } catch (Exception e) {
                Logger.logError(this, "checkFragmentManager Exception " + e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Arguments take precedence, and the saved state is read only when there are none.
        if (getArguments() != null) {
            this.mBirthday = this.getArguments().getInt(BIRTHDAY_TYPE, 0);
        } else if (savedInstanceState != null) {
            this.mBirthday = savedInstanceState.getInt(BIRTHDAY_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_gender_select_dialog, null);
        mBirthdayDay = (WheelView) mRootView.findViewById(R.id.birthday_day_selector);
        mBirthdayDay.setOffset(3);
        // Any manual day pick is clamped to the length of the current month.
        mBirthdayDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                onDayWheelViewSelected(item);
            }
        });

        mBirthdayYear = (WheelView) mRootView.findViewById(R.id.birthday_year_selector);
        mBirthdayYear.setOffset(3);
        // Year and month changes both go through onWheelViewSelected, which recalculates the month
        // length.
        mBirthdayYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                onWheelViewSelected();
            }
        });

        mBirthdayMonth = (WheelView) mRootView.findViewById(R.id.birthday_month_selector);
        mBirthdayMonth.setOffset(3);
        mBirthdayMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                onWheelViewSelected();
            }
        });

        mRootView.findViewById(R.id.birthday_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirthdaySelectDialog.this.dismissAllowingStateLoss();
            }
        });

        mRootView.findViewById(R.id.birthday_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removes the unit suffixes from the labels, so "15日" becomes "15".
                    String day = mBirthdayDay.getSeletedItem().replaceAll("[^0-9]", "");
                    String month = mBirthdayMonth.getSeletedItem().replaceAll("[^0-9]", "");
                    String year = mBirthdayYear.getSeletedItem().replaceAll("[^0-9]", "");
                    int day_int = Integer.parseInt(day);
                    int month_int = Integer.parseInt(month);
                    int year_int = Integer.parseInt(year);
                    // Zero-pads month and day into yyyyMMdd; for example, 1990, 5 and 3 give
                    // "19900503", which parses to 19900503.
                    int birthday = Integer.parseInt(String.format(Locale.CANADA, "%d%02d%02d", year_int, month_int, day_int));
                    int currentDate = Integer.parseInt(DATE_FORMAT.format(Calendar.getInstance().getTime()));
                    // A future date shows a toast and leaves the dialog open with mBirthday
                    // unchanged.
                    if (birthday > currentDate) {
                        Toast.makeText(getActivity(), R.string.str_set_invalid_date, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mBirthday = birthday;
                } catch (NumberFormatException e) {
                    Logger.logError(this, "NumberFormatException = " + e);
                    BirthdaySelectDialog.this.dismissAllowingStateLoss();
                    return;
                }
                // The listener is optional; without one, confirming only stores mBirthday and
                // closes.
                if (mDialogQueryListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BIRTHDAY_TYPE, mBirthday);
                    mDialogQueryListener.onQuery(bundle);
                }
                BirthdaySelectDialog.this.dismissAllowingStateLoss();
            }
        });

        initBirthday();
        return mRootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the following window calls, this makes the dialog a dimmed full-width
        // sheet, as tall as its content, pinned to the bottom of the screen.
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.55f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Recalculates mDay from the year and month labels. The month is passed minus one, as every
     * call here does.
     */
    private void onWheelViewSelected() {
        String year = mBirthdayYear.getSeletedItem().replaceAll("[^0-9]", "");
        String month = mBirthdayMonth.getSeletedItem().replaceAll("[^0-9]", "");
        try {
            mYear = Integer.parseInt(year);
            mMonth = Integer.parseInt(month);
            mDay = DateTimeUtils.getDaysInMonth(mMonth - 1, mYear);
            // When the month is long enough, the current day selection is checked again; for
            // example, with day 31 selected and February 2001 chosen, mDay becomes 28 and the
            // wheel moves to "28日".
            if (mDay >= 28) {
                onDayWheelViewSelected(mBirthdayDay.getSeletedItem());
            }
        } catch (NumberFormatException e) {
            Logger.logError(this, "NumberFormatException = " + e);
        }
    }

    /**
     * Only ever moves the selection down: with "30日" selected and mDay at 29, the wheel is set to
     * "29日", while "12日" is left as it is.
     */
    private void onDayWheelViewSelected(String item) {
        try {
            int day = Integer.parseInt(item.replaceAll("[^0-9]", ""));
            if (day > mDay) {
                mBirthdayDay.setSeletion(String.valueOf(mDay) + "日");
            }
        } catch (NumberFormatException e) {
            Logger.logError(this, "NumberFormatException = " + e);
        }
    }

    /**
     * Splits an eight-digit value into parts, for example 19900515 into 1990, 5 and 15; any other
     * length, including 0, leaves the wheels without items.
     */
    private void initBirthday() {
        String year = String.valueOf(this.mBirthday);
        if (year.length() == 8) {
            try {
                int y = Integer.parseInt(year.substring(0, 4));
                int m = Integer.parseInt(year.substring(4, 6));
                int d = Integer.parseInt(year.substring(6));
                // The item lists are filled before the setSeletion calls below, so the labels
                // those calls look for already exist.
                initYearWheelView();
                initMonthWheelView();
                initDayWheelView(m, y);

                mBirthdayYear.setSeletion(String.valueOf(y) + "年");
                mBirthdayMonth.setSeletion(String.valueOf(m) + "月");
                mBirthdayDay.setSeletion(String.valueOf(d) + "日");
                mYear = y;
                mMonth = m;
                // Sets mDay for the starting month, so the first day pick is clamped correctly
                // even before any year or month change.
                mDay = DateTimeUtils.getDaysInMonth(m - 1, y);
            } catch (NumberFormatException e) {
                Logger.logError(this, "NumberFormatException = " + e);
            }
        }
    }

    /**
     * Builds one label per day of the month, for example "1日" through "29日" for February 2000; if
     * the helper throws IllegalArgumentException, the error is logged and the wheel keeps its
     * previous items.
     */
    private void initDayWheelView(int month, int year) {
        try {
            int days = DateTimeUtils.getDaysInMonth(month - 1, year);
            List<String> dayList = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
                dayList.add(String.valueOf(i) + "日");
            }
            mBirthdayDay.setItems(dayList);
        } catch (IllegalArgumentException e) {
            Logger.logError(this, "year = " + year, "month = " + month);
        }

    }

    private void initMonthWheelView() {
        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i) + "月");
        }
        mBirthdayMonth.setItems(monthList);
    }

    /**
     * Lists every year from 1970 up to and including the current year, so there are (current year
     * minus 1969) entries, starting at "1970年".
     */
    private void initYearWheelView() {
        int year = 1970;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String currentYear_string = String.valueOf(currentYear);
        try {
            currentYear = Integer.parseInt(currentYear_string);
        } catch (NumberFormatException e) {
            Logger.logError(this, "NumberFormatException = " + e);
            return;
        }
        List<String> yearList = new ArrayList<>();
        while (year <= currentYear) {
            yearList.add(String.valueOf(year) + "年");
            year++;
        }
        mBirthdayYear.setItems(yearList);
    }

    /**
     * Receives a Bundle whose BIRTHDAY_TYPE int is the confirmed yyyyMMdd birthday.
     */
    public interface OnDialogQueryListener {
        void onQuery(Bundle bundle);
    }
}
