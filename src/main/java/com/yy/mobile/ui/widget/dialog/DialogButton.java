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

    public DialogButton(String text, ButtonClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
