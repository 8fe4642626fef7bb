/*
 * Builds media addresses from a digest string of at least 32 characters. The last character, read
 * as a hex digit and reduced modulo the host count, picks one of eight hosts. In the full URLs,
 * characters 24 to 30 fill the subdomain and three directory levels. buildMediaUrl hashes the
 * path, while buildMediaUrlWithKey and generateUrl cut the digest out of a file name shaped like
 * buildFileKey's output (size, dash, digest, extension).
 */
package com.garvato.core.uploadMedia.media;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.yy.mobile.util.HttpsUrlHelpers;
import com.yy.mobile.util.FileNameUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;

public class UrlGenerator {
    /**
     * 主线路
     */
    public static final int TYPE_PRIMARY = 0;
    /**
     * 备用线路
     */
    public static final int TYPE_SECONDARY = 1;

    /**
     * 多媒体文件类型
     */
    public static enum MediaType{
        IMAGE(0),
        SMILE(1),
        AUDIO(2),
        VIDEO(3);
        private int number;
        MediaType(int number){
            this.number = number;
        }
        public int number(){
            return number;
        }
    }

    private static final String BASE_URL = "https://upload.example";

    private static final String HTTP_PREFIX = "http://";
    private static final String URL_FORMAT = "http://%c.dx%s/%s_%c%c/%c%c/%c%c/%s";
    private static final int PORT = 80;
    private static final String SEPARATOR = "-";

    /**
     * The array is indexed by MediaType.number() and has entries for numbers 0 to 2.
     */
    private static final String[] MEDIA_DIR_NAMES = new String[]{"upl","sml","snd"};
    private static final  SparseArray<String> HOST_SUFFIXES = new SparseArray<String>();
    private static final SparseArray<String> PATH_BY_TYPE = new SparseArray<String>();
    private static final SparseArray<String> DIR_BY_TYPE = new SparseArray<String>();

    static{
        HOST_SUFFIXES.put(TYPE_PRIMARY, ".dx");
        HOST_SUFFIXES.put(TYPE_SECONDARY,".wt");
        PATH_BY_TYPE.put(MediaType.IMAGE.number(), "/user_upl.php");
        PATH_BY_TYPE.put(MediaType.SMILE.number(), "/user_sml.php");
        PATH_BY_TYPE.put(MediaType.AUDIO.number(), "/user_snd.php");

        DIR_BY_TYPE.put(MediaType.IMAGE.number(),"/upl");
        DIR_BY_TYPE.put(MediaType.SMILE.number(),"/sml");
        DIR_BY_TYPE.put(MediaType.AUDIO.number(),"/snd");
    }

    /**
     * parseHostIndex reduces a hex digit modulo this length, so changing the count changes which
     * host each digest maps to.
     */
    private static final String[] IMAGE_HOSTS = new String[]{
            "imscreenshot1.media-a.example",
            "imscreenshot2.media-a.example",
            "imscreenshot3.media-a.example",
            "imscreenshot4.media-a.example",
            "imscreenshot5.media-a.example",
            "imscreenshot6.media-a.example",
            "imscreenshot7.media-a.example",
            "imscreenshot8.media-a.example",
    };

    public static String buildMediaUrl(String filePath, MediaType mediaType){
        // Md5Helper.getMd5 is given the path string, and charAt(31) below needs a result of at
        // least 32 characters.
        final String md5 = Md5Helper.getMd5(filePath);
        final char idChar = md5.charAt(31);
        final int idIndex = parseHostIndex(idChar);
        final String host = IMAGE_HOSTS[idIndex];
        final String url = String.format(URL_FORMAT, md5.charAt(30),
                host.replace("media-a", "media-b"), MEDIA_DIR_NAMES[mediaType.number()],
                md5.charAt(28), md5.charAt(29),
                md5.charAt(26), md5.charAt(27),
                md5.charAt(24), md5.charAt(25),
                buildFileKey(filePath, md5));
        return url;
    }

