/*
 * Share card view with two modes, set by setInviteFriendsData or setMyGradeData, each of which
 * picks the visible card and fills its titles, invite code and styled numbers. The chosen mode is
 * kept in shareType. The user-info notification handler reads it to decide which avatar and name
 * to fill, so a late notification lands on the card being shown. Call a setter before
 * generateImage, which renders the view through ShareImageViewUtils at most once per
 * ActionInterval of 500; saveToAlbum then needs the generated bitmap. The observer registered on
 * creation is removed when the view is detached.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TRInviteCodeShareView extends RelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification{

    @BindView(R.id.top_rush_title_iv)
    ImageView mShareTitleView;
    @BindView(R.id.top_rush_title_this_prize)
    TextView mShareTitlePrizeView;
    @BindView(R.id.top_rush_title_next_prize_time)
    RelativeLayout mShareTitleNextPrizeTimeView;
    @BindView(R.id.top_rush_share_next_prize)
    TextView mShareTitleNextPrizeView;
    @BindView(R.id.top_rush_share_next_time)
    TextView mShareTitleNextTimeView;

    @BindView(R.id.top_rush_card_content)
    RelativeLayout mShareCardView;
    @BindView(R.id.top_rush_share_avatar)
    CircledAvatarImageView mShareAvatarView;
    @BindView(R.id.top_rush_share_name)
    TextView mShareNameView;
    @BindView(R.id.top_rush_share_tip)
    TextView mShareTipView;
    @BindView(R.id.top_rush_share_invite_code)
    TextView mShareInviteCodeView;

    @BindView(R.id.top_rush_next_card_content)
    RelativeLayout mShareCardNextView;
    @BindView(R.id.top_rush_share_next_avatar)
    CircledAvatarImageView mShareAvatarNextView;
    @BindView(R.id.top_rush_share_next_name)
    TextView mShareNameNextView;
    @BindView(R.id.top_rush_share_my_data)
    TextView mShareDataView;
    @BindView(R.id.top_rush_share_next_tip)
    TextView mShareTipNextView;
    @BindView(R.id.top_rush_share_next_invite_code)
    TextView mShareInviteCodeNextView;
    @BindView(R.id.top_rush_qr_code_content)
    ImageView mShareQRCodeView;

    ShareImageViewUtils mShareUtil;

    /**
     * Throttle for generateImage: checkAction gates each call and markAction records it.
     */
    ActionInterval mGenInterval = new ActionInterval(500);

    DecimalFormat decimalFormat;

    /**
     * Starts at 0, which equals SHARE_GRADE, until a setter runs.
     */
    private int shareType;
    private final int SHARE_GRADE = 0;
    private final int INVITE_FRIENDS = 1;

    public TRInviteCodeShareView(@NonNull Context context) {
        super(context, null);
        init();
    }

    public TRInviteCodeShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TRInviteCodeShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating comes first because ButterKnife.bind looks the views up in the inflated
        // layout, and ShareImageViewUtils is built over the filled view.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tr_invite_share, this);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);

        mShareUtil = new ShareImageViewUtils(this);

        setBg();
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo result) {
        // Only the signed-in user's own info is used. Null results, other users and uid 0 are
        // ignored.
        if (result == null || result.uid != NativeMapModel.myUid() || result.uid == 0) {
            return;
        }
        // Fills the avatar and name of whichever card the current mode shows.
        if(shareType == SHARE_GRADE){
            Image.loadPortrait(result.portrait, mShareAvatarNextView);
            mShareNameNextView.setText(result.nickname);
        }
        if(shareType == INVITE_FRIENDS){
            Image.loadPortrait(result.portrait, mShareAvatarView);
            mShareNameView.setText(result.nickname);
        }
    }

    public void setInviteFriendsData(int thisPrize, String inviteCode){
        shareType = INVITE_FRIENDS;
        // Pushes the cached profile through the notification handler so the name and avatar show
        // at once. If the cache has nothing usable, the handler returns and a later notification
        // fills them.
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(NativeMapModel.myUid());
        onUserBaseInfoFetchedNotification(personBaseInfo);

        mShareTitleNextPrizeTimeView.setVisibility(GONE);

        // A prize of 0 hides this title instead of showing "0".
        if(0 != thisPrize){
            mShareTitlePrizeView.setVisibility(VISIBLE);
            // Groups thousands: 1234567 becomes "1,234,567".
            decimalFormat = new DecimalFormat(",###");
            String num = decimalFormat.format(thisPrize);
            String titlePrize = String.format(getResources().getString(R.string.ww_top_rush_share_this_prize), num);
            SpannableStringBuilder builder = new SpannableStringBuilder(titlePrize);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.ww_top_rush_share_common_yellow));
            // Colours from index 4 to the end, leaving the first four characters of the formatted
            // resource string in the default colour.
            builder.setSpan(span, 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mShareTitlePrizeView.setText(builder);
        }else{
            mShareTitlePrizeView.setVisibility(GONE);

        }

        mShareCardView.setVisibility(VISIBLE);
        mShareCardNextView.setVisibility(GONE);

        mShareInviteCodeView.setText(inviteCode);

    }

    /**
     * Grade mode hides the prize title and the invite card, and styles the grade and contribution.
     * It shows the next-prize/next-time title only when myGrade is non-zero and nextTime is
     * non-empty. It also moves the QR code down.
     */
    public void setMyGradeData(int nextPrize, String nextTime, int myGrade, double myContribution, String inviteCode){
        shareType = SHARE_GRADE;

        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(NativeMapModel.myUid());
        onUserBaseInfoFetchedNotification(personBaseInfo);

        mShareTitlePrizeView.setVisibility(GONE);

        if(0 != myGrade && !StringUtils.isNullOrEmpty(nextTime)){
            mShareTitleNextPrizeTimeView.setVisibility(VISIBLE);
            decimalFormat = new DecimalFormat(",###");

            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.ww_top_rush_share_common_yellow));

            String num = decimalFormat.format(nextPrize);
            String nextPrizeStr = String.format(getResources().getString(R.string.ww_top_rush_share_next_prize), num);
            SpannableStringBuilder nextPrizeBuilder = new SpannableStringBuilder(nextPrizeStr);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            nextPrizeBuilder.setSpan(span, 4, nextPrizeBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mShareTitleNextPrizeView.setText(nextPrizeBuilder);

            String nextTimeStr = String.format(getResources().getString(R.string.ww_top_rush_share_next_time), nextTime);
            SpannableStringBuilder nextTimeBuilder = new SpannableStringBuilder(nextTimeStr);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            nextTimeBuilder.setSpan(span, 4, nextTimeBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mShareTitleNextTimeView.setText(nextTimeBuilder);
        }else{
            mShareTitleNextPrizeTimeView.setVisibility(GONE);
        }

        // Always two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat df=new DecimalFormat("0.00");
        String score =  df.format(myContribution);
        // Each range gets its own span instance, because setting one span object twice on the same
        // Spannable moves it rather than adding a second range. The true flag makes the size 17
        // dip.
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(17, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(17, true);

        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.ww_top_rush_share_comon_red));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.ww_top_rush_share_comon_red));

        String myDataStr = String.format(getResources().getString(R.string.ww_top_rush_share_my_data_txt), myGrade, score);
        SpannableStringBuilder myDataBuilder = new SpannableStringBuilder(myDataStr);
        // Example: myGrade 12 and score "12.50" give numLength 2 and countLength 5.
        int numLength = String.valueOf(myGrade).length();
        int countLength = score.length();
        // The grade is taken to start at index 3 of the formatted string, so its span covers [3,
        // 3+numLength), which is [3,5) for grade 12.
        myDataBuilder.setSpan(sizeSpan1, 3, 3 + numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The score is taken to end one character before the end of the string, so its span covers
        // the countLength characters just before that last character.
        myDataBuilder.setSpan(sizeSpan2, myDataBuilder.length() - 1 - countLength, myDataBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myDataBuilder.setSpan(span1, 3, 3 + numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myDataBuilder.setSpan(span2, myDataBuilder.length() - 1 - countLength, myDataBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mShareDataView.setText(myDataBuilder);

        mShareCardView.setVisibility(GONE);
        mShareCardNextView.setVisibility(VISIBLE);

        mShareInviteCodeNextView.setText(inviteCode);

        // Moves the QR code down by 591.5dp, converted to pixels, in grade mode only. Invite mode
        // leaves its margin as it was.
        setMargin(mShareQRCodeView, 0, DimensionUtil.dipToPx(591.5f), 0,0);
    }

    private void setMargin(View view, int left, int top, int right, int bottom){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        // Margin params are used as they are. Any other kind is copied into new MarginLayoutParams
        // so the margins can be set.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginParams.setMargins(left, top, right, bottom);
        view.setLayoutParams(marginParams);
    }

    private void setHeight(View view, int height){
        // The cast requires the view to sit directly in a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);

    }

    private void setBg() {

        // Catches Throwable, Errors included, so a failure while loading the background is logged
        // and construction goes on.
        try {
            setBackgroundResource(R.drawable.ww_top_rush_share_bg);
        } catch (Throwable e) {
            LogFacade.exception(this, "[setBg]", e);
        }
    }

    public String getImagePath(){
        return mShareUtil.getImagePath();
    }

    public void generateImage(){
        // Calls inside the interval are only logged. getBitmap(true) runs before generateImage on
        // the share util, and the time is marked only after both.
        if(mGenInterval.checkAction()){
            mShareUtil.getBitmap(true);
            mShareUtil.generateImage();
            mGenInterval.markAction();
        }else {
            LogFacade.error(this, "[generateImage] interval");
        }
    }

    public void saveToAlbum(){
        // Saves only when the share util already holds a bitmap. Otherwise a warning toast asks
        // the user to retry later, and the case is logged.
        if(mShareUtil.getBitmap(false) != null){
            mShareUtil.saveToAlbum();
        }else{
            MFToast.showWarning("分享内容生成中，请稍后重试");
            LogFacade.error(this, "[shareToAlbum] null bitmap");
        }
    }
}
