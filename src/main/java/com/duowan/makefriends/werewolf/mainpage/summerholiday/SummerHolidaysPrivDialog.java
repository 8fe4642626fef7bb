/*
 * Full-screen dialog showing the user's portrait with the day's summer headdress over a snapshot
 * of the screen behind it. showDialog draws the given view into a bitmap, and newInstance stores
 * it and schedules a job that shrinks and blurs it. A follow-up block swaps the blurred copy in
 * through setBlurBitmap, but only if the fragment is still added. Destroying the fragment records
 * the dialog as shown for today. Dismissing or cancelling passes the blurred bitmap to
 * WereWolfMainPageView.show6EnterDialog, or the unblurred one if the blur has not arrived yet.
 */
package com.duowan.makefriends.werewolf.mainpage.summerholiday;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.yy.mobile.util.log.Logger;

import java.lang.ref.WeakReference;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class SummerHolidaysPrivDialog extends SafeDialogFragment
        implements View.OnClickListener, View.OnTouchListener, NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private static final String TAG = SummerHolidaysPrivDialog.class.getSimpleName();

    private View mRoot;
    private View mSrcBk;
    private View mContentArea;

    private PersonModel mPersonModel;

    @Nullable
    private PersonCircleImageView mPortrait;
    @Nullable
    private ImageView mHeadDress;

    /**
     * Snapshot of the screen behind; set to null once the blurred copy replaces it.
     */
    private Bitmap mSrcBitmap;
    private Bitmap mBlurBitmap;

    public static void showDialog(FragmentManager fragmentManager, final View rootView) {
        Bitmap bitmap = null;
        try {
            if (rootView != null) {
                // A view with zero width or height makes createBitmap throw; the catch below logs
                // it and no dialog is shown. A null rootView shows the dialog with no background.
                bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // RGB_565 has no alpha channel, so the canvas is filled white first and
                // transparent parts of the view come out white.
                canvas.drawARGB(255, 255, 255, 255);
                rootView.draw(canvas);
            }
            final SummerHolidaysPrivDialog fragment = newInstance(bitmap);
            fragment.show(fragmentManager, "");
        } catch (Throwable t) {
            Logger.error(TAG, "SummerHolidaysPrivDialog error:" + t.toString());
        }
    }

    private static SummerHolidaysPrivDialog newInstance(final Bitmap srcBitmap) {
        final SummerHolidaysPrivDialog fragment = new SummerHolidaysPrivDialog();
        fragment.mSrcBitmap = srcBitmap;
        // The scheduled blocks hold only a weak reference, so a pending blur does not keep a
        // discarded fragment reachable.
        final WeakReference<SummerHolidaysPrivDialog> weakReference = new WeakReference<SummerHolidaysPrivDialog>(fragment);
        VLScheduler.instance.schedule(0, 2,
                new VLBlock() {
                    @Override
                    protected void process(boolean isCanceled) {
                        final Bitmap srcBlurBitmap = srcBitmap;
                        if (srcBlurBitmap != null) {
                            try {
                                // Blurs a quarter-size copy; for example, a 1080x1920 snapshot
                                // becomes 270x480 before blurring.
                                Bitmap zoomBitmap = YYImageUtils.zoomBitmap(srcBlurBitmap, srcBitmap.getWidth() / 4, srcBitmap.getHeight() / 4);
                                final Bitmap blurBitmap = YYImageUtils.blurBitmap(zoomBitmap, 10);
                                if (blurBitmap != null) {
                                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                        @Override
                                        protected void process(boolean isCanceled) {
                                            SummerHolidaysPrivDialog tragetFragment = weakReference.get();
                                            // Drops the result if the fragment was collected or is
                                            // no longer added to its activity.
                                            if (tragetFragment != null && tragetFragment.isAdded()) {
                                                tragetFragment.setBlurBitmap(blurBitmap);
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
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
        setCancelable(true);
        // setCanceledOnTouchOutside runs only if a dialog already exists at this point.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 每天只显示一次
        SummerHolidaysModel.getInstance().setShowSummerHolidaysPriv();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        mRoot = inflater.inflate(R.layout.ww_summer_holidays_priv_dialog, container);
        mSrcBk = mRoot.findViewById(R.id.src_bk);
        mContentArea = mRoot.findViewById(R.id.content_area);
        // A tap anywhere on the root dismisses; onTouch returns false, so it does not consume the
        // touch and the click still fires.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRoot.setOnTouchListener(this);
        // Until the blur arrives, the raw snapshot fills the background.
        if (null != mSrcBitmap) {
            EffectHelper.setViewBackground(mSrcBk, new BitmapDrawable(null, mSrcBitmap));
        }

        mPortrait = (PersonCircleImageView)mRoot.findViewById(R.id.portrait);
        mHeadDress = (ImageView)mRoot.findViewById(R.id.headdress);
        String url = SummerHolidaysModel.getInstance().getHeadImage(NativeMapModel.myUid());
        // The URL is empty while the headdress list has not loaded, and then no headdress image is
        // requested.
        if (!TextUtils.isEmpty(url)) {
            Image.loadSummerHead(url, mHeadDress);
        }
        Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(NativeMapModel.myUid());
        if (info != null) {
            // Uses cached base info if present; otherwise the portrait waits for
            // onUserBaseInfoFetchedNotification.
            updateUIPersonInfo(info);
        }
        return mRoot;
    }

    private void updateUIPersonInfo(Types.SPersonBaseInfo info) {
        if (info != null) {
            Image.loadTopicPortrait(info.portrait, mPortrait, info.sex == Types.TSex.EMale);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Notifications can carry other users' info, so only the current uid's info updates the
        // portrait.
        if (info != null && info.uid == NativeMapModel.myUid()) {
            updateUIPersonInfo(info);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Passes the blurred bitmap when ready, else the snapshot, and the flag is true exactly
        // when no blurred copy exists. Both bitmaps can be null, as when showDialog got no view.
        WereWolfMainPageView.show6EnterDialog(getFragmentManager(), (null == mBlurBitmap ? mSrcBitmap : mBlurBitmap), (null == mBlurBitmap));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Same handoff as dismiss, for closing by back key or an outside touch.
        WereWolfMainPageView.show6EnterDialog(getFragmentManager(), (null == mBlurBitmap ? mSrcBitmap : mBlurBitmap), (null == mBlurBitmap));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Stretches the window to the full screen, centred, with no open or close animation.
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = 0;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    private void setBlurBitmap(Bitmap blurBitmap) {
        // Needs the view hierarchy to exist. The blurred copy goes onto the content area while the
        // snapshot background and its reference are cleared.
        if (mRoot != null) {
            if (blurBitmap != null) {
                mBlurBitmap = blurBitmap;
                EffectHelper.setViewBackground(mContentArea, new BitmapDrawable(null, mBlurBitmap));
                mSrcBitmap = null;
                EffectHelper.setViewBackground(mSrcBk, null);
            }
        }
    }

    private float mClickDownX = 0;
    private float mClickDownY = 0;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only records where the latest press started, in screen coordinates; returning false lets
        // the root's click listener still get the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mClickDownX = event.getRawX();
            mClickDownY = event.getRawY();
        }
        return false;
    }
}
