package com.duowan.makefriends.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;

@Deprecated
public class YYImageDecoder extends BaseImageDecoder {

    /**
     * Image URI for image from Thumbnails image source (image id is passed in
     * URI). Example: "thumb://23"
     */
    public static final String URI_THUMB = "thumb://";

    private Context context;

    public YYImageDecoder(Context context, boolean loggingEnabled) {
        super(loggingEnabled);

        this.context = context;
    }

    @Override
    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        String imageUri = decodingInfo.getImageUri();
        Bitmap bm = null;
        if (imageUri.startsWith(URI_THUMB)) {
            long thumbid;
            try {
                thumbid = Long.parseLong(imageUri.substring(URI_THUMB.length()));
            } catch (NumberFormatException e) {
                LogFacade.exception("Thumb id is illegal. ", e);
                return bm;
            }
            try {
                BitmapFactory.Options op = null;
                // Options are built only on API level 19; on other levels null is passed, leaving
                // decoding to the platform defaults.
                if(Build.VERSION.SDK_INT == 19){
                    op = new BitmapFactory.Options();
                    op.inPurgeable = true;
                }
                bm = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), thumbid, MediaStore.Images.Thumbnails.MINI_KIND, op);
            } catch (Exception e) {
                LogFacade.exception("load thumb error", e);
            }
        } else {
            bm = super.decode(decodingInfo);
        }
        return bm;
    }
}
