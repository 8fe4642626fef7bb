/*
 * Shows a full-screen dialog with up to four game-mode entries, drawn over a snapshot bitmap
 * passed in by the caller. showDialog creates the fragment and stores the snapshot. It also
 * schedules a background job that shrinks and blurs the snapshot, then posts the result back to
 * become the content area's background. onCreateView inflates the layout, shows the raw snapshot
 * as the backdrop and starts an effect on the first layout pass. onResume fills the entries from
 * MainPageConfig, and tapping an entry starts that game mode unless it is forbidden, then
 * dismisses the dialog.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.animplayer.common.Pair;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Select9NormalDialog extends SafeDialogFragment implements View.OnClickListener, View.OnTouchListener {

    private View mRoot;
    private View mSrcBk;
    private View mContentArea;
    private ViewGroup mSelectGameArea;
    /**
     * Fixed at four slots, one per entry view id; updateUIGameEnter shows as many as the config
     * lists and hides the rest.
     */
    private ImageView[] mGameEnter = new ImageView[4];

    /**
     * Layout passes repeat, so this flag lets the opening effect start only on the first one.
     */
    private boolean mFirstShow = true;
    private float mClickScreenX;
    private float mClickScreenY;
    private Bitmap mSrcBitmap;
    private View mTitle;
    private View mBntClose;

    /**
     * Each call also reports a click statistic, and the fragment is shown under an empty tag.
     */
    public static void showDialog(FragmentManager fragmentManager, Bitmap bitmap, float mClickScreenX, float mClickScreenY) {
        newInstance(bitmap, mClickScreenX, mClickScreenY).show(fragmentManager, "");
        WereWolfStatistics.reportClickEvent(48, 1);
    }

    private static Select9NormalDialog newInstance(final Bitmap srcBitmap, final float mClickScreenX, final float mClickScreenY) {
        final Select9NormalDialog dialog = new Select9NormalDialog();
        dialog.mSrcBitmap = srcBitmap;
        dialog.mClickScreenX = mClickScreenX;
        dialog.mClickScreenY = mClickScreenY;
        // The scheduled jobs reach the dialog only through this weak reference, so a dismissed
        // dialog is not held alive while blurring runs.
        final WeakReference<Select9NormalDialog> weakdialog = new WeakReference<>(dialog);
        // Blur the source bitmap off the main thread, then apply it on the main thread
        VLScheduler.instance.schedule(0, 2, new VLBlock(){
            @Override
            protected void process(boolean isExpired) {

                if (srcBitmap != null) {
                    try {
                        // Both sides are cut to a quarter before blurring with radius 10, so a
                        // 1080x1920 snapshot is blurred at 270x480, one sixteenth of the pixels.
                        final Bitmap blurBitmap = YYImageUtils.blurBitmap(YYImageUtils.zoomBitmap(srcBitmap, srcBitmap.getWidth() / 4, srcBitmap.getHeight() / 4), 10f);
                        if (blurBitmap != null) {
                            VLScheduler.instance.schedule(0, 0, new VLBlock(){
                                @Override
                                protected void process(boolean isExpired) {
                                    Select9NormalDialog dialog = weakdialog.get();
                                    // isAdded skips the update when the fragment is not attached,
                                    // because its views cannot be used then.
                                    if (dialog != null && dialog.isAdded()) {
                                        dialog.setBlurBitmap(blurBitmap);
                                    }
                                }
                            });
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return dialog;
    }

    /**
     * Creates a dialog with no snapshot, so neither the backdrop nor the blur job is set up.
     */
    public static Select9NormalDialog newInstance() {
        return new Select9NormalDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the registration lasts as long as the
        // fragment.
        NotificationCenter.INSTANCE.addObserver(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Wires one entry to both listeners: the touch listener gives press feedback and returns
     * false, which leaves the click to onClick.
     */
    private ImageView initUIGameEnter(int id) {
        ImageView imageView = (ImageView) mRoot.findViewById(id);
        imageView.setOnClickListener(this);
        imageView.setOnTouchListener(this);
        return imageView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.ww_werewolf_select_9normal_dialog, container);
        mSrcBk = mRoot.findViewById(R.id.src_bk);
        mContentArea = mRoot.findViewById(R.id.content_area);
        mSelectGameArea = (ViewGroup) mRoot.findViewById(R.id.select_game_area);
        mTitle = mRoot.findViewById(R.id.title);
        mBntClose = mRoot.findViewById(R.id.close_bnt);


        // A tap on the root outside the entries closes the dialog; the entries have their own
        // click listeners, so they consume their own taps.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mGameEnter[0] = initUIGameEnter(R.id.werewolf_game_enter1);
        mGameEnter[1] = initUIGameEnter(R.id.werewolf_game_enter2);
        mGameEnter[2] = initUIGameEnter(R.id.werewolf_game_enter3);
        mGameEnter[3] = initUIGameEnter(R.id.werewolf_game_enter4);

        // The unblurred snapshot is the immediate backdrop; the blurred version arrives later on
        // the content area through setBlurBitmap.
        if (mSrcBitmap != null) {
            EffectHelper.setViewBackground(mSrcBk, new BitmapDrawable(null, mSrcBitmap));
        }

        // These start fully transparent and nothing else in this class raises their alpha, so
        // whether they appear depends on the effects started here and in setBlurBitmap.
        mContentArea.setAlpha(0.0f);
        mBntClose.setAlpha(0.0f);
        mTitle.setAlpha(0.0f);

        // Waits for layout so view sizes exist when the effect binds them; the listener stays
        // registered, so mFirstShow keeps later passes from restarting the effect.
        mSelectGameArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFirstShow) {
                    mFirstShow = false;
                    List<Pair<View, String>> params = new ArrayList<>();
                    // Each pair binds a view to a target name in the effect resource; the title
                    // and the close button share the same target.
                    params.add(new Pair(mTitle, "src_bk"));
                    params.add(new Pair(mBntClose, "src_bk"));
                    params.add(new Pair(mSelectGameArea, "scale_area"));
                    EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, params, true, null);
                }
            }
        });
        return mRoot;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here makes the entries match the current config each time the dialog comes
        // back to the foreground.
        updateUIGameEnter();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Makes the window fill the screen and turns off its window animations, leaving the
            // appearance to the effects.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = 0;
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void setBlurBitmap(Bitmap per) {
        // mRoot is still null if the blur finishes before onCreateView has run, and the blurred
        // image is then dropped.
        if (mRoot == null) {
            return;
        }

        if (per != null) {
            EffectHelper.setViewBackground(mContentArea, new BitmapDrawable(null, per));
            List<Pair<View, String>> params = new ArrayList<>();
            ArrayList<Pair<View, Effect>> objAniamtions = new ArrayList<>();
            // The same effect resource is used again, this time binding only the content area to
            // its target.
            params.add(new Pair(mContentArea, "target_bk"));
            EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, params, true, objAniamtions);
        }
    }

    private void updateUIGameEnter() {
        MainPageConfig.JsonData jsonData = MainPageConfig.getInstance().getJsonData();
        // If the config, its game9v30 section or its gametypes list is missing, all four entries
        // are hidden.
        if (jsonData == null || jsonData.game9v30 == null || jsonData.game9v30.gametypes == null) {
            for (int i = 0; i < mGameEnter.length; i++) {
                mGameEnter[i].setVisibility(View.GONE);
            }
            return;
        }

        // Entry i shows the i-th listed mode and keeps the mode in its tag for onClick. With three
        // modes listed, entries 0 to 2 show and entry 3 is hidden; modes after the fourth are
        // ignored.
        for (int i = 0; i < mGameEnter.length; i++) {
            if (i < jsonData.game9v30.gametypes.size()) {
                int gamMode = jsonData.game9v30.gametypes.get(i);
                MainPageConfig.GameModeItem item = jsonData.findGameModeItem(gamMode);
                mGameEnter[i].setVisibility(View.VISIBLE);
                mGameEnter[i].setTag(gamMode);
                WereWolfMainPageView.loadImageWerewolfGameEnter(mGameEnter[i], item, -1, true, gamMode);
            } else {
                mGameEnter[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the four entry views are handled here.
        if (id == R.id.werewolf_game_enter1 || id == R.id.werewolf_game_enter2 || id == R.id.werewolf_game_enter3 || id == R.id.werewolf_game_enter4) {
            try {
                // Only entries shown with a mode carry a tag. Unboxing a missing tag, or any
                // failure while starting the game, lands in the catch and leaves the dialog open.
                int gameMode = (Integer)v.getTag();
                // A forbidden mode keeps the dialog open; otherwise the game starts with a null
                // second argument and the dialog closes.
                if (!WereWolfMainPageView.hitForbidden(gameMode)) {
                    WereWolfMainPageView.onClickGameType(gameMode, null);
                    dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Shrinks the view to 98% on press and restores it on release or cancel; returning
            // false still lets the click fire.
            v.setScaleX(0.98f);
            v.setScaleY(0.98f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }
        return false;
    }
}