    /**
     * @return Pair first-url(https), second-fileKey
     */
    public static Pair<String,String> buildMediaUrlWithKey(String filePath,MediaType mediaType){
        // The digest is taken from the file name, not computed, so the name must already carry it,
        // as in "1200-<digest>.jpg".
        final String md5 = extractMd5(filePath);
        final char idChar = md5.charAt(31);
        final int idIndex = parseHostIndex(idChar);
        final String host = IMAGE_HOSTS[idIndex];
        final String fileKey = buildFileKey(filePath, md5);
        // This uses the same format as buildMediaUrl, passed through HttpsUrlHelpers.toHttpsUrl.
        // The pair's key is the same string that ends the URL.
        final String url = HttpsUrlHelpers.toHttpsUrl(String.format(URL_FORMAT, md5.charAt(30),
                host.replace("media-a", "media-b"), MEDIA_DIR_NAMES[mediaType.number()],
                md5.charAt(28), md5.charAt(29),
                md5.charAt(26), md5.charAt(27),
                md5.charAt(24), md5.charAt(25),
                fileKey));
        return new Pair<String,String>(url, fileKey);
    }

    public static String generateUrl(String filePath,MediaType mediaType){
        String result = null;
        StringBuilder sb = new StringBuilder();
        try {
            String md5 = extractMd5(filePath);
            Logger.verbose("devlog","md5 = " + md5 + ";path = " + filePath);
            sb.append(buildHostUrl(md5, TYPE_PRIMARY)).append(PATH_BY_TYPE.get(mediaType.number()));
            result = sb.toString();
        } catch (Exception e) {
            Logger.exception("UrlGenerator",e);
        }
        return result;
    }

    public static String getUploadEndpoint(MediaType mediaType){
        return new StringBuilder().append(BASE_URL).append(PATH_BY_TYPE.get(mediaType.number())).toString();
    }

    private static String buildHostUrl(String md5, int type){
        StringBuilder sb = new StringBuilder();
        char a = md5.charAt(30);
        String h = HOST_SUFFIXES.get(type);
        char idChar = md5.charAt(31);
        int idIndex = parseHostIndex(idChar);
        sb.append(HTTP_PREFIX).append(a).append(h).append(IMAGE_HOSTS[idIndex]).append(":").append(PORT);
        return sb.toString();
    }

    private static int parseHostIndex(char c){
        int index = 0;
        try{
            // The character is read as a hex digit, so 'a' = 10 gives 10 % 8 = 2. A non-hex
            // character throws, is logged, and leaves index 0.
            index = Integer.valueOf(String.valueOf(c),16) % IMAGE_HOSTS.length;
        }catch (Throwable t){
            Logger.exception("UrlGenerator",t);
        }
        return index;
    }

    private static String buildFileKey(String filePath,String md5){
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);
        // File.length() is 0 for a missing file, so a 1200-byte file gives "1200-<digest>" plus
        // the extension, while a missing file gives "0-<digest>...".
        sb.append(file.length()).append(SEPARATOR).append(md5).append(FileNameUtils.getFileExtension(filePath));
        return sb.toString();
    }
    /**
     * Returns the text between the first "-" and the first "." of the file name ("1200-abc.jpg" gives "abc"). It
     * returns null when the path is empty or either mark is missing. It also returns null when the
     * first "." is not past the dash plus one.
     */
    private static String extractMd5(String filePath){
        if(TextUtils.isEmpty(filePath)) return null;
        // Only the last path element is parsed, so dashes or dots in directory names are ignored.
        String name = new File(filePath).getName();
        if(name.indexOf(SEPARATOR) + 1 <= 0 || name.indexOf(".") <= 0 || name.indexOf(".") <= name.indexOf(SEPARATOR) + 1)
            return null;
        return name.substring(name.indexOf(SEPARATOR)+1,name.indexOf("."));
    }

    /**
     * 生成形如 millis-md5(imageKey) 的key
     */
    public static String buildTimedKey(long millis, String imageKey){
        StringBuilder  sb = new StringBuilder();
        // For millis 5000 the result is "5000-" followed by the digest of imageKey.
        sb.append(millis).append(SEPARATOR).append(Md5Helper.getMd5(imageKey));
        return sb.toString();
    }

}
