/*
 * Base full-screen dialog drawn over a snapshot of the screen behind it, with an optional blurred
 * version faded in later. showDialog draws the given view into a white-filled RGB_565 bitmap,
 * creates the subclass by reflection, and stores the bitmap and an optional Intent on it. When
 * blur is requested, a scheduled block shrinks and blurs the bitmap, and a second block hands the
 * result to setBlurBitmap only if the dialog is still alive and added. onCreateView stacks four
 * layers: the snapshot as the root background, a transparent layer for the blur, a dark mask, then
 * the subclass layout from getLayoutId. Subclasses finish their setup in initUI.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.animplayer.common.Pair;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
    模糊Dialog基类
 */

public class BlurDialogFragment extends SafeDialogFragment {
    /**
     * Log tag used by the error paths in showDialog and newInstance.
     */
    private static final String TAG = BlurDialogFragment.class.getSimpleName();
    protected Intent mParam;       //要传给Dialog的参数
    /**
     * Set only by setBlurBitmap, once a blurred image has been applied.
     */
    protected Bitmap mBlurBitmap;
    /**
     * Unblurred snapshot used as the root background. It is dropped once the blur is applied,
     * while the root's drawable still refers to it.
     */
    protected Bitmap mSrcBitmap;
    /**
     * Layer that receives the blurred image. It starts fully transparent.
     */
    protected View mDialogBk;
    /**
     * Dark translucent layer drawn above the blur layer and below the subclass content.
     */
    protected View mDialogMask;
    /**
     * Null until onCreateView runs. setBlurBitmap does nothing while it is null.
     */
    protected ViewGroup mRoot;



    /**
     * Same as the five-argument overload with a null Intent.
     */
    public static <T extends BlurDialogFragment> void showDialog(Class<T> clazz, FragmentManager fm, View v, boolean needBlur){
        showDialog(clazz, fm, v, needBlur, null);
    }

    public static <T extends BlurDialogFragment> void showDialog(Class<T> clazz, FragmentManager fm, View v, boolean needBlur, Intent param){
        try{
            Bitmap bitmap = null;
            if(v != null){
                // A view with zero width or height, such as one not yet laid out, makes
                // createBitmap throw. The Throwable catch below logs it, and no dialog is shown.
                bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // A new bitmap starts out all black. Filling it white first makes any area the
                // view doesn't paint come out white.
                canvas.drawARGB(255, 255, 255, 255);
                v.draw(canvas);
            }

            // With a null view the bitmap stays null. The dialog still shows, but with no
            // background image and no blur.
            showDialog(clazz, fm, bitmap, needBlur, param);
        }catch (Throwable e){
            String errInfo = "BlurDialogFragment error:" + e.toString();
            LogFacade.error(TAG, errInfo);
        }
    }

    public static <T extends BlurDialogFragment> void showDialog(Class<T> clazz, FragmentManager fm, Bitmap bitmap, boolean needBlur, Intent param){
        try{
            // The dialog is shown with an empty tag. If newInstance returned null, show throws,
            // and that is caught and logged here.
            newInstance(clazz, bitmap, needBlur, param).show(fm, "");
        }catch (Throwable throwable){
            LogFacade.error(TAG, "BlurDialogFragment error:" + throwable.toString());
        }
    }

