/*
 * Shows a full-screen dialog of up to four game entries over a picture of the caller's screen,
 * with entries taken from the game6v30 list in MainPageConfig. A caller can pass a ready bitmap or
 * a view, which is first drawn into a new bitmap; takeEffect decides whether a background task
 * also shrinks and blurs that picture and posts it back as the content background. onCreateView
 * hides the title area, close button and content, and the first layout pass starts an XML effect
 * that brings them in. onResume fills the entries, and a click on an allowed entry starts that
 * game type with a fixed extra argument and dismisses the dialog.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.view.Window;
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
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Select6NormalDialog extends SafeDialogFragment  implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = Select6NormalDialog.class.getSimpleName();

    /**
     * Coordinates are passed as 0, 0; takeEffect alone controls whether the blur task is
     * scheduled.
     */
    public static void showDialog(FragmentManager fm, Bitmap srcBimap, boolean takeEffect) {
        newInstance(srcBimap, 0, 0, takeEffect).show(fm, "");
    }

    /**
     * Draws the view into a bitmap of the same size; a null view shows the dialog with no
     * screenshot background.
     */
    public static void showDialog(FragmentManager fm, View srcView, boolean takeEffect) {
        try {
            Bitmap shot = null;
            if (srcView != null) {
                // RGB_565 has no alpha, so the white fill decides what shows through transparent
                // parts of the view instead of the bitmap's initial black.
                shot = Bitmap.createBitmap(srcView.getWidth(), srcView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas1 = new Canvas(shot);
                canvas1.drawARGB(255, 255, 255, 255);
                srcView.draw(canvas1);
            }
            showDialog(fm, shot, takeEffect);
        } catch (Throwable t) {
            LogFacade.error(TAG, "catch blur oom error:" + t.toString());
        }
    }

    private static Select6NormalDialog newInstance(Bitmap srcBimap, float x, float y, boolean takeEffect) {
        final Select6NormalDialog dialog = new Select6NormalDialog();
        dialog.mSrcBitmap = srcBimap;
        dialog.mClickScreenX = x;
        dialog.mClickScreenY = y;
        // When takeEffect is false no task is scheduled, so setBlurBitmap is never called and the
        // content area gets no blurred background.
        if(takeEffect) {
            // The weak reference keeps a dialog that is dismissed and released before the blur
            // ends from being held by the task.
            final WeakReference<Select6NormalDialog> weakDialog = new WeakReference<>(dialog);
            // blur in the background, then apply on the main thread
            VLScheduler.instance.schedule(0, 2, new VLBlock() {
                @Override
                protected void process(boolean isCancelled) {
                    if (srcBimap != null) {
                        try {
                            // Shrinking to a quarter per side, for example 1080x1920 to 270x480,
                            // leaves one sixteenth of the pixels for the radius 10 blur.
                            Bitmap blurBitmap = YYImageUtils.zoomBitmap(srcBimap, srcBimap.getWidth() / 4, srcBimap.getHeight() / 4);
                            blurBitmap = YYImageUtils.blurBitmap(blurBitmap, 10);
                            if (blurBitmap != null) {
                                final Bitmap blurBitmap1 = blurBitmap;
                                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                    @Override
                                    protected void process(boolean isCancelled) {
                                        Select6NormalDialog dialog = weakDialog.get();
                                        // A dialog dismissed while the blur ran fails isAdded, so
                                        // its views are not touched after it has left the
                                        // activity.
                                        if (dialog != null && dialog.isAdded()) {
                                            dialog.setBlurBitmap(blurBitmap1);
                                        }
                                    }
                                });
                            }
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        return dialog;
    }

    private View mRoot;
    private Bitmap mSrcBitmap;
    private View mSrcBk;
    private View mContentArea;
    private View mTitleArea;
    private View mBntClose;
    private View mSelectGameArea;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the two calls must stay paired; the style
        // is set before the dialog window is created so it applies.
        NotificationCenter.INSTANCE.addObserver(this);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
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
     * Four fixed slots, bound to views in onCreateView and to config ids in updateUIGameEnter.
     */
    private ImageView[] mGameEnter = new ImageView[4];

    private ImageView initUIGameEnter(int id) {
        ImageView entry = (ImageView) mRoot.findViewById(id);
        entry.setOnClickListener(this);
        entry.setOnTouchListener(this);
        return entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.ww_werewolf_select_6normal_dialog, container);
        mSrcBk = mRoot.findViewById(R.id.src_bk);
        mContentArea = mRoot.findViewById(R.id.content_area);
        mSelectGameArea = mRoot.findViewById(R.id.select_game_area);
        mTitleArea = mRoot.findViewById(R.id.title);
        mBntClose = mRoot.findViewById(R.id.close_bnt);
        // Taps on the root that no entry consumes close the dialog.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mGameEnter[0] = initUIGameEnter(R.id.werewolf_game_enter1);
        mGameEnter[1] = initUIGameEnter(R.id.werewolf_game_enter2);
        mGameEnter[2] = initUIGameEnter(R.id.werewolf_game_enter3);
        mGameEnter[3] = initUIGameEnter(R.id.werewolf_game_enter4);

        if(mSrcBitmap != null) {
            EffectHelper.setViewBackground(mSrcBk, new BitmapDrawable(null, mSrcBitmap));
        }
        // Transparent at first so the intro effect can bring these in without their final state
        // appearing first.
        mContentArea.setAlpha(0);
        mBntClose.setAlpha(0);
        mTitleArea.setAlpha(0);

        // Runs on every layout pass, but mFirstShow lets the intro effect start only on the first
        // one, when sizes are known; later passes just return.
        mSelectGameArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(mFirstShow) {
                    mFirstShow = false;
                    List<Pair<View, String>> list = new ArrayList<>();
                    list.add(new Pair<>(mTitleArea, "src_bk"));
                    list.add(new Pair<>(mBntClose, "src_bk"));
                    list.add(new Pair<>(mSelectGameArea, "scale_area"));
                    EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, list, true, null);
                }
            }
        });
        return mRoot;
    }

    /**
     * Per-instance flag, cleared by the first global layout.
     */
    private boolean mFirstShow = true;
    private float mClickScreenX;
    private float mClickScreenY;

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the config on every resume, so the entries match the current config when the
        // dialog returns to the front.
        updateUIGameEnter();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            // No window animation, so the XML effects are the only entry animation; full width and
            // height let the background layers cover the screen.
            params.windowAnimations = 0;
            window.setAttributes(params);
        }
    }

    private void setBlurBitmap(Bitmap blurBitmap) {
        // If the blur arrives before onCreateView has set mRoot, the bitmap is dropped rather than
        // stored for later.
        if(mRoot != null && blurBitmap != null) {
            EffectHelper.setViewBackground(mContentArea, new BitmapDrawable(null, blurBitmap));
            List<Pair<View, String> > viewList = new ArrayList<>();
            ArrayList<Pair<View, Effect>> animations = new ArrayList<>();
            viewList.add(new Pair<>(mContentArea, "target_bk"));
            // Same effect resource as the intro, binding only the content area, under the
            // target_bk name.
            EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, viewList, true, animations);
        }
    }

    private void updateUIGameEnter() {
        MainPageConfig mainPageConfig = MainPageConfig.getInstance();
        MainPageConfig.JsonData jsonData = mainPageConfig.getJsonData();

        // A missing config, game6v30 entry or gametypes list hides all four entries.
        if (jsonData != null && jsonData.game6v30 != null && jsonData.game6v30.gametypes != null) {
            for (int i = 0; i < mGameEnter.length; i++) {
                // Entry i shows the i-th id: with three ids, entries 0 to 2 are shown and entry 3
                // is hidden; ids past the fourth are never shown.
                if (i < jsonData.game6v30.gametypes.size()) {
                    int id = jsonData.game6v30.gametypes.get(i);

                    MainPageConfig.GameModeItem gameModeItem = jsonData.findGameModeItem(id);
                    mGameEnter[i].setVisibility(View.VISIBLE);
                    mGameEnter[i].setTag(id);
                    WereWolfMainPageView.loadImageWerewolfGameEnter(mGameEnter[i], gameModeItem, -1, true, id);
                } else {
                    mGameEnter[i].setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < mGameEnter.length; i++) {
                mGameEnter[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.werewolf_game_enter1 || id == R.id.werewolf_game_enter2
                || id == R.id.werewolf_game_enter3 || id == R.id.werewolf_game_enter4) {
            try {
                // The tag is the id set by updateUIGameEnter; an entry with no tag fails the
                // unboxing cast, and the empty catch makes the click do nothing.
                int gameType = (int) v.getTag();
                // Only an allowed game type starts and closes the dialog; a forbidden one leaves
                // it open.
                if (!WereWolfMainPageView.hitForbidden(gameType)) {
                    onClickGameType(gameType, null);
                    dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Forwards only the game type to the three-argument overload, with a fixed 500 as its second
     * argument and null as its last.
     */
    private static void onClickGameType(int gameType, View view ) {
        WereWolfMainPageView.onClickGameType(gameType, 500, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press scales the entry to 98 percent, release or cancel restores full size, and
        // returning false keeps the click listener working.
        if ( event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setScaleX(0.98f);
            v.setScaleY(0.98f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setScaleX(1f);
            v.setScaleY(1f);
        }
        return false;
    }
}
