package com.yy.mobile.ui.utils;

import android.widget.TextView;

/**
 * One callback per keyboard action; each receives the TextView that triggered it.
 */
public interface IEditorControllable {
    /**
     * Call when user press the Next button in the keyboard
     */
    void next(TextView textView);

    void previous(TextView textView);

    /**
     * Call when user press the Done button in the keyboard
     */
    void done(TextView textView);

    /**
     * Call when user press the Search button in the keyboard
     */
    void search(TextView textView);

    /**
     * Call when user press the Send button in the keyboard
     */
    void send(TextView textView);

    /**
     * Call when user press the Go button in the keyboard
     */
    void go(TextView textView);
}