    /**
     * clazz must have an accessible no-argument constructor. If reflection fails, the error is
     * logged and null is returned.
     */
    private static <T extends BlurDialogFragment> T newInstance(Class<T> clazz, final Bitmap bitmap, boolean needBlur, Intent param) {
        T dialog = null;
        try{
            dialog = clazz.newInstance();
            dialog.mSrcBitmap = bitmap;
            dialog.mParam = param;
            if (needBlur) {
                // The pending block holds the dialog only weakly, so it doesn't keep a dismissed
                // dialog in memory.
                final WeakReference<T> weakdialog = new WeakReference<>(dialog);
                VLScheduler.instance.schedule(0, 2, new VLBlock() {
                    @Override
                    protected void process(boolean paused) {
                        if (bitmap != null) {
                            try {
                                // The snapshot is cut to a quarter in each dimension before
                                // blurring with radius 10. For example, 1080x1920 becomes 270x480,
                                // which makes the blur cheaper.
                                Bitmap bitmapTo = YYImageUtils.blurBitmap(YYImageUtils.zoomBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4), 10);
                                if(bitmapTo != null){
                                    final Bitmap blurBitmap = bitmapTo;
                                    // The finished bitmap is handed over in a second block, and
                                    // the dialog is looked up again through the weak reference.
                                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                        @Override
                                        protected void process(boolean paused) {
                                            T dialog = weakdialog.get();
                                            // If the dialog has been collected or isn't added yet
                                            // when this runs, the blurred bitmap is dropped and
                                            // never applied.
                                            if (dialog != null && dialog.isAdded()) {
                                                dialog.setBlurBitmap(blurBitmap);
                                            }
                                        }
                                    });
                                }
                            } catch (java.lang.OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Errors from reflection or scheduling are logged here, and null is returned to the
            // caller.
            LogFacade.error(TAG, e.getStackTrace().toString());
        }
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built. Cancel is disabled, so back
        // presses and outside taps don't dismiss the dialog.
        setStyle(STYLE_NO_TITLE, R.style.ww_competition_dialog);
        setCancelable(false);
        // The Dialog may not exist yet at this point, so it is checked before its cancel flags are
        // set as well.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        super.onCreateView(inflater, group, savedInstanceState);
        // Child order sets the drawing order. The root background (snapshot) is at the bottom,
        // then the blur layer, the mask, and the subclass layout on top.
        mRoot = new FrameLayout(getContext());

        mDialogBk = new View(getContext());
        mRoot.addView(mDialogBk, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mDialogMask = new View(getContext());
        mRoot.addView(mDialogMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // With alpha 0, only the sharp snapshot on mRoot shows through the mask until the blur
        // effect starts.
        mDialogBk.setAlpha(0);
        mDialogBk.setClickable(false);
        // 0x99 alpha is 153 out of 255, about 60 percent black over the snapshot.
        mDialogMask.setBackgroundColor(0x99000000);
        mDialogMask.setClickable(false);
        // The snapshot may be null here, in which case the root has an empty bitmap background.
        EffectHelper.setViewBackground(mRoot, new BitmapDrawable(null, mSrcBitmap));
        // A clickable root takes touches that no child handles.
        mRoot.setClickable(true);

        // A layout id of 0 means the subclass supplies no content layer.
        if(getLayoutId() != 0){
            // Inflated without a parent, so MATCH_PARENT params are supplied explicitly when
            // it is added.
            View view = inflater.inflate(getLayoutId(), null);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mRoot.addView(view, layoutParam);
        }

        // initUI runs after the subclass layout has been added, so subclasses can find their views
        // inside mRoot.
        initUI();
        // The observer is registered here and removed in onDestroyView, so registration follows
        // the view's lifetime, not the fragment's.
        NotificationCenter.INSTANCE.addObserver(this);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Hook for subclasses, called once per onCreateView after their layout is attached.
     */
    protected void initUI(){
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window is stretched to full screen with no window animation, so the snapshot
            // lines up with the screen it was taken from.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = 0;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * Subclasses return their content layout. The default 0 adds nothing.
     */
    protected int getLayoutId() {
        return 0;
    }

    public void setBlurBitmap(Bitmap bitmap){
        // A blur that arrives before onCreateView, or a null bitmap, is ignored.
        if(mRoot == null || bitmap == null) return;
        mBlurBitmap = bitmap;
        EffectHelper.setViewBackground(mDialogBk, new BitmapDrawable(null, bitmap));
        // The field lets go of the snapshot, but the root background drawable still holds it.
        mSrcBitmap = null;
        List<Pair<View, String>> targets = new ArrayList<>();
        ArrayList<Pair<View, Effect>> outTargets = new ArrayList<>();
        // The raw effect resource refers to the blur layer by the name target_bk. The effect is
        // built from that resource and applied to mDialogBk.
        targets.add(new Pair<>(mDialogBk, "target_bk"));
        EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, targets, true, outTargets);
    }
}
