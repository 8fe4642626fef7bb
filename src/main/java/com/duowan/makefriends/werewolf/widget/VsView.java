/*
 * Hosts both face-off boards and shows the one that matches WerewolfModel's game mode, talking to
 * it only through VsCallback. init must run first to choose mCurVs. updateView then asks that
 * board for newly dead icons, fires a death animation for each one through NotificationCenter, and
 * has the board redraw. clear resets the board's icons and the init flag but keeps the chosen
 * board.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.callbacks.WerewolfAnimationCallbacks;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

/**
 * 火拼画面
 */
public class VsView extends FrameLayout {

    private static final String TAG = "VsView";
    /**
     * The boards store these as view tags, and updateView reads them back to choose which death
     * animation resource to play.
     */
    public static final int TYPE_MAN = 0;
    public static final int TYPE_WOLF = 1;
    VSHappy6View happy6View;
    VSHappy10Or9View happy10View;
    VsCallback mCurVs;
    /**
     * Set by init even when no board matches the mode, and reset only by clear.
     */
    boolean isInit = false;

    public interface VsCallback {
        void init();

        List<View> getCurDeathView();

        void updateView();
    }

    public VsView(Context context) {
        this(context, null, 0);
    }

    public VsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ww_vs_layout, this);
        happy6View = (VSHappy6View) findViewById(R.id.happy_6_view);
        happy10View = (VSHappy10Or9View) findViewById(R.id.happy_10_view);
    }

    /**
     * Hides any board chosen earlier, so at most one board is visible. Mode 3 uses the ten-player
     * board with one villager removed; modes 2, 8 and 9 use the six-player board; mode 7 uses the
     * full ten-player board; any other mode leaves no board.
     */
    public void init() {
        isInit = true;
        if (mCurVs != null) {
            ((View) mCurVs).setVisibility(GONE);
            mCurVs = null;
        }
        // pick the board by game mode
        switch (WerewolfModel.instance.getGameMode()) {
            case 2:
            case 8:
            case 9:
                mCurVs = happy6View;
                break;
            case 3:
                mCurVs = happy10View;
                if (happy10View != null) {
                    happy10View.setHappy9();
                }
                break;
            case 7:
                mCurVs = happy10View;
                break;
            default:
                break;
        }
        if (mCurVs != null) {
            mCurVs.init();
            ((View) mCurVs).setVisibility(VISIBLE);
        } else {
            LogFacade.error(TAG, "[init] null vs, type: %d", WerewolfModel.instance.getGameMode());
        }
    }

    public void clear() {
        if(mCurVs != null) {
            // Resetting the board's tags lets deaths be reported again in the next game.
            mCurVs.init();
        }
        isInit = false;
    }

    public boolean hasInit() {
        return isInit;
    }

    public void updateView(boolean onNightAniStart) {
        if(mCurVs == null) {
            return;
        }

        // This call also tags the returned icons. When onNightAniStart is false, they are marked
        // dead without any animation and will not be returned again.
        final List<View> views = mCurVs.getCurDeathView();
        if(views == null) {
            LogFacade.info(TAG, "[showOrHideContentView] null views");
        } else {
            LogFacade.info(TAG, "[showOrHideContentView] size: %d", views.size());
        }

        if (views != null && onNightAniStart) {
            for (final View view : views) {
                if (view != null) {
                    Object obj = view.getTag();
                    if (obj != null) {
                        // The animation is placed at the icon's center in window coordinates.
                        int[] location = ViewUtils.getCenterOfViewLocationInWindow(view);

                        // Unboxes the Integer tag that the board set; TYPE_MAN selects the man
                        // death resource, and any other value selects the wolf one.
                        int type = (int)obj;
                        final int id = (type == TYPE_MAN ? R.raw.ww_vs_man_die : R.raw.ww_vs_wolf_die);
                        NotificationCenter.INSTANCE.getObserver(WerewolfAnimationCallbacks.VsAnimationCallback.class).playDeathAnimation(id, location);
                    }
                }
            }
        }

        // Runs after the tags are set, so newly dead icons already draw as dead.
        mCurVs.updateView();
    }
}
