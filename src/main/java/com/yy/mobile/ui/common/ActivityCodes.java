/*
 * Integer constants used as request or result codes for activity launches and their results. Every
 * constant has a distinct value, so a receiver can switch on them without clashes.
 */
package com.yy.mobile.ui.common;

/**
 * 跳转界面和操作的result code常量
 */
public class ActivityCodes {
    /* 选择文件*/
    public static final int REQUEST_WEB_CHOOSE_FILE = 2001;
    /* 拍照设置头像*/
    public static final int REQUEST_CODE_CAMERA_AS_PHOTO = 2002;
    /* 照片已选*/
    public static final int REQUEST_PHOTO_SELETED = 2003;
    /* 从相册选择设置头像*/
    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT = 4003;
    /*从相册选择文件*/
    public static final int REQUEST_CODE_GALLERY_AS_PHOTO = 2005;

    /*美女管家上传照片*/
    public static final int REQUEST_CODE_SHARP_GIRL_UPLOAD = 5005;

    /* TAG操作 取值范围：6100-6900*/
    public static final int REQUEST_CODE_TAG_MIN = 6100;
    /**
     * The three tag codes, 6101 to 6103, lie inside the 6100 to 6900 range bounded by
     * REQUEST_CODE_TAG_MIN and REQUEST_CODE_TAG_TASK_MAX, so a check between those two bounds
     * accepts them.
     */
    public static final int REQUEST_CODE_TAG_CAMERA_AS_PORTRAIT = 6101;
    public static final int REQUEST_CODE_TAG_GALLERY_AS_PORTRAIT = 6102;
    public static final int REQUEST_CODE_TAG_GALLERY_MULTI_AS_PORTRAIT = 6103;
    public static final int REQUEST_CODE_TAG_TASK_MAX = 6900;

    /*完全刷新*/
    public static final int REQUEST_CODE_TAG_REFRESH = 7100;
    /**
     * Partial-refresh counterpart of REQUEST_CODE_TAG_REFRESH.
     */
    public static final int REQUEST_CODE_TAG_REFRESHPART = 7200;

    /*录制视频*/
    public static final int RESULT_ACTION_VIDEO_CAPTURE = 4002;

    /*照片和视频上传*/
    public static final int REQUEST_CODE_SELF_PHOTO_GALLERY_UPLOAD = 2006;
    public static final int REQUEST_CODE_SELF_VIDEO_UPLOAD = 2007;

    /**
     * Request code 1001 and result code 1002 form a pair for the pay-confirm flow.
     */
    public static final int REQUEST_CODE_YY_PAY_DO_CONFIRM  = 1001;
    public static final int RESULT_CODE_YY_PAY_DO_CONFIRM  = 1002;
}
