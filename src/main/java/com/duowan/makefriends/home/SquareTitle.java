/*
 * Title bar view for the home pages, holding a square filter button, an add-friend button, a
 * header with a red dot and a back area. init inflates the layout, binds the annotated views
 * through SquareTitle_ViewBinding and sets the initial filter icon, red dot and back icon. The
 * filter button opens SquareFilterDialog with the current filter as an index from 0 to 2 and saves
 * the chosen index back to TakeTurnsModel; the icon is redrawn from the model in
 * onSelectSquareFilter. NotificationCenter callbacks are taken only between attach and detach.
 */
package com.duowan.makefriends.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.home.dialog.SquareFilterDialog;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.addfriend.SearchFriendOrGroupActivity;

import nativemap.java.Types;

public class SquareTitle extends FrameLayout implements View.OnClickListener,
                                                        ITakTurnsCallback.selectSquareFilterCallBack, IWWUserCallback.SignRedDotCallback {
    private static final String TAG = "SquareTitle";
    /**
     * Page index where the filter dialog may open and the add-friend button is hidden.
     */
    private static final int SQUARE_INDEX = 0;

    private ImageView mSquareFilter;


    /**
     * Starts at 0, the square page, until setCurrentPosition is called.
     */
    private int mCurrentPosition;

    TextView tvSearch;

    @BindView(R.id.header_red_dot)
    View headerRedDot;

    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.iv_header)
    PersonCircleImageView ivHeader;
    @BindView(R.id.title_common)
    View mTitleCommonView;

    View squareRect;


    public SquareTitle(Context context) {
        super(context);
        init(context);
    }

    public SquareTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        // The literal 0 here equals SQUARE_INDEX, so add-friend is hidden on the square page and
        // shown on every other page.
        ivAddFriend.setVisibility(mCurrentPosition == 0 ? View.GONE : View.VISIBLE);
        if (mCurrentPosition == SQUARE_INDEX) {
            squareRect.setAlpha(1);
            mTitleCommonView.setAlpha(1);
        } else if (mCurrentPosition == 2) {
            squareRect.setAlpha(0);
            mTitleCommonView.setAlpha(1);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.ww_layout_squaretitle, this);
        // Binding must come before the calls at the end of init, which use ivHeader and
        // headerRedDot.
        ButterKnife.bind(this);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        squareRect = findViewById(R.id.ll_square);
        mSquareFilter = (ImageView)findViewById(R.id.square_filter);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.portrait_click_area: {
                        ((Activity) getContext()).finish();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
        findViewById(R.id.portrait_click_area).setOnClickListener(onClickListener);

        mSquareFilter.setOnClickListener(this);
        updateUISquareFilter();
        onSignRedDot();
        replaceLeftIcon();
    }


    @Override
    public void onSignRedDot() {
        boolean hasSignRed = WerewolfModel.instance.userModel().hasSignRed;
        // The header dot is set to GONE here, both from init and on each notification.
        updateHeaderRedDot(false);
    }

    public void updateUIBasePersonInfo(Types.SPersonBaseInfo baseInfo) {
    }

    protected void replaceLeftIcon() {
        ivHeader.setImageResource(R.drawable.ww_common_back);
        // The cast requires the header's parent in the layout to be a RelativeLayout; null params
        // leave the size as inflated.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivHeader.getLayoutParams();
        if (lp != null) {
            lp.width = (int) getContext().getResources().getDimension(R.dimen.ww_common_title_left_icon_width);
            lp.height = (int) getContext().getResources().getDimension(R.dimen.ww_common_title_left_icon_height);
            lp.leftMargin = (int) getContext().getResources().getDimension(R.dimen.ww_common_title_left_margin_left);
            ivHeader.setLayoutParams(lp);
        }
    }

    private void updateUISquareFilter() {
        Types.ESquareFilter filter = TakeTurnsModel.getInstance().getSquareFilter();
        // Any value other than Female or Male, such as All, shows the plain icon.
        if (filter == Types.ESquareFilter.ESquareFilter_Female || filter == Types.ESquareFilter.ESquareFilter_Male) {
            mSquareFilter.setImageResource(R.drawable.ww_square_filter_select);
        } else {
            mSquareFilter.setImageResource(R.drawable.ww_square_filter);
        }
    }

    /**
     * Maps the model's filter to the dialog index: Female gives 1, Male gives 2, anything else
     * gives 0.
     */
    private int getSquareFilterIndex() {
        Types.ESquareFilter filter = TakeTurnsModel.getInstance().getSquareFilter();
        int position = 0;
        if (filter == Types.ESquareFilter.ESquareFilter_Female) {
            position = 1;
        } else if (filter == Types.ESquareFilter.ESquareFilter_Male) {
            position = 2;
        }
        return position;
    }

    /**
     * Inverse of getSquareFilterIndex: 1 gives Female, 2 gives Male, and 0 or any other index
     * gives All, so Male round-trips as Male to 2 to Male.
     */
    private Types.ESquareFilter toSquareFilter(int index) {
        Types.ESquareFilter filter = Types.ESquareFilter.ESquareFilter_All;
        switch (index) {
            case 1: {
                filter = Types.ESquareFilter.ESquareFilter_Female;
                break;
            }
            case 2: {
                filter = Types.ESquareFilter.ESquareFilter_Male;
                break;
            }
        }
        return filter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.square_filter) {
            Context context = v.getContext();
            // Needs a FragmentActivity for the support fragment manager, and opens only on the
            // square page.
            if (context instanceof FragmentActivity && mCurrentPosition == SQUARE_INDEX) {
                SquareFilterDialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(),
                        getSquareFilterIndex(), new ICallBackTemplate.IP1<Integer>() {
                            @Override
                            public void onCallBack(Integer index) {
                                // The chosen index is converted and saved; the icon is not redrawn
                                // here but in onSelectSquareFilter.
                                TakeTurnsModel.getInstance().saveSquareQueryFilter(toSquareFilter(index));
                            }
                        });
            }
        }
    }

    @Override
    public void onSelectSquareFilter(Types.ESquareFilter squareFilter) {
        // The passed filter is not used; the icon is re-read from TakeTurnsModel.
        updateUISquareFilter();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal in onDetachedFromWindow so a detached title receives no callbacks.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        canAnimate();
        NotificationCenter.INSTANCE.removeObserver(this);
    }


    @OnClick(R.id.iv_add_friend)
    public void onIvAddFriendClicked() {
        // Reached through the debounced listener set in SquareTitle_ViewBinding.
        SearchFriendOrGroupActivity.navigateFrom(getContext());
    }


    public void updateHeaderRedDot(boolean hasSignRed) {
        headerRedDot.setVisibility(hasSignRed ? View.VISIBLE : View.GONE);
    }
}
