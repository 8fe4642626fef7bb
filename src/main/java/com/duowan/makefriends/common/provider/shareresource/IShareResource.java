/*
 * Declares shared resource lookups for team grade visuals and fonts. For grade levels 1 to 8 it
 * returns an icon drawable, an icon resource id, a grade name built from a name and a level, and
 * the background resource placed behind that name. getTypeFace loads a typeface from an asset path
 * limited by FontType. The nested annotations exist only at compile time and restrict which ints
 * or strings lint accepts.
 */
package com.duowan.makefriends.common.provider.shareresource;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.StringDef;

import com.duowan.makefriends.common.provider.ICoreApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IShareResource extends ICoreApi {

    /**
     * Allowed icon sizes for getGradeIconDrawable: 32, 120, 220 and 500.
     */
    int PKGradeIconSize32 = 32;
    int PKGradeIconSize120 = 120;
    int PKGradeIconSize220 = 220;
    int PKGradeIconSize500 = 500;


    /**
     * Lint accepts only the four size constants where this annotation is applied.
     * getGradeIconRes's iconSize parameter lacks it, so lint checks no value there.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PKGradeIconSize32 , PKGradeIconSize120 , PKGradeIconSize220 , PKGradeIconSize500})
    @interface EPKGradeIconSize{}

    /**
     * 获取战队等级小标图片
     * @param gradeLevel 等级
     * @param iconSize 图片大小
     */
    Drawable getGradeIconDrawable(@IntRange(from = 1,to = 8) int gradeLevel , @EPKGradeIconSize int iconSize);

    /**
     * 获取等级图标
     */
    int getGradeIconRes(@IntRange(from = 1,to = 8) int gradeLevel , int iconSize);


    /**
     * 获取等级名称
     */
    String getGradeNameWithLevel(String gradeName , int gradeLevel);

    /**
     * 获取等级名称后面的背景图标
     */
    int getGradeNameBgRes(int gradeLevel);



    /**
     * Lists the accepted font paths for getTypeFace. DINCOND_BLACK is currently the only one.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FontType.DINCOND_BLACK})
    @interface FontType{
        // A path relative to the app's assets, not a system font name.
        String DINCOND_BLACK = "fonts/DINCond-Black.otf";
    }
    Typeface getTypeFace(@FontType String path);
}
