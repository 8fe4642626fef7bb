/*
 * Static helpers for update requests. They build an MD5 signature over user id, time and a fixed
 * key, produce a second-resolution timestamp string, and read a whole stream into text.
 */
package com.duowan.makefriends.update.fullupdate.util;

import com.duowan.makefriends.framework.util.MD5FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpdateUtils {

    public static String generateSign(String uid, String time){
        // Fields are joined as user=…&time=…&key=… before hashing, so the same uid and time always
        // give the same sign.
        return MD5FileUtil.md5String(String.format("user=%s&time=%s&key=%s", uid, time, "SIGN_KEY_PLACEHOLDER"));
    }

    public static String currentTimestamp () {
        // Yields 14 digits: year, month, day, hour, minute and second, each zero-padded.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String readStream(InputStream inputStream) throws IOException {

        byte[] buffer = new byte[4096];

        ByteArrayOutputStream sb = new ByteArrayOutputStream();

        int count = 0;

        // Reads until end of stream without closing it. The bytes are decoded with the platform
        // default charset.
        while ((count = inputStream.read(buffer)) != -1) {

            sb.write(buffer, 0, count);
        }

        return new String(sb.toByteArray());
    }

}
