/*
 * Shows a bitmap handed over through the static bitmap field, full screen, and closes when the
 * container is tapped. The caller must set the field before starting the activity; it is cleared
 * on destroy.
 */
package com.duowan.makefriends.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;

public class SinglePhotoViewActivity extends MakeFriendsActivity {
    /**
     * A static field is used because the bitmap is passed in memory, not through the intent, and
     * it stays referenced until onDestroy clears it.
     */
    public static Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_single_photo_viewer);

        // Without a bitmap there is nothing to show, so the activity closes at once.
        if (bitmap == null) {
            finish();
            return;
        }
        findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        ImageView imageView = (ImageView)findViewById(R.id.iv_photo);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        // Clearing the field releases the bitmap and means a later launch without setting it again
        // closes immediately.
        bitmap = null;
        super.onDestroy();
    }
}
