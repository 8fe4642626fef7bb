/*
 * Declares the confirm dialog listener, called with an index for each button.
 */
package com.duowan.makefriends.dialog;

public interface DialogInterface {


    interface ConfirmDialogListener {

        void onNegativeButtonClicked(int index);

        void onPositiveButtonClicked(int index);

    }
}
