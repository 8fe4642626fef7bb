/*
 * Carries one queued danmaku message and its style: text, travel time in ms, level, text size,
 * colours, avatar, icons, gift icon and flags, which ShellBuilder turns into a shell. Each
 * constructor sets a different subset and leaves the rest at the field defaults. The constructors
 * that take Bitmap store their colour argument as mBackgroundColor, while only the Vector one
 * stores it as mColor.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Vector;

/**
 * 子弹，影响子弹的样式，特性
 */
public class GunPowder {
    /**
     * The level is passed as the first constructor argument and kept in mExplosive.
     */
    protected static int EXPLOSIVE_LOW = 0;// 普通的
    protected static int EXPLOSIVE_NORMAL = 1;// 紫色
    protected static int EXPLOSIVE_HIGH = 2;//橘黄色，自己的发言

    //默认类型
    protected static int TYPE_DEFAULT = 0;
    //是否是短视频弹幕
    public static int TYPE_SHORT_VIDEO = 1;

    /**
     * 子弹威力
     */
    protected int mExplosive = EXPLOSIVE_NORMAL;

    /**
     * txt颜色，group nickName color
     */
    protected int mColor = Color.WHITE;

    /**
     * 子弹飞行的毫秒值
     */
    protected int mDuration = 4000;
    /**
     * 子弹上文字content
     */
    protected String mPowder;

    /**
     * 单条弹幕样式为3，四的弹幕连击数
     */
    protected String mCount = "";

    /**
     * txt尺寸
     */
    protected float mTextSize = 18;

    /**
     * 群头衔头像
     */
    protected Bitmap mAvatar;

    /**
     * 是否是真爱
     */
    public boolean isTrueLove = false;

    /********************** 免费礼物弹幕 *******/
    protected boolean mAvatarMode = false;

    /*
     * 免费礼物弹幕的Icon
     */
    protected Vector<Bitmap> mIconList;
    /*
    当前消息的类型
     */
    protected int mType = TYPE_DEFAULT;

    //背景色
    protected int mBackgroundColor = Color.BLACK;

    /**
     * No constructor sets this flag; BarrageView assigns it directly for the user's own messages.
     */
    protected boolean mIsMyself = false;


    /**
     * 发送礼物弹幕模式
     */
    protected boolean mGiftMode = false;

    /*** 礼物图标 */
    protected Bitmap mGiftIcon;

    /**
     * Sets only text, level and duration; colour, size and the other fields keep their defaults,
     * such as size 18.
     */
    protected GunPowder(int explosive, String powder, int duration) {
        mExplosive = explosive;
        mPowder = powder;
        mDuration = duration;
    }

    /**
     * The only constructor that writes mColor and mIconList; avatar and gift fields stay unset.
     */
    protected GunPowder(int explosive, String powder, int duration,
                        float textSize, int color, Vector<Bitmap> iconList) {
        mExplosive = explosive;
        mPowder = powder;
        mDuration = duration;
        mTextSize = textSize;
        mColor = color;
        mIconList = iconList;
    }

    public void setCount(String carryCount) {
        mCount = carryCount;
    }

    /**
     * Avatar mode follows whether an avatar was passed.
     */
    protected GunPowder(int explosive, String powder, int duration,
                        int textSize, int powderTextColor, Bitmap avatar) {
        mExplosive = explosive;
        mPowder = powder;
        mDuration = duration;
        mBackgroundColor = powderTextColor;
        mTextSize = textSize;
        mAvatarMode = (avatar != null);
        mAvatar = avatar;
    }

    /**
     * Gift mode follows whether a gift icon was passed, and avatar mode stays false even when an
     * avatar is given.
     */
    protected GunPowder(int explosive, String powder, int duration,
                        int textSize, int powderTextColor, Bitmap avatar, Bitmap giftIcon) {
        mExplosive = explosive;
        mPowder = powder;
        mDuration = duration;
        mBackgroundColor = powderTextColor;
        mTextSize = textSize;
        mAvatarMode = false;
        mAvatar = avatar;
        mGiftMode = (giftIcon != null);
        mGiftIcon = giftIcon;
    }

    protected GunPowder(int explosive, String powder, int duration,
                        int textSize, int powderTextColor, boolean avatarMode, Bitmap avatar) {
        mExplosive = explosive;
        mPowder = powder;
        mDuration = duration;
        mBackgroundColor = powderTextColor;
        mTextSize = textSize;
        // Avatar mode is on if the flag is set or an avatar was passed.
        mAvatarMode = avatarMode | (avatar != null);
        mAvatar = avatar;
    }

    protected GunPowder(int explosive, String powder, int duration,
                        int textSize, int powderTextColor, boolean avatarMode, Bitmap avatar, Bitmap giftIcon) {
        mExplosive = explosive;
        mPowder = powder;
        mDuration = duration;
        mBackgroundColor = powderTextColor;
        mTextSize = textSize;
        mAvatarMode = false;
        mAvatar = avatar;
        // Here the boolean argument feeds gift mode, ORed with gift icon presence, while avatar
        // mode is forced false.
        mGiftMode = avatarMode | (giftIcon != null);
        mGiftIcon = giftIcon;
    }

    /**
     * Prints only the text and the self flag.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GunPowder{");
        sb.append("mPowder'").append(mPowder).append('\'');
        sb.append(", mIsMyself='").append(mIsMyself).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
