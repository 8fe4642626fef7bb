package com.duowan.makefriends.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.yy.androidlib.util.logging.Logger;

import java.io.IOException;

public class YYImageDecoder extends BaseImageDecoder {
    public static String URI_THUMB = "thumb://";
    private Context context;

    public YYImageDecoder(Context context, boolean loggingEnabled) {
        super(loggingEnabled);
        this.context = context;
    }

    @Override
    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        String uri = decodingInfo.getImageUri();
        if (uri.startsWith(URI_THUMB)) {
            uri = uri.substring(URI_THUMB.length());
            Bitmap bitmap = null;
            BitmapFactory.Options options = null;
            long thumbId = 0;
            try {
                thumbId = Long.parseLong(uri);
            } catch (NumberFormatException e) {
                Logger.error("Thumb id is illegal. ", e);
                return null;
            }
            try {
                // Options are built only on KitKat, with inPurgeable set to false. On other
                // versions null options are passed.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    options = new BitmapFactory.Options();
                    options.inPurgeable = false;
                }
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), thumbId, MediaStore.Images.Thumbnails.MINI_KIND,
                        options);
            } catch (Exception e) {
                Logger.error("load thumb error", e);
            }
            return bitmap;
        } else {
            return super.decode(decodingInfo);
        }
    }
}
