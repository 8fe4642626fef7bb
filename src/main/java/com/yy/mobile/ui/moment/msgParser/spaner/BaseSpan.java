package com.yy.mobile.ui.moment.msgParser.spaner;

/** The base of the spanners that turn one kind of moment message into styled text. */
public class BaseSpan {
    public BaseSpan() {
    }
}
