/*
 * Shows a ten-player face-off board of three god, four villager and three werewolf icons, or a
 * nine-player board once setHappy9 drops one villager. VsView drives it through VsCallback. init
 * resets every icon to alive. getCurDeathView compares the dead counts in
 * WerewolfModel.instance.mVsData with the icons already marked and returns only the newly dead
 * ones. updateView redraws the icons and the player's side tip. The view tag is the shared state:
 * null means alive, and a TYPE_MAN or TYPE_WOLF value means already counted dead.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfVSData;

import java.util.ArrayList;
import java.util.List;

public class VSHappy10Or9View extends PercentFrameLayout implements VsView.VsCallback {

    ImageView goodManMeTip;
    ImageView werewolfMeTip;
    /**
     * List position sets the order in which icons are marked dead: gods start from iv_god_2,
     * villagers from iv_villager_3 and wolves from iv_werewolf_0.
     */
    List<ImageView> godImages;
    List<ImageView> villagerImages;
    List<ImageView> werewolfImages;
    /**
     * Kept in its own field so setHappy9 can find it and remove it from villagerImages.
     */
    ImageView mVillager3;

    public VSHappy10Or9View(Context context) {
        this(context, null);
    }

    public VSHappy10Or9View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSHappy10Or9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ww_vs_happy10_layout, this);
        goodManMeTip = (ImageView) findViewById(R.id.good_man_me_tip);
        werewolfMeTip = (ImageView) findViewById(R.id.werewolf_me_tip);
        godImages = new ArrayList<>();
        godImages.add((ImageView) findViewById(R.id.iv_god_2));
        godImages.add((ImageView) findViewById(R.id.iv_god_1));
        godImages.add((ImageView) findViewById(R.id.iv_god_0));

        villagerImages = new ArrayList<>();

        mVillager3 = (ImageView) findViewById(R.id.iv_villager_3);
        villagerImages.add(mVillager3);
        villagerImages.add((ImageView) findViewById(R.id.iv_villager_2));
        villagerImages.add((ImageView) findViewById(R.id.iv_villager_1));
        villagerImages.add((ImageView) findViewById(R.id.iv_villager_0));

        werewolfImages = new ArrayList<>();
        werewolfImages.add((ImageView) findViewById(R.id.iv_werewolf_0));
        werewolfImages.add((ImageView) findViewById(R.id.iv_werewolf_1));
        werewolfImages.add((ImageView) findViewById(R.id.iv_werewolf_2));
    }

    /**
     * Hides the fourth villager and removes it from the list, so villager deaths then fill only
     * three icons; a second call finds nothing to remove.
     */
    public void setHappy9 () {
        if (mVillager3 != null) {
            mVillager3.setVisibility(View.GONE);
            villagerImages.remove(mVillager3);
        }
    }

    @Override
    public void init() {
        if(godImages != null) {
            for (ImageView img : godImages) {
                if(img != null) {
                    img.setImageResource(R.drawable.ww_vs_good_ic);
                    img.setTag(null);
                }
            }
            for(ImageView img : villagerImages) {
                if(img != null) {
                    img.setImageResource(R.drawable.ww_vs_good_ic);
                    img.setTag(null);
                }
            }
            for(ImageView img : werewolfImages) {
                if(img != null) {
                    img.setImageResource(R.drawable.ww_vs_werewolf_ic);
                    img.setTag(null);
                }
            }
        }
    }

    @Override
    public List<View> getCurDeathView() {
        List<View> curDeathView = new ArrayList<>();
        // Returns an empty list rather than null when views or tips are missing, so callers can
        // always iterate.
        if(FP.empty(godImages) || FP.empty(villagerImages) || FP.empty(werewolfImages)
                || goodManMeTip == null || werewolfMeTip == null) {
            return curDeathView;
        }

        WerewolfVSData vsData = WerewolfModel.instance.mVsData;
        if(vsData == null) {
            return curDeathView;
        }



        // The first godDeadCount icons die in list order, and an icon whose tag is already set is
        // skipped. Example: with a count of 2, the first call returns iv_god_2 and iv_god_1; if
        // the count becomes 3, the next call returns only iv_god_0.
        for (int i = 0; i < godImages.size(); ++i) {
            ImageView view = godImages.get(i);
            if(i < vsData.godDeadCount && view.getTag() == null) {
                view.setTag(VsView.TYPE_MAN);
                curDeathView.add(view);
            }
        }

        for(int i = 0; i < villagerImages.size(); ++i) {
            ImageView view = villagerImages.get(i);
            // Setting the tag here is what keeps the same death from being returned twice.
            if(i < vsData.villagerDeadCount && view.getTag() == null) {
                view.setTag(VsView.TYPE_MAN);
                curDeathView.add(view);
            }
        }

        for(int i = 0; i < werewolfImages.size(); ++i) {
            ImageView view = werewolfImages.get(i);
            if(i < vsData.werewolfDeadCount && view.getTag() == null) {
                view.setTag(VsView.TYPE_WOLF);
                curDeathView.add(view);
            }
        }

        return curDeathView;
    }

    @Override
    public void updateView() {
        if(FP.empty(godImages) || FP.empty(villagerImages) || FP.empty(werewolfImages)
                || goodManMeTip == null || werewolfMeTip == null) {
            return;
        }

        for (ImageView view : godImages) {
            if(view != null) {
                // The image follows the tag alone, so this must run after getCurDeathView has
                // tagged the new deaths.
                view.setImageResource(view.getTag() == null ? R.drawable.ww_vs_good_ic : R.drawable.ww_vs_dead_ic);
            }
        }
        for(ImageView view : villagerImages) {
            if(view != null) {
                view.setImageResource(view.getTag() == null ? R.drawable.ww_vs_good_ic : R.drawable.ww_vs_dead_ic);
            }
        }
        for(ImageView view : werewolfImages) {
            if(view != null) {
                view.setImageResource(view.getTag() == null ? R.drawable.ww_vs_werewolf_ic : R.drawable.ww_vs_dead_ic);
            }
        }

        // When isMyRole(1) holds, the werewolf tip shows. Otherwise the good-side tip shows,
        // unless isMyRole(0) holds, in which case both tips keep their current visibility.
        if (WerewolfModel.instance.isMyRole(1)) {
            goodManMeTip.setVisibility(GONE);
            werewolfMeTip.setVisibility(VISIBLE);
        } else if (!WerewolfModel.instance.isMyRole(0)) {
            goodManMeTip.setVisibility(VISIBLE);
            werewolfMeTip.setVisibility(GONE);
        }
    }
}
