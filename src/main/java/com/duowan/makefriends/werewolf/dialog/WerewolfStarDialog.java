/*
 * Shows the room star ranking as a full-screen DialogFragment: the user's own portrait and score,
 * plus up to six rank items. onCreateView binds the views, gives each item its level, fills in the
 * user's own data and sends a rank query. The answer arrives through onRoomStarUpdate, which
 * NotificationCenter delivers between onAttach and onDetach. The content slides down from above in
 * onStart and slides back up before dismissing on close. Tapping a rank item closes the dialog and
 * asks observers to show the info dialog for that person's seat.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.star.IRoomStarCallback;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.WerewolfStartItem;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

public class WerewolfStarDialog extends SafeDialogFragment implements IRoomStarCallback,
                                                                WerewolfStartItem.OnClickStarItemListener {

    @BindView(R.id.room_star_content)
    PercentFrameLayout roomStarContent;
    @BindView(R.id.star_my_portrait)
    PersonCircleImageView starMyPortrait;
    @BindView(R.id.tv_my_room_star)
    TextView tvMyRoomStar;
    /**
     * The order of these ids fixes each item's level index, from 0 for start_first to 5 for
     * start_six.
     */
    @BindViews({
            R.id.start_first, R.id.start_second, R.id.start_third,
            R.id.start_four, R.id.start_five,  R.id.start_six})
    List<WerewolfStartItem> startItems;

    /**
     * Kept so onStart and the close handler can animate the whole inflated tree.
     */
    private View mRoot;

    public static void show(FragmentActivity activity) {
        new WerewolfStarDialog().show(activity.getSupportFragmentManager(),
                "WerewolfStarDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_room_star_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.ww_dialog_werewolf_room_star, container, false);
        mRoot = root;
        // Binding must come before the loop and updateMyView, which use the bound fields.
        ButterKnife.bind(this, root);
        for(int i = 0; i< startItems.size(); i++) {
            startItems.get(i).setLevel(i);
            startItems.get(i).setOnClickStarItemListener(this);
        }
        updateMyView();
        // The query is sent only after the items exist, so the asynchronous onRoomStarUpdate can
        // fill them.
        WerewolfRoomStarModel.instance.sendQueryRoomStarRankReq();
        initBg();
        WereWolfStatistics.reportRoomStarShow();
        return root;
    }

    /**
     * Any Throwable from loading the background, including running out of memory, is logged. The
     * dialog then shows without that background.
     */
    private void initBg(){
        try {
            roomStarContent.setBackgroundResource(R.drawable.ww_werewolf_star_bg);
        } catch (Throwable e) {
            LogFacade.error("werewolfStarDialog","oom bg + " + e);
        }
    }

    private void updateMyView(){
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo baseInfo = personModel.getMyPersonBaseInfo();
        // Without base info, the portrait and score keep their layout defaults.
        if(baseInfo!=null ) {
            Image.loadPortrait(baseInfo.portrait,starMyPortrait);
            tvMyRoomStar.setText(String.valueOf(WerewolfRoomStarModel.instance.getMyRankScore()));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set here, where getDialog() has been created, and it is stretched to
        // the full screen.
        if(getDialog()!=null&&getDialog().getWindow()!=null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setAttributes(params);
        }
        if(mRoot != null) {
            // The content slides from one screen height above down to its place over 500 ms. With
            // a 1920 px screen, it starts at y = -1920.
            TranslateAnimation animation = new TranslateAnimation(0, 0, -DimensionUtil.getScreenHeight(getContext()), 0);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            mRoot.startAnimation(animation);
        }
    }

    @OnClick(R.id.close_star_dialog)
    public void onClick() {
        // The reverse slide takes 300 ms, and dismiss waits for it to end. If mRoot is null, no
        // animation starts and the dialog stays open.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -DimensionUtil.getScreenHeight(getContext()));
        if(mRoot != null) {
            animation.setDuration(300);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mRoot.startAnimation(animation);
        }

    }

    @Override
    public void onRoomStarUpdate() {
        // Refreshes the user's own score too, since the reply can carry a new one.
        updateMyView();
        List<Types.SRoomStarRankInfo> infos = WerewolfRoomStarModel.instance.getRankInfos();
        if(!FP.empty(infos)) {
            // Fills only as many items as both lists hold. For example, 4 infos fill items 0 to 3.
            // Items at index 3 and above are also made visible, the first three keep their layout
            // visibility, and unfilled items keep whatever they showed before.
            int size = Math.min(infos.size(),startItems.size());
            for (int i = 0; i < size; i++) {
                startItems.get(i).setData(infos.get(i));
                if(i>= 3){
                    startItems.get(i).setVisibility(View.VISIBLE);;
                }
            }
        }
    }

    @Override
    public void onFirstStarChange() {

    }

    @Override
    public void onClickStarItem(long uid) {
        // The dialog closes first. Then every IWWWolfInfoDialog observer is asked to show the info
        // dialog for the seat that WerewolfRoomStarModel maps to this uid.
        dismiss();
        //发送点击人头像的信息出去
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfInfoDialog.class).onShowInfoDialog
                (WerewolfRoomStarModel.instance.getStarSeatIndex(uid));
    }
}
