/*
 * Collects the game's integer constants in groups: face styles, game stages, the twelve face
 * types, match results, design screen size, timings in milliseconds, props, game types and game
 * events. Most groups have an IntDef annotation that lets lint check an annotated int against the
 * listed values. These annotations are kept only in source.
 */
package com.duowan.makefriends.pkgame.facedance.data;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FaceDanceTypes {

    //faceStyle
    public static final int NormalStyle = 0;
    public static final int HongbaoStyle = 1;

    /**
     * A value outside this set in an annotated int is flagged by lint, not at runtime.
     */
    @IntDef({NormalStyle, HongbaoStyle})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceStyle {
    }

    public static final String HongbaoStyleId = "Hongbao";

    /**
     * 游戏状态类型
     */
    public static final int StageReady = 0;
    public static final int StageFace = 1;
    public static final int StageGap = 2;
    public static final int StageFinish = 3;

    @IntDef({StageReady, StageFace, StageGap, StageFinish})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameStage {
    }

    /**
     * 面容类型
     */
    public static final int TypeSmile = 0;
    public static final int TypeLookUp = 1;
    public static final int TypeLookDown = 2;
    public static final int TypeLookLeft = 3;
    public static final int TypeLookRight = 4;
    public static final int TypeLaugh = 5;
    public static final int TypeLaughLeft = 6;
    public static final int TypeLaughRight = 7;
    public static final int TypeBlink = 8;
    public static final int TypeBlinkLaugh = 9;
    public static final int TypeCuteLeft = 10;
    public static final int TypeCuteRight = 11;

    /**
     * Equals the number of face types, 0 through 11, and sizes the per-type counter array in
     * FaceDanceLevel, so adding a type means raising this.
     */
    public static final int FACE_TYPE_SUM = 12;

    @IntDef({TypeSmile, TypeLookUp, TypeLookDown, TypeLookLeft, TypeLookRight, TypeLaugh, TypeLaughLeft, TypeLaughRight
            , TypeBlink, TypeBlinkLaugh, TypeCuteLeft, TypeCuteRight})
    @Retention(RetentionPolicy.SOURCE)

    public @interface FaceType {

    }

    public static final int FaceMatch = 0;
    public static final int FaceMiss = 1;

    /**
     * This annotation lists no values, so it adds no lint check for FaceMatch and FaceMiss.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameCallBackEvent {

    }

    /**
     * 设计参照的屏幕尺寸
     */
    public static final int IPHONE6_HEIGHT = 1334;
    /**
     * Together with the height above, this forms the design screen size; FaceDanceLevel.init
     * divides that height by a level's initial speed to get the seconds a face takes to cross the
     * screen.
     */
    public static final int IPHONE6_WIDTH = 750;

    public static final int LEVEL_GAP_DURATION = 1250;

    public static final int STAGE_READY_DURATION = 4000;

    public static final int GAME_STRATEGY_CONDITION_TIME = 7000;

    //ms
    public static final int PROP_CONTINUE_TIME = 5000;

    @IntDef({PropNormal, PropSpeedUp, PropSlowDown, PropClone, PropClear})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceProp {
    }

    public static final int PropNormal = 0;
    /**
     * FaceDanceLevel.getMoveSpeed multiplies speed by 1.7 for PropSpeedUp and halves it for
     * PropSlowDown; every other prop leaves it unchanged.
     */
    public static final int PropSpeedUp = 1;
    public static final int PropSlowDown = 2;
    public static final int PropClone = 3;
    public static final int PropClear = 4;
    /**
     * 游戏类型
     */
    public static final int PkType = 0;
    /**
     * FaceDanceLevelConfig gives SingleType the single-game face score and leaves PkType on the
     * default.
     */
    public static final int SingleType = 1;
    @IntDef({
            PkType,
            SingleType,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameType {
    }


    /**
     * Event
     */
    public static final int EventNewFace = 0;
    public static final int EventUpdateScore = 1;
    public static final int EventUpdateTime = 2;
    public static final int EventShowBingo = 3;
    public static final int EventShowMiss = 4;
    public static final int EventMatchEnable = 5;
    public static final int EventGameOver = 6;
    public static final int EventShowDouble = 7;
    public static final int EventCleanUp = 8;
    public static final int EventClearFaces = 9;

    @IntDef({EventNewFace, EventUpdateScore, EventUpdateTime, EventShowBingo, EventShowMiss,
            EventMatchEnable, EventGameOver, EventShowDouble, EventCleanUp, EventClearFaces})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameEvent {
    }

}
