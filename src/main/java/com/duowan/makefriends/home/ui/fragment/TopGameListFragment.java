/*
 * Hosts either a game list or a label-filtered game pager under a title bar, depending on a
 * display mode set through start4. start4 fills displayMode, filterLabelId and listLabel on a new
 * instance before starting it. initViews reads these fields to pick the container, back icon,
 * title background and child fragment, all in one child transaction. Mode 1 uses the full-screen
 * container and turns off the root top padding. Modes 2 and 3 use the normal container with a
 * white title bar.
 */
package com.duowan.makefriends.home.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.home.R;

public class TopGameListFragment extends BaseSupportFragment {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.full_screen)
    FrameLayout contentFull;
    @BindView(R.id.phone_login_title)
    MFTitle phoneLoginTitle;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.background)
    RelativeLayout titleBackground;

    GameListFragment gameListFragment;

    /**
     * The fields are set directly before start, so they are in place when initViews runs.
     * listLabels goes to the game list in modes 1 and 2, and filterLabelId goes to the sub page in
     * mode 3.
     */
    public static void start4(IFragmentSupport support, int displayMode, String filterLabelId, String listLabels) {
        TopGameListFragment fragment = new TopGameListFragment();
        fragment.displayMode = displayMode;
        fragment.filterLabelId = filterLabelId;
        fragment.listLabel = listLabels;
        support.start(fragment);
    }

    String titleText;

    /**
     * Writes to the bound title view, so it must only be called after initViews. An empty title
     * hides the view but keeps its space.
     */
    public void setTitle(String title) {
        titleText = title;
        if (!TextUtils.isEmpty(titleText)) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(titleText);
            this.title.setTextColor(getResources().getColor(R.color.fw_black));
        } else {
            this.title.setVisibility(View.INVISIBLE);
        }
    }

    public int displayMode;
    public String listLabel;
    public String filterLabelId;

    @Override
    protected void initViews(View contentView) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // In each of the three modes, the back button pops this fragment.
        if (displayMode == 1) {
            phoneLoginTitle.setLeftBtn(R.drawable.fw_common_back_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popSelf();
                }
            });
            gameListFragment = new GameListFragment();
            gameListFragment.setParamString(listLabel);
            contentFull.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            transaction.add(R.id.full_screen, gameListFragment);
            // Turning this off makes isRootPaddingTop return false, and the title bar gets a
            // status bar margin instead.
            backEnabled = false;
            StatusBarUtil.addStatusBarMargin(phoneLoginTitle);
        } else if (displayMode == 2) {
            phoneLoginTitle.setLeftBtn(R.drawable.home_common_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popSelf();
                }
            });
            phoneLoginTitle.setBackgroundColor(getResources().getColor(R.color.fw_white));
            gameListFragment = new GameListFragment();
            gameListFragment.setParamString(listLabel);
            contentFull.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            transaction.add(R.id.content, gameListFragment);
        } else if (displayMode == 3) {
            phoneLoginTitle.setLeftBtn(R.drawable.home_common_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popSelf();
                }
            });
            phoneLoginTitle.setBackgroundColor(getResources().getColor(R.color.fw_white));
            contentFull.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            GameSubPageWithFilterFragment subPage = new GameSubPageWithFilterFragment();
            // The label is only stored at this point, because the sub page has no views yet. It is
            // applied when the sub page's labels load.
            subPage.setSelectedLabel(filterLabelId);
            transaction.add(R.id.content, subPage);
        }

        // For any other mode, no child is added and an empty transaction is committed.
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_weekly_top_game_list;
    }

    /**
     * Read by isRootPaddingTop. It stays true unless mode 1 was used.
     */
    private boolean backEnabled = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isRootPaddingTop() {
        return backEnabled;
    }
}
