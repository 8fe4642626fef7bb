/*
 * Full-screen dialog fragment that tells the user about a run-away punishment, using the counts
 * from the current seal. showDialog draws a given view into a bitmap, which is first shown as-is
 * behind the content. A block scheduled on VLScheduler shrinks and blurs that bitmap, then a
 * second block moves the blurred image onto the content area and clears the raw one. Creating the
 * fragment marks the dialog as shown in RunAwayLogic, so the same punish period does not prompt
 * again. Tapping the root view dismisses it.
 */
package com.duowan.makefriends.werewolf.mainpage.runaway;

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
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;

import nativemap.java.Types;

public class RunAwayPunishDialog extends SafeDialogFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = RunAwayPunishDialog.class.getSimpleName();

    private View mRoot;

    private View mSrcBk;
    private View mContentArea;

    private TextView mRunAwayPunishTip1;
    private TextView mRunAwayPunishTip2;

    private Bitmap mSrcBitmap;


    /**
     * Any Throwable is logged and no dialog is shown, including createBitmap failing on a
     * zero-sized view or running out of memory.
     */
    public static void showDialog(FragmentManager fragmentManager, View bgView) {
        Bitmap bgBitmap = null;
        try {
            if (bgView != null) {
                bgBitmap = Bitmap.createBitmap(bgView.getWidth(), bgView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bgBitmap);
                // RGB_565 has no alpha, so the canvas is filled white first; otherwise transparent
                // parts of the view would come out black.
                canvas.drawARGB(255, 255 ,255 ,255);
                bgView.draw(canvas);
            }

            // A null bitmap is allowed; the dialog then opens without a background snapshot.
            RunAwayPunishDialog dialog = newInstance(bgBitmap);
            dialog.show(fragmentManager, "");
        } catch (Throwable e) {
            LogFacade.error(TAG, "RunAwayPunishDialog error:" + e.toString());
        }
    }

    private static RunAwayPunishDialog newInstance(final Bitmap srcBitmap) {
        RunAwayPunishDialog dialog = new RunAwayPunishDialog();
        dialog.mSrcBitmap = srcBitmap;

        // The pending blocks hold only a weak reference, so they do not keep a dismissed fragment
        // alive.
        final WeakReference<RunAwayPunishDialog> weakdialog = new WeakReference<>(dialog);
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean arg0) {
                if (srcBitmap != null) {
                    try {
                        // Integer quarter size before blurring, e.g. 1080x1920 becomes 270x480,
                        // which keeps the blur cheaper.
                        final Bitmap bmpScale = YYImageUtils.zoomBitmap(srcBitmap, srcBitmap.getWidth() / 4, srcBitmap.getHeight() / 4);
                        final Bitmap blurBitmap = YYImageUtils.blurBitmap(bmpScale, 10);
                        if (blurBitmap != null) {
                            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                @Override
                                protected void process(boolean arg0) {
                                    RunAwayPunishDialog dialog = weakdialog.get();
                                    // By the time the blur is ready the fragment may be collected
                                    // or no longer attached.
                                    if (dialog == null || !dialog.isAdded()) {
                                        return;
                                    }
                                    dialog.setBlurBitmap(blurBitmap);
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
        return dialog;
    }

    /**
     * Does nothing before onCreateView has run. Otherwise the blurred image replaces the raw
     * snapshot, which is removed from mSrcBk and no longer referenced.
     */
    private void setBlurBitmap(final Bitmap bitmap) {
        if (mRoot == null) {
            return;
        }
        if (bitmap != null) {
            EffectHelper.setViewBackground(mContentArea, new BitmapDrawable(null, bitmap));
            mSrcBitmap = null;
            EffectHelper.setViewBackground(mSrcBk, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_person_chest_dialog);

        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        // Marked at creation, before the user sees it, so a fragment that is created but never
        // shown still counts as shown.
        RunAwayLogic.getInstance().setShowedDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.ww_runaway_punish_dialog, container);

        mSrcBk = mRoot.findViewById(R.id.src_bk);
        mContentArea = mRoot.findViewById(R.id.content_area);

        mRunAwayPunishTip1 = (TextView)mRoot.findViewById(R.id.tip1);
        mRunAwayPunishTip2 = (TextView)mRoot.findViewById(R.id.tip2);

        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunAwayPunishDialog.this.dismiss();
            }
        });

        // onTouch returns false, so touches still reach the click listener that dismisses.
        mRoot.setOnTouchListener(this);

        // The raw snapshot covers the gap until the blurred version arrives.
        if (mSrcBitmap != null) {
            EffectHelper.setViewBackground(mSrcBk, new BitmapDrawable(null, mSrcBitmap));
        }

        updateUITip();
        return mRoot;
    }

    public void updateUITip() {
        Types.SRunAwaySeal seal = WerewolfModel.instance.getRunAwaySeal();
        // Without a seal both tips keep the text from the layout.
        if (seal != null) {
            mRunAwayPunishTip1.setText(getString(R.string.ww_runaway_punish_tip, seal.runaway_count));
            mRunAwayPunishTip2.setText(getString(R.string.ww_runaway_punish_tip2, seal.punish_time));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Fills the whole window with no open or close animation, so the blurred snapshot
            // lines up with the screen it was taken from.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;

            params.windowAnimations = 0;

            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        }
        return false;
    }
}
