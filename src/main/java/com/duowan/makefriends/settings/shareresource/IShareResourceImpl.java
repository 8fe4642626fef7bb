/*
 * Resolves grade display resources from the shared app Context in AppContext. Icon drawables and
 * resource ids come from typed arrays chosen by size type and level. Grade names get a
 * Roman-numeral suffix, and background drawables are banded by grade. Asset fonts are cached by
 * path.
 */
package com.duowan.makefriends.settings.shareresource;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.settings.R;
import com.silencedut.hub_annotation.HubInject;

import java.util.HashMap;
import java.util.Map;

@HubInject(api = IShareResource.class)
public class IShareResourceImpl implements IShareResource {
    /**
     * Levels outside 1 to 8 fall back to index 0, so level 3 reads index 2 while level 0 or 9
     * reads the level-1 icon. Type 500 and any unknown type use the 500 array, 220 and 120 share
     * the 120 array, and 32 uses the 32 array.
     */
    private static Drawable loadGradeIconDrawable(@IntRange(from=1, to=8)int level, int type) {
        int levelArrayIndex = (level>=1 && level<=8 ? level-1 : 0);
        TypedArray typedArray;
        switch (type) {
            case 500:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_500);
                break;
            case 220:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_120);
                break;
            case 120:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_120);
                break;
            case 32:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_32);
                break;
            default:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_500);
                break;
        }
        // recycle comes after getDrawable because a TypedArray cannot be read once it is recycled.
        Drawable drawable = typedArray.getDrawable(levelArrayIndex);
        typedArray.recycle();
        return drawable;
    }


    @Override
    public String getGradeNameWithLevel(String name, int grade) {
        // When the converter returns an empty string, the name comes back unchanged with no
        // trailing space.
        String level = RomeNumberUtils.toRomanNumeral(grade);
        return name + (TextUtils.isEmpty(level) ? "" : " " + level);
    }


    @Override
    @DrawableRes
    public int getGradeNameBgRes(int grade) {
        // Grades up to 2, including zero and negatives, get the low background. Grades 3 to 5 get
        // the middle one, and 6 or more the high one, so grade 5 is middle and grade 6 is high.
        int res;
        if (grade <= 2) {
            res = R.drawable.settings_pk_level_up_level_bg_low;
        } else if (grade <= 5) {
            res = R.drawable.settings_pk_level_up_level_bg_middle;
        } else {
             res = R.drawable.settings_pk_level_up_level_bg_height;
        }
        return res;
    }

    @Override
    public Drawable getGradeIconDrawable(@IntRange(from=1, to=8) int level, int type) {
        return loadGradeIconDrawable(level, type);
    }

    /**
     * Uses the same level clamp and type mapping as loadGradeIconDrawable but returns the id. An
     * entry that is not a resource yields 0.
     */
    @Override
    public int getGradeIconRes(@IntRange(from=1, to=8) int level, int type) {
        int levelArrayIndex = (level>=1 && level<=8 ? level-1 : 0);
        TypedArray typedArray;
        switch (type) {
            case 500:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_500);
                break;
            case 220:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_120);
                break;
            case 120:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_120);
                break;
            case 32:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_32);
                break;
            default:
                typedArray = AppContext.instance.getContext().getResources().obtainTypedArray(R.array.settings_grade_new_icon_500);
                break;
        }
        int res = typedArray.getResourceId(levelArrayIndex, 0);
        typedArray.recycle();
        return res;
    }

    /**
     * Holds only fonts that loaded successfully, so a path that fails is retried on each call. The
     * HashMap is not synchronized.
     */
    private Map<String, Typeface> typefaceCache = new HashMap<>();

    @Nullable
    @Override
    public Typeface getTypeFace(String path) {
        Typeface typeface = typefaceCache.get(path);

        // On failure the exception is logged and null is returned.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(AppContext.instance.getContext().getResources().getAssets(), path);

                typefaceCache.put(path, typeface);
            } catch (Exception e) {
                SLog.logException("IShareResourceImpl", "[getTypeFace]", e);
            }
        }

        return typeface;
    }

    @Override
    public void onCreate() {

    }
}
