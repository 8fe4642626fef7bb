/*
 * Groups single-method listener interfaces for the PK game result flow: dismissal of the grade
 * level-up, result, unlock and segment-inherit dialogs, an IM PK invite sent from the unlock
 * dialog, a change-rival request, and result record updates.
 */
package com.duowan.makefriends.pkgame.gameresult;

import android.support.annotation.Nullable;

import com.duowan.makefriends.pkgame.gameresult.db.PKGameResultRecord;

public interface IPKGameResultCallback {
    //升段弹窗消失事件
    interface IPKGradeLevelUpDialogDismissCallback {
        void onPKGradeLevelUpDialogDismiss();
    }

    //PK结果弹窗消失事件
    interface  IPKGameResultDialogDismissCallback {
        /**
         * The rival is identified by a String here, unlike the long uids used in
         * PKGameResultLogic.
         */
        void onPKGameResultDismiss(String rivalUUid);
    }

    //PK解锁弹窗消失事件
    interface IPKGameUnlockDialogDismissCallback {
        void onPKGameUnlockDialogDismiss();
    }

    //PK解锁弹窗发送IMPK邀请
    interface IPKGameUnlockSendPKGameIMPKCallback {
        void onPKGameUnlockSendPKGameIMPK();
    }

    //PK换一批回调
    interface IPKGameResultChangeRivalCallback {
        void onPKGameResultChangeRival();
    }

    //PK继承弹窗消失事件
    interface IPKSegmentInheritDialogDismissCallback {
        void onPKSegmentinheritDialogDismiss();
    }

    //PK结果记录更新
    interface IPKGameResultRecordUpdateCallback {
        /**
         * The record may be null; PKGameResultLogic's implementation ignores a null record when it
         * caches.
         */
        void onPKGameResultRecordUpdate(@Nullable PKGameResultRecord record);
    }
}
