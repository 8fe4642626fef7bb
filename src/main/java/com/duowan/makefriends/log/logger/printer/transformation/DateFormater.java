/*
 * Turns millisecond timestamps into text with one reused Date and SimpleDateFormat, by default in
 * the form 13:05:09.042. Neither object is thread-safe, so an instance must not be shared across
 * threads.
 */
package com.duowan.makefriends.log.logger.printer.transformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a timestamp, by default as HH:mm:ss.SSS
 */
public class DateFormater {

    private Date date;
    private SimpleDateFormat formatter;

    public DateFormater() {
        this(null);
    }

    public DateFormater(SimpleDateFormat formatter) {
        date = new Date();
        if (formatter == null) this.formatter = new SimpleDateFormat("HH:mm:ss.SSS", Locale.SIMPLIFIED_CHINESE);
        else this.formatter = formatter;
    }

    public String format(long currentTime) {
        date.setTime(currentTime);
        return formatter.format(date);
    }
}
