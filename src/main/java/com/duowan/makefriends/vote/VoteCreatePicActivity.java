/*
 * Lets the user pick one photo from the album picker, shows it in a cropping layout and returns a
 * local URL of the cropped picture to the caller. onCreate opens the picker right away, and
 * onActivityResult takes the first selected path and passes it to loadImage. loadImage decodes the
 * file on a background thread, turns it upright from its EXIF orientation and puts it into the
 * ClipLayout. The bitmap field stays null until that decode finishes, so the confirm button either
 * returns the crop or closes with a toast. Cancelling the picker also closes this screen.
 */
package com.duowan.makefriends.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.photo.PersonSelectMultiPhotoImplementActivity;
import com.duowan.makefriends.topic.util.PicUtil;
import com.duowan.makefriends.topic.widget.pic.ClipLayout;

import java.io.File;
import java.util.List;

public class VoteCreatePicActivity extends MakeFriendsActivity {

    private MFTitle title;
    private ClipLayout topicPic;

    /**
     * Request code for the album picker; onActivityResult acts only on a result with this code and
     * RESULT_OK.
     */
    private final int ALBUM_PIC_SELECT = 1;
    /**
     * Rotation in degrees applied to the decoded bitmap; reset to 0 at the start of each load so
     * an earlier photo's angle is not reused.
     */
    private int mRotate;
    /**
     * Last decoded and rotated source bitmap. It is null until onPostExecute runs, and stays null
     * when the file was not an image or did not decode. The confirm button only checks it; the
     * returned picture comes from the ClipLayout's crop.
     */
    private Bitmap bitmap;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, VoteCreatePicActivity.class);
        if (context instanceof Activity) {
            // Started for a result, so the cropped picture URL reaches the caller's onActivityResult.
            ((Activity) context).startActivityForResult(intent, VoteCreateActivity.SELECT_PIC_REQ);
            return;
        }
        // A non-Activity context cannot receive a result and needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void navigateToAlbum() {
        Intent intent = new Intent(this, PersonSelectMultiPhotoImplementActivity.class);
        // The picker gets extra "type" = 1, and its reply is read from the "selectPhoto" list
        // extra.
        intent.putExtra("type", 1);
        startActivityForResult(intent, ALBUM_PIC_SELECT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_create_pic);
        topicPic = (ClipLayout) findViewById(R.id.cl_topic_pic);
        initTitle();
        // The picker opens immediately, so this screen acts as a cropping step after a photo is
        // chosen.
        navigateToAlbum();
    }

    private void initTitle() {
        title = (MFTitle) findViewById(R.id.mf_title);
        title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button reopens the album picker instead of leaving, so the user can
                // choose another photo; its result replaces the current image.
                Intent intent = new Intent(VoteCreatePicActivity.this, PersonSelectMultiPhotoImplementActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, ALBUM_PIC_SELECT);
            }
        });
        title.setRightTextBtn(R.string.common_confirm, R.color.main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing decoded yet (load still running, not an image, or decode failure): show
                // a toast and close without setting a result.
                if (bitmap == null) {
                    Toast.makeText(VoteCreatePicActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Intent intent = new Intent(VoteCreatePicActivity.this, VoteCreateActivity.class);
                    // The cropped bitmap from the ClipLayout, not the full decoded one, is turned
                    // into a local picture URL and returned under the "bitmap" extra.
                    String url = PicUtil.genLocalPicUrl(topicPic.getBitmap());
                    intent.putExtra("bitmap", url);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        title.setTitle(R.string.str_picture);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled pick ends the activity, so backing out of the
        // picker also leaves this screen.
        if (resultCode == RESULT_OK && requestCode == ALBUM_PIC_SELECT) {
            List<String> temp = data.getStringArrayListExtra("selectPhoto");
            String localPicPath = "";
            // An empty selection finishes the screen; localPicPath stays empty, so the load below
            // is skipped.
            if (temp == null || temp.size() == 0) {
                finish();
            } else {
                localPicPath = temp.get(0);
            }
            // Only a path to an existing file is loaded; otherwise bitmap stays null and confirm
            // will report failure.
            if (!TextUtils.isEmpty(localPicPath) && new File(localPicPath).exists()) {
                loadImage(localPicPath);
            }
        } else {
            finish();
        }
    }

    public void loadImage(final String picPath) {
        mRotate = 0;
        AsyncTask<String, Void, Bitmap> loadTask = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Bitmap doInBackground(String... strings) {
                String path = strings[0];
                // Non-image paths yield null; onPostExecute still passes that null to the
                // ClipLayout and stores it in bitmap.
                if (!YYImageUtils.isImage(path)) {
                    return null;
                }
                // Example: EXIF ORIENTATION_ROTATE_90 gives r = 90, so a matrix rotated by 90
                // degrees is built and the decoded bitmap is redrawn with filtering. Orientation
                // NORMAL gives 0, no matrix is made, and the decoded bitmap is returned unchanged.
                int r = getCameraPhotoOrientation(path);
                if (r > 0) {
                    mRotate = r;
                }
                Matrix m = null;
                if (mRotate > 0) {
                    m = new Matrix();
                    m.postRotate(mRotate);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null && m != null) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(final Bitmap result) {
                // Runs on the main thread, so the view and the bitmap field are updated there
                // after decoding.
                topicPic.setSourceImage(result, getWindow());
                bitmap = result;
            }

            /**
             * 获取图片相对角度
             */
            private int getCameraPhotoOrientation(String imagePath) {
                // Only the three rotate tags map to angles; any other orientation value, or an
                // exception while reading EXIF, returns 0.
                int rotate = 0;
                try {
                    File imageFile = new File(imagePath);

                    ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                    }

                } catch (Exception e) {
                    MLog.error(this, "getCameraPhotoOrientation error:" + e.toString());
                }
                return rotate;
            }
        };
        loadTask.execute(picPath);

    }

}
