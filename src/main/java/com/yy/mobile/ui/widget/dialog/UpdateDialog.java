package com.yy.mobile.ui.widget.dialog;

import com.yy.mobile.ui.utils.dialog.OkCancelDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;

/**
 * The app update dialog: the update's note (or an error text, centred) with an ok and a cancel
 * button; a forced one cannot be closed with back or a touch outside.
 */
public class UpdateDialog extends OkCancelDialogConfigurator {

    public UpdateDialog(boolean forced, String text, String okLabel, String cancelLabel, boolean centerText,
            OkCancelListener listener) {
        super(text, okLabel, 0, cancelLabel, 0, -1f, -1f, !forced, !forced, centerText, listener);
    }
}
