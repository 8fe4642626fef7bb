/*
 * Lists the camera filter choices of this wrapper and maps each one to the same-named constant of
 * the media framework's gpuimage FilterType, keeping that translation in one package-private
 * method.
 */
package com.yy.mobile.sdkwrapper.video.camera;

public enum FilterType {
    Normal,
    WaterMark,
    SkinBeauty,
    BeautyFace,
    MagicBeauty,
    MagicBeautyLow,
    MagicBeautyNew,
    MagicBeautyNewLow,
    STBeauty;

    /**
     * Translates by name, with one case per constant; passing null throws NullPointerException at
     * the switch, as any enum switch does.
     */
    static com.yy.mediaframework.gpuimage.FilterType convertFilterType(FilterType filterType) {
        switch (filterType) {
            case Normal:
                return com.yy.mediaframework.gpuimage.FilterType.Normal;
            case WaterMark:
                return com.yy.mediaframework.gpuimage.FilterType.WaterMark;
            case SkinBeauty:
                return com.yy.mediaframework.gpuimage.FilterType.SkinBeauty;
            case BeautyFace:
                return com.yy.mediaframework.gpuimage.FilterType.BeautyFace;
            case MagicBeauty:
                return com.yy.mediaframework.gpuimage.FilterType.MagicBeauty;
            case MagicBeautyLow:
                return com.yy.mediaframework.gpuimage.FilterType.MagicBeautyLow;
            case MagicBeautyNew:
                return com.yy.mediaframework.gpuimage.FilterType.MagicBeautyNew;
            case MagicBeautyNewLow:
                return com.yy.mediaframework.gpuimage.FilterType.MagicBeautyNewLow;
            case STBeauty:
                return com.yy.mediaframework.gpuimage.FilterType.STBeauty;
            // Every current constant has its own case, so this fallback to Normal applies only to
            // a constant added here without a matching case.
            default:
                return com.yy.mediaframework.gpuimage.FilterType.Normal;
        }
    }
}
