package com.yy.mobile.ui.widget.dialog;

import com.yy.mobile.ui.utils.dialog.OkDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkListener;

/** A notice with a title line over its message and a single OK ("got it") button. */
public class TitleAndMessageKnownDialog extends OkDialogConfigurator {

    public TitleAndMessageKnownDialog(String title, String message, boolean cancelable, OkListener listener) {
        super(title + "\n" + message, cancelable, listener);
    }
}
