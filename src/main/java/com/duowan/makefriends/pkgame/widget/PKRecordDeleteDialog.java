package com.duowan.makefriends.pkgame.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.duowan.makefriends.R;
import com.duowan.makefriends.repository.DBManager;

/**
 * Asks whether to delete the PK record with a player (long press on a record); on yes the record
 * is removed from the records and the database, and the record lists are refreshed.
 */
public class PKRecordDeleteDialog {

    public static void showPKRecordDelDialog(Activity activity, final long uid) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ww_pk_record_delete_tip)
                .setPositiveButton(R.string.ww_pk_record_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DBManager.instance().getPkGameRecordRepository().deleteRecord(uid);
                        // The lists refresh from the records left in memory.
                        DBManager.instance().getPkGameRecordRepository().queryAllRecords();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
