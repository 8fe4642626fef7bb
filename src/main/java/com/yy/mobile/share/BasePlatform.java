/*
 * Holds a share platform's name and its authorization record, and defines the share-type codes and
 * a key-value container for share content. PlatformDb keeps a user id, nickname and token, each
 * starting as an empty string, and one instance is created per BasePlatform and handed out by
 * getDb. ShareParams stores everything in one HashMap through typed setters, and its generic get
 * casts values back, supplying zero or false for missing numeric and boolean keys.
 */
package com.yy.mobile.share;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * 类名称:BasePlatform 用于存储返回授权后信息的类
 */
public class BasePlatform {
    /**
     * Null until setName is called.
     */
    private String name;

    /**
     * 文本分享
     */
    public static final int SHARE_TEXT = 1;
    /**
     * 图片分享
     */
    public static final int SHARE_IMAGE = 2;
    /**
     * 网页分享
     */
    public static final int SHARE_WEBPAGE = 4;
    /**
     * 音乐分享
     */
    public static final int SHARE_MUSIC = 5;
    /**
     * 视频分享
     */
    public static final int SHARE_VIDEO = 6;
    /**
     * 应用分享
     */
    public static final int SHARE_APPS = 7;
    /**
     * 文件分享
     */
    public static final int SHARE_FILE = 8;
    /**
     * 表情分享
     */
    public static final int SHARE_EMOJI = 9;
    /**
     * 支付宝私信分享
     */
    public static final int SHARE_ZHIFUBAO = 10;

    /**
     * 类名称:Db 平台存储的数据类
     */
    public static class PlatformDb {

        // 当前使用授权的用户Id
        private String userId = "";
        // 当前使用授权的用户昵称
        private String userName = "";
        // 当前授权的凭证
        private String token = "";

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * 类名称:ShareParams 平台分享内容的类
     */
    public static class ShareParams {
        /**
         * Backing store for all typed accessors; each setter writes one fixed key such as "title"
         * or "imageUrl", and getParams exposes this same map, so direct edits are seen by the
         * getters.
         */
        private HashMap<String, Object> params = new HashMap<String, Object>();

        /**
         * Public fields, set and read apart from the "text" and "imagePath" map entries that
         * setText, getText, setImagePath and getImagePath use.
         */
        public String text;
        public String imagePath;

        // 最低级别的params，用于直接取值
        public HashMap<String, Object> getParams() {
            return params;
        }

        // 根据key设置值
        public void set(String key, Object value) {
            params.put(key, value);
        }

        // 根据key,通过对象类型获取；未设置时基本类型返回默认值，其余返回null
        @SuppressWarnings({ "rawtypes", "unchecked" })
        public <T> T get(String key, Class<T> tClass) {
            // A stored value is cast to the requested class, so a type mismatch throws
            // ClassCastException; a missing key, or one mapped to null, gives zero for numeric
            // wrapper types and false for Boolean, e.g. get("shareType", Integer.class) on an
            // empty map returns 0, while String or Bitmap get null.
            Object result = params.get(key);
            if (result != null) {
                return tClass.cast(result);
            } else {
                if (Byte.class.equals(tClass) || byte.class.equals(tClass)) {
                    return tClass.cast(new Byte((byte) 0));
                } else if (Short.class.equals(tClass)
                        || short.class.equals(tClass))
                    return tClass.cast(new Short((short) 0));
                else if (Integer.class.equals(tClass)
                        || int.class.equals(tClass))
                    return tClass.cast(new Integer(0));
                else if (Long.class.equals(tClass) || long.class.equals(tClass))
                    return tClass.cast(new Long(0));
                else if (Float.class.equals(tClass)
                        || float.class.equals(tClass))
                    return tClass.cast(new Float(0));
                else if (Double.class.equals(tClass)
                        || double.class.equals(tClass))
                    return tClass.cast(new Double(0));
                else if (Boolean.class.equals(tClass)
                        || boolean.class.equals(tClass))
                    return tClass.cast(false);
            }
            return null;
        }

        public void setText(String text) {
            set("text", text);
        }

        // 根据key,通过对象类型获取
        public String getTitle() {
            // String has no default, so an unset title returns null.
            return get("title", String.class);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public String getText() {
            return get("text", String.class);
        }

        // 根据key,通过对象类型获取
        public int getShareType() {
            // Auto-unboxes the result; with no entry the default branch yields 0, and after
            // setShareType(SHARE_IMAGE) the boxed 2 comes back as 2.
            return get("shareType", Integer.class);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return get("imageUrl", String.class);
        }

        public String getMusicUrl() {
            return get("musicUrl", String.class);
        }

        public void setMusicUrl(String musicUrl) {
            set("musicUrl", musicUrl);
        }

        public String getUrl() {
            return get("url", String.class);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public String getTitleUrl() {
            return get("titleUrl", String.class);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public Bitmap getImageData() {
            // Returns null when no bitmap was stored.
            return get("imageData", Bitmap.class);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public String getImagePath() {
            return get("imagePath", String.class);
        }
    }

    /**
     * Returns the one PlatformDb created with this object, so changes made through it persist on
     * this platform.
     */
    public PlatformDb getDb() {
        return db;
    }

    private PlatformDb db = new PlatformDb();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checked exception with no members of its own.
     */
    public static class WechatClientNotExistException extends Exception {
    }
}
