/*
 * Collects listener contracts for top-rush events: game URL changes, user count updates, revive
 * card counts and consumption, round and winner results, batches of text messages, H5 share and
 * join, and results reported from JavaScript. Each nested interface has a single method except
 * TopRushJsDialogNotify, which lets a listener show an error alert or a confirm dialog with
 * caller-chosen title, message, button labels and confirm listener.
 */
package com.duowan.makefriends.toprush;

import com.duowan.makefriends.dialog.DialogInterface;
import com.duowan.makefriends.toprush.data.TextMessage;

import java.util.Collection;

import nativemap.java.Types;

public interface ITopRushCallback {

    interface TopRushGameUrlChangeCallback {
        void onTopRushUrlChange(String gameUrl);
    }

    interface TopRushUserCountChangeCallback {
        void onTopRushUserCount(Types.TopRushUserCountNotify notification);
    }

    interface TopRushReviveCardChangeCallback {
        void onTopRushReviveCardCount(int count);
    }

    interface TopRushResultCallback {
        void onTopRushResult(Types.TopRushResultNotify result);
    }

    interface TopRushWinnerResultCallback {
        void onTopRushWinnerResult(Types.TopRushResultWinnerNotify result);
    }

    interface TopRushReviveCardConsumeCallback {
        void onTopRushReviveCardConsume();
    }

    interface TopRushMessage {
        void onMessage(Collection<TextMessage> messages);
    }

    interface TopRushH5ReviveCardShareCallback {
        void onTopRushH5ReviveCardShare(int count);
    }

    interface TopRushH5JoinCallback {
        void onTopRushH5Join();
    }

    interface TopRushJsDialogNotify {

        void showTopRushErrorAlert(String desc);

        /**
         * Takes the button labels as int values, unlike the overload below, which takes them as
         * strings.
         */
        void showAlertDialog(String subTitle, String message, int okText, int canceText, DialogInterface.ConfirmDialogListener listener);

        void showAlertDialog(String subTitle, final String message, String okText, String canceText, DialogInterface.ConfirmDialogListener listener);
    }

    interface TopRushJsResultNotify {
        void onTopRushJsResult(boolean success);
    }

}
