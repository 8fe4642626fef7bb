/*
 * Turns local image files into downscaled, re-encoded Base64 strings wrapped in JSON objects, and
 * gathers them into one JSON array string. The two list-style entry points loop over the paths,
 * call handleImageToBase64 for each one and skip any that return null. They return the array text,
 * or an empty string when nothing was converted. handleImageToBase64 reads the image bounds first,
 * then decodes again with a sample size, compresses to JPEG or PNG based on the file extension,
 * and encodes the bytes without line wraps.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.yy.mobile.imageloader.ImageSizeUtils;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewUtils {

    /**
     * The array overload is hard-wired to 1280x720. A null or empty array, or a run where every
     * image fails, yields "" rather than "[]".
     */
    public static String handleImageToBase64JsonStr(String[] img) {
        if (img != null && img.length > 0) {
            JSONArray thumbnailArray = new JSONArray();
            for (int idx3 = 0; idx3 < img.length; idx3++) {
                // Failed images are dropped, so the output array can be shorter than the input and
                // its positions may not match the input indices.
                JSONObject json = handleImageToBase64(img[idx3], 1280, 720);
                if (json != null) {
                    thumbnailArray.put(json);
                }
            }

            // This check makes an all-failed batch return "" instead of the text "[]".
            if (thumbnailArray.length() > 0) {
                Logger.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + thumbnailArray.length());
                return thumbnailArray.toString();
            }
        }

        return "";
    }

    /**
     * Delegates with the same 1280x720 bounds the array overload uses.
     */
    public static String handleImageToBase64JsonStr(List<String> img) {
        return handleImageToBase64JsonStrWithCompress(img, 1280, 720);
    }

    /**
     *
     * @param reqW 压缩宽度
     * @param reqH 压缩高度
     */
    public static String handleImageToBase64JsonStrWithCompress(List<String> img, int reqW, int reqH) {
        // Same loop as the array overload but with the caller's bounds; a null or empty list
        // returns "".
        if (img != null && img.size() > 0) {
            JSONArray thumbnailArray = new JSONArray();
            for (int idx3 = 0; idx3 < img.size(); idx3++) {
                JSONObject json = handleImageToBase64(img.get(idx3), reqW, reqH);
                if (json != null) {
                    thumbnailArray.put(json);
                }
            }

            if (thumbnailArray.length() > 0) {
                Logger.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + thumbnailArray.length());
                return thumbnailArray.toString();
            }
        }

        return "";
    }

    /**
     *
     * @param imgPath 原图地址
     * @param reqW 压缩宽度
     * @param reqH 压缩高度
     */
    public static JSONObject handleImageToBase64(String imgPath, int reqW, int reqH) {
        // Produces {"thumbnail": base64, "localFileName": imgPath}, or null for an empty path or
        // when any step throws, including a null bitmap from an unreadable file.
        if (CollectionUtils.isEmpty(imgPath)) {
            Logger.warn("handleImageToBase64", "[handleImageToBase64].imgPath is null");
            return null;
        }

        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        JSONObject json = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills options.outWidth/outHeight, giving the original size that
            // the sample size is computed from; it loads no pixel data.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            // Must be cleared before the second decode, or that decode would again return no
            // pixels.
            options.inJustDecodeBounds = false;
            // The second decode shrinks the image by this factor, which is derived from the
            // original size and reqW/reqH.
            options.inSampleSize = ImageSizeUtils.calculateInSampleSize(options, reqW, reqH);
            Logger.info("handleImageToBase64", "[handleImageToBase64].Img origin  w=" + options.outWidth
                    + ",h=" + options.outHeight + ",reqw=" + reqW + ",reqh=" + reqH
                    + ",simple=" + options.inSampleSize);
            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, options);

            // The extension is the text after the last dot. A path with no dot makes perIndex -1,
            // so the whole path becomes fileType. A path ending in a dot leaves fileType null and
            // falls to PNG. For example "/a/b.JPG" gives "JPG", which matches case-insensitively
            // and picks JPEG.
            int perIndex = imgPath.lastIndexOf(".");
            String fileType = null;
            if ((perIndex + 1) < imgPath.length()) {
                fileType = imgPath.substring(perIndex + 1, imgPath.length());
            }
            if ((!CollectionUtils.isEmpty(fileType)) && (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos); // PNG: no loss
            }
            // NO_WRAP keeps the Base64 text on one line so it sits directly in the JSON string
            // value.
            String base64Img = Base64Utils.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            Logger.info("handleImageToBase64", "[handleImageToBase64].Img now w=" + options.outWidth
                    + ",h=" + options.outHeight + ",inSampleSize=" + options.inSampleSize
                    + ",base64Img.size=" + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));
            json = new JSONObject();
            json.put("thumbnail", base64Img);
            json.put("localFileName", imgPath);

            baos.close();
            bitmap.recycle();
        } catch (Throwable e) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException ioe) {
                    Logger.error("handleImageToBase64", "[handleImageToBase64].IOException=" + ioe.getMessage());
                }
            }

            // bitmap holds whichever decode result was last assigned, so only a real bitmap is
            // recycled.
            if (bitmap != null) {
                bitmap.recycle();
            }

            Logger.error("handleImageToBase64", "[handleImageToBase64].e=" + e + ",imgs=" + imgPath);
        }

        return json;
    }

}
