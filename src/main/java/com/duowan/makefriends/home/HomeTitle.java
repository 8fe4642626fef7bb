/*
 * Inflates the title layout and then follows a ViewPager given later. On page 2 it shows the
 * message/friend tabs instead of the text title; on other pages it shows the text title, set from
 * pageTitles for indexes 0 to 2. Tapping a tab only broadcasts onMsgTitleClick with 0 or 1; the
 * highlight changes when onMsgSelectedChange arrives, so it follows whatever handles the click.
 * The view listens for those broadcasts only while it is attached to a window. Tapping the
 * portrait does nothing until attachActivity wires it to the activity's drawer toggle.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

/**
 * The old home screen's title bar over its pager (0 square, 1 home, 2 message centre): my portrait,
 * which opens the side drawer, the page's title, and on the message page the messages/friends
 * switch of the message centre.
 */
public class HomeTitle extends FrameLayout implements HomeCallback.MsgSelectedChangeCallback {
    /**
     * Pager index of the message centre page, the only page that shows the two message tabs.
     */
    private static final int MSG_PAGE = 2;

    private final int[] pageTitles = {R.string.ww_home_title_square, R.string.ww_home_title_home, R.string.ww_home_title_msg};

    private ImageView header;
    private TextView title;
    private View msgTabs;
    private TextView msgTab;
    private TextView friendTab;

    public HomeTitle(Context context) {
        super(context);
        init(context);
    }

    public HomeTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ww_layout_home_title, this);
        header = (ImageView) findViewById(R.id.ww_home_title_header);
        title = (TextView) findViewById(R.id.ww_home_title_text);
        msgTabs = findViewById(R.id.ww_home_title_msg_tabs);
        msgTab = (TextView) findViewById(R.id.ww_home_title_msg);
        friendTab = (TextView) findViewById(R.id.ww_home_title_friend);
        msgTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not select the tab itself; the highlight waits for onMsgSelectedChange.
                NotificationCenter.INSTANCE.getObserver(HomeCallback.MsgSelectedChangeCallback.class).onMsgTitleClick(0);
            }
        });
        friendTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationCenter.INSTANCE.getObserver(HomeCallback.MsgSelectedChangeCallback.class).onMsgTitleClick(1);
            }
        });
        // Starts with the messages tab highlighted and the friends tab not.
        onMsgSelectedChange(0);
    }

    /** The portrait opens or closes the activity's side drawer. */
    public void attachActivity(final HomeActivity activity) {
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onDrawerStatusChanged();
            }
        });
    }

    public void updateUIBasePersonInfo(Types.SPersonBaseInfo baseInfo) {
        // Null info leaves the current portrait in place.
        if (baseInfo != null) {
            Image.loadPortrait(baseInfo.portrait, header);
        }
    }

    /** Follows the pager: the title names the page, the message page shows its two tabs. */
    public void registerViewPager(ViewPager pager) {
        // Applies the current page at once, because the listener fires only on later page changes.
        showPage(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private void showPage(int position) {
        boolean msgPage = position == MSG_PAGE;
        msgTabs.setVisibility(msgPage ? VISIBLE : GONE);
        title.setVisibility(msgPage ? GONE : VISIBLE);
        // An index outside pageTitles keeps the previous title text, while the tab and title
        // visibility is still updated.
        if (position >= 0 && position < pageTitles.length) {
            title.setText(pageTitles[position]);
        }
    }

    @Override
    public void onMsgSelectedChange(int selectedType) {
        msgTab.setSelected(selectedType == 0);
        friendTab.setSelected(selectedType == 1);
    }

    @Override
    public void onMsgTitleClick(int type) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a detached title does not receive selection changes.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the super call, so no selection change reaches the view while it is
        // being detached.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }
}
