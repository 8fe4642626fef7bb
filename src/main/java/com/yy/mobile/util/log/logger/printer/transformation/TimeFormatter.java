/*
 * Converts a millisecond timestamp to text by setting one reused Date and passing it to the given
 * SimpleDateFormat, or to a default one with a fixed locale.
 */
package com.yy.mobile.util.log.logger.printer.transformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps for log lines, "HH:mm:ss.SSS" by default.
 */
public class TimeFormatter {

    private Date mDate;
    private SimpleDateFormat mDateFormat;

    public TimeFormatter() {
        this(null);
    }

    public TimeFormatter(SimpleDateFormat timeFormatter) {
        mDate = new Date();
        if (timeFormatter == null) {
            mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.SIMPLIFIED_CHINESE);
        } else {
            mDateFormat = timeFormatter;
        }
    }

    public String format(long timestamp) {
        // The shared Date and SimpleDateFormat mean calls on one instance must not overlap across
        // threads.
        mDate.setTime(timestamp);
        return mDateFormat.format(mDate);
    }
}
