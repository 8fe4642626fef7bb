/*
 * Builds a fan of round sub-buttons around an avatar view and opens it in one of three directions.
 * The constructor passes the icon and listener pairs to initView, which assembles a
 * FloatingActionMenu with one SubActionButton per pair. When asked, initView also adds a
 * half-transparent shade that is shown while the menu is open and closes it on tap. toggle picks
 * start and end angles for the direction and rotates the shared button background once per item.
 * It then remembers the view it was opened from, so getUid and getNumber can read that avatar.
 */
package com.duowan.makefriends.engagement.view.floatingMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.engagement.view.GuestAvatar;

import java.util.List;

/**
 * Provide a floating menu
 */
public class FloatingMenu {

    private final int mAngle = 35;           // The angle between the menu items
    private final int mTopStartAngle = -20;  // The menu start point angle in top mode
    private final int mRightStartAngle = 70; // The menu start point angle in right mode
    private final int mLeftStartAngle = -250;// The menu start point angle in left mode


    private FloatingActionMenu mFloatingActionMenu; // The FloatingActionMenu object
    private SubActionButton.Builder lCSubBuilder; // The SubActionButton Builder object
    /**
     * Set to true only when initView built the menu from a non-empty pair list; toggle does
     * nothing while it is false.
     */
    private boolean mAction;  // Record if the menu can be shown or not
    private Context mContext;
    private int mMenuSize;
    private int mMenuContentMargin;
    private int mMenuDrawable;
    private int mMenuRadius;
    /**
     * Each pair holds an icon drawable resource id and the listener for that icon; the list size
     * is the item count used in toggle's angle arithmetic.
     */
    private List<Pair<Integer, View.OnClickListener>> mMenuPairs;
    /**
     * Begins as a new GuestAvatar that the builder attaches to, and after each toggle holds the
     * view passed there.
     */
    private View mAttachView;
    private boolean mNeedShade; //Does the FloatingActionMenu show the shade

    public FloatingMenu(Context context, int size, int margin, int drawable, int radius, List<Pair<Integer, View.OnClickListener>> pairs ,boolean needShade) {
        mContext = context;
        mMenuSize = size;
        mMenuContentMargin = margin;
        mMenuDrawable = drawable;
        mMenuRadius = radius;
        mMenuPairs = pairs;
        mNeedShade = needShade;
        initView();
    }

