/*
 * Opens FacedanceIMResultDialog over a bare Activity and clicks its buttons. Continue and cancel
 * each close a dialog. Save-to-album counts as done once a media-scanner broadcast appears among
 * the application's sent broadcasts, which StartedProgram.until polls because the save may finish
 * later.
 */
package com.duowan.makefriends.pkgame.facedance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.StartedProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The face-dance result dialog closes from its continue and cancel buttons and saves its image from
 * its save-to-album button.
 */
@RunWith(RobolectricTestRunner.class)
public class FacedanceIMResultDialogTest {

    @Test
    public void continueAndCancelCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new dialog is built for each button, since the one before was closed by its click.
        for (int id : new int[]{R.id.fd_result_continue, R.id.fd_result_cancel}) {
            FacedanceIMResultDialog dialog = new FacedanceIMResultDialog(activity);
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());

            // The click's effect is posted, so the looper is drained before checking isShowing.
            dialog.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void saveToAlbumSavesTheResultImageToTheAlbum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacedanceIMResultDialog dialog = new FacedanceIMResultDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.fd_result_save_to_album).performClick();
        // Polls until some sent broadcast has the media-scanner scan-file action.
        assertTrue(StartedProgram.until(() -> shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()))));
    }
}
