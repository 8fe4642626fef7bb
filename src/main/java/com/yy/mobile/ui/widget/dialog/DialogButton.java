package com.yy.mobile.ui.widget.dialog;

/**
 * One row of a BottomMenuDialog: its text and what a tap does.
 */
public class DialogButton {

    public interface ButtonClickListener {
        void onClick();
    }

    public final String text;
    public final ButtonClickListener listener;
    /** The look of the row: 0 plain; other values mark rows drawn apart (2: a destructive one). */
    public final int style;

    public DialogButton(String text, ButtonClickListener listener) {
        this(text, 0, listener);
    }

    public DialogButton(String text, int style, ButtonClickListener listener) {
        this.text = text;
        this.style = style;
        this.listener = listener;
    }
}