    /**
     * With a null or empty pair list nothing is built: mFloatingActionMenu stays null and mAction
     * is false, so toggle becomes a no-op.
     */
    private void initView() {
        if (mMenuPairs != null && mMenuPairs.size() > 0) {
            mAttachView = new GuestAvatar(mContext);

            FloatingActionMenu.Builder builder = new FloatingActionMenu.Builder(mContext)
                    .setRadius(mMenuRadius)
                    .setStartAngle(70)
                    .setEndAngle(-70)
                    .attachTo(mAttachView);

            lCSubBuilder = new SubActionButton.Builder(mContext);
            lCSubBuilder.setBackgroundDrawable(mContext.getResources().getDrawable(mMenuDrawable));
            FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(mMenuSize, mMenuSize);
            lCSubBuilder.setLayoutParams(baseParams);

            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentParams.setMargins(mMenuContentMargin, mMenuContentMargin, mMenuContentMargin, mMenuContentMargin);
            for (Pair<Integer, View.OnClickListener> pair : mMenuPairs) {
                ImageView image = new ImageView(mContext);
                image.setImageDrawable(mContext.getResources().getDrawable(pair.first));
                builder.addSubActionView(lCSubBuilder.setContentView(image, contentParams).build());
                // The listener goes on the inner icon, not on the SubActionButton, so taps arrive
                // through the ImageView that fills the button inside its margin.
                image.setOnClickListener(pair.second);
            }

            // Add shade area for closing FloatingActionMenu

            mFloatingActionMenu = builder.build();
            // The shade stays out of the layout while the menu is closed. The state listener
            // inserts it at child index 1 of the current container on open and removes it on
            // close, and tapping it closes the menu.
            if(mNeedShade) {
                final View shadeView = new View(mContext);
                shadeView.setBackgroundColor(mContext.getResources().getColor(R.color.shadeColor));
                shadeView.setAlpha(0.5f);
                shadeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFloatingActionMenu.close();
                    }
                });
                mFloatingActionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                        mFloatingActionMenu.addViewToCurrentContainer(shadeView, 1);
                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                        mFloatingActionMenu.removeViewFromCurrentContainer(shadeView);
                    }
                });
            }
            mAction = true;
        } else {
            mAction = false;
        }
    }

    public void close() {
        mFloatingActionMenu.close();
    }

    /**
     * Builds one rotated background per item, then forwards the angles and bitmaps to the menu.
     * With three items, RIGHT gives start 70, end -35 and rotations 70, 35 and 0. TOP gives start
     * -20, end -125 and rotations -20, -55 and -90.
     */
    public void toggle(View view, Direction direction, int actionBarHigh) {
        if (mAction && mFloatingActionMenu != null && mMenuPairs != null && mMenuPairs.size() != 0) {
            int startAngle;
            int endAngle;
            int menuLength = mMenuPairs.size();
            Bitmap[] bitmaps = new Bitmap[menuLength];
            Bitmap originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), mMenuDrawable)
                    .copy(Bitmap.Config.ARGB_8888, true);
            if (direction == Direction.LEFT) {
                startAngle = mLeftStartAngle;
                // LEFT counts angles upward and offsets each rotation by one extra step, so three
                // items give start -250, end -145 and rotations -215, -180 and -145.
                endAngle = startAngle + menuLength * mAngle;
                for (int i = 0; i < menuLength; i++) {
                    bitmaps[i] = adjustPhotoRotation(originalBitmap, startAngle + (i + 1) * mAngle);
                }
            } else {
                // TOP Or RIGHT MODE
                if (direction == Direction.RIGHT) {
                    startAngle = mRightStartAngle;
                } else {
                    startAngle = mTopStartAngle;
                }
                endAngle = startAngle - menuLength * mAngle;
                for (int i = 0; i < menuLength; i++) {
                    bitmaps[i] = adjustPhotoRotation(originalBitmap, startAngle - i * mAngle);
                }
            }
            mFloatingActionMenu.toggle(view, startAngle, endAngle,actionBarHigh, bitmaps);
            mAttachView = view;
        }
    }

    /**
     * Rotates the bitmap about its centre with filtering, which grows its bounding box. It then
     * crops a centred square whose side is twice engagement_floating_menu_size, clamping a side to
     * the rotated size when that is smaller. A result that needs no crop, or an OutOfMemoryError,
     * returns null, so the array given to the menu can hold null entries.
     */
    Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        int size = (int) mContext.getResources().getDimension(R.dimen.engagement_floating_menu_size) * 2;
        Matrix m = new Matrix();
        m.postRotate(orientationDegree, bm.getWidth() / 2, bm.getHeight() / 2);
        try {
            Bitmap output = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            if (output.getWidth() > size || output.getHeight() >= size) {
                int width = size;
                int height = size;
                // A 100 by 100 bitmap rotated 35 degrees becomes about 139 by 139; with size 120
                // the crop starts at (9, 9) and is 120 by 120.
                int x = (output.getWidth() - size) / 2;
                int y = (output.getHeight() - size) / 2;
                if (x < 0) {
                    x = 0;
                    width = output.getWidth();
                }
                if (y < 0) {
                    y = 0;
                    height = output.getHeight();
                }
                return Bitmap.createBitmap(output, x, y, width, height, null, false);
            }
        } catch (OutOfMemoryError ignore) {
        }
        return null;
    }

    /**
     * Returns 0 when the remembered view is not a GuestAvatar; getNumber follows the same rule.
     */
    public long getUid() {
        if (mAttachView instanceof GuestAvatar) {
            return ((GuestAvatar)mAttachView).getUid();
        } else {
            return 0;
        }
    }

    public int getNumber() {
        if (mAttachView instanceof GuestAvatar) {
            return ((GuestAvatar)mAttachView).getNumber();
        } else {
            return 0;
        }
    }

    public static enum Direction {
        RIGHT, TOP, LEFT
    }
}
