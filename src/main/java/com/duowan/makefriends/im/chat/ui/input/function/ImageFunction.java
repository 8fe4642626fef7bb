/*
 * Gallery button: it hides the keyboard, asks the system media scanner to refresh picture storage,
 * then opens an image picker from the enclosing ChatFragment. The picker has compression on and
 * both camera and cropping off.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ImageFunction extends BaseChatFunction {
    public ImageFunction(InputViewModel viewModel, Function chatFunction, int resourceId) {
        super(viewModel, chatFunction, resourceId);
    }

    @Override public void doAction(BaseSupportActivity activity) {
        super.doAction(activity);

        try {
            // On KitKat and later the public Pictures directory is scanned with a scan-file
            // broadcast; older versions get a media-mounted broadcast for the whole external
            // storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                intent.setData(contentUri);
                activity.sendBroadcast(intent);
            } else {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception ex) {
            SLog.info("ImageFunction", "scan img error", ex);
        }

        ChatFragment attachedFragment = activity.findFragment(ChatFragment.class);
        // The picker is started from the fragment, so the fragment must exist and still be
        // attached to an activity; otherwise a tap only hides the keyboard and runs the scan.
        if (attachedFragment != null && attachedFragment.getActivity() != null) {
            // The result is requested with code 188, which keeps it apart from the camera's 909.
            PictureSelector.create(attachedFragment)
                    .openGallery(PictureMimeType.ofImage())
                    .isCamera(false)
                    .enableCrop(false)
                    .rotateEnabled(false)
                    .showCropGrid(false)
                    .compress(true)
                    .minimumCompressSize(100)//小于100kb
                    .imageSpanCount(3)
                    .forResult(188);
        }
    }
}
