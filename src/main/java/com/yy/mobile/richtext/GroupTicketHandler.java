package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Pattern;

public class GroupTicketHandler extends ResourceNinePatchSpan {

    private final static String PREFIX = "";
    private final static String NUMBER_REG = "[0-9]+";
    private final static String GROUP_TICKET_REG = "(((?i)yy)://(\\w+)-((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";

    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REG);
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public GroupTicketHandler(int resourceId) {
        super(resourceId);
    }

    @Override
    public void apply(Context context, Spannable spannable, int color) {
        applyWithData(context, spannable, color, null);
    }

    @Override
    public void applyWithData(Context context, Spannable spannable, int color, Object data) {
    }

    public static boolean containsGroupTicket(CharSequence str) {
        return GROUP_TICKET_PATTERN.matcher(str).find();
    }

    /**
     * The result is trimmed, so whitespace left at either end by a removed link disappears.
     */
    public static String replaceGroupTickets(String str, String replace) {
        return GROUP_TICKET_PATTERN.matcher(str).replaceAll(replace).trim();
    }
}
