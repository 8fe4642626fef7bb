/*
 * Shows two ranking pages, money and charm, in a pager driven by a radio-button title bar, and
 * themes that bar through ThemeModel. onCreate inflates the layout, looks up and wires the
 * widgets, installs a two-page adapter, and styles the money tab as selected to match the pager's
 * starting page. Each checked change reports a statistics event and restyles both buttons, so the
 * checked one gets the selected text color and a freshly built background. The help icon opens a
 * statement dialog whose text depends on the page currently shown.
 */
package com.duowan.makefriends.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.main.widget.tab.ViewPagerTab;
import com.yy.mobile.util.log.LogFacade;

public class RankActivity extends MakeFriendsActivity {
  /**
   * Page indexes shared by the pager, the adapter and the switch in the help dialog.
   */
  public static final int MONEY_RANK = 0;
  public static final int CHARM_RANK = 1;

  private RelativeLayout mTitle;
  private ImageView mBack;
  private ImageView mHelp;
  private SwipeControllableViewPager rankTypePager;
  private RadioGroup rankSelectGroup;
  private RankPagerAdapter mRankPagerAdapter;
  private RadioButton mTitleMoney;
  private RadioButton mTitleCharm;

  private ThemeModel mThemeModel;

  /**
   * Starts the activity with no extras; nothing in it reads intent data.
   */
  public static void navigateFrom(Context context) {
    Intent intent = new Intent(context, RankActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ww_activity_rank);
    findWidgetsById();
    mThemeModel = getModel(ThemeModel.class);
    mThemeModel.setTitleBackground(mTitle);
    mRankPagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
    rankTypePager.setAdapter(mRankPagerAdapter);
    // The ViewPagerTab instance is not kept; it is constructed with the pager and the radio group.
    new ViewPagerTab(rankTypePager, rankSelectGroup);
    // The checked-change listener fires only when the selection changes, so the initial money tab
    // has to be styled here directly.
    setRadioButtonColor(R.id.rb_rank_money);
  }

  private void findWidgetsById() {
    mTitle = (RelativeLayout) findViewById(R.id.rank_title);
    mBack = (ImageView) findViewById(R.id.back);
    mHelp = (ImageView) findViewById(R.id.iv_rank_help);
    rankSelectGroup = (RadioGroup) findViewById(R.id.rg_rank_title);
    mTitleMoney = (RadioButton) findViewById(R.id.rb_rank_money);
    mTitleCharm = (RadioButton) findViewById(R.id.rb_rank_charm);
    rankTypePager = (SwipeControllableViewPager) findViewById(R.id.rank_page);
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       RankActivity.this.finish();
      }
    });

    mHelp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String title;
        String content;
        // Index 0 shows the treasure statement, while index 1 and any other index show the charm
        // statement; both titles fill the same format string.
        switch (rankTypePager.getCurrentItem()) {
          case MONEY_RANK:
            title = getString(R.string.ww_rank_statement, getString(R.string.ww_rank_type_treasure));
            content = getString(R.string.ww_rank_statement_treasure);
            break;
          case CHARM_RANK:
            title = getString(R.string.ww_rank_statement, getString(R.string.ww_rank_type_charm));
            content = getString(R.string.ww_rank_statement_charm);
            break;
          default:
            title = getString(R.string.ww_rank_statement, getString(R.string.ww_rank_type_charm));
            content = getString(R.string.ww_rank_statement_charm);
            break;
        }
        RankStatementDialog dialog = RankStatementDialog.newInstance(title, content);
        dialog.show(getSupportFragmentManager(), "");
      }
    });

    rankTypePager.setSwipeEnabled(false);
    // With two pages and an offscreen limit of 2, the pager keeps both fragments alive instead of
    // recreating them on each switch.
    rankTypePager.setOffscreenPageLimit(2);
    rankTypePager.setCurrentItem(MONEY_RANK);
    rankSelectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The event is reported before restyling; an id that matches neither button is ignored by
        // both calls.
        reportEvent(checkedId);
        setRadioButtonColor(checkedId);
      }
    });
  }

  private void reportEvent(int checkedId) {
    if (checkedId == R.id.rb_rank_money) {
      StatisticsLogic.getInstance().reportEvent("v3_9_click_discover_board_money");
    } else if (checkedId == R.id.rb_rank_charm) {
      StatisticsLogic.getInstance().reportEvent("v3_9_click_discover_board_charm");
    }
  }

  /**
   * Swaps text colors and backgrounds between the two buttons. Exceptions are logged and
   * swallowed, so a theming failure keeps the previous look instead of crashing.
   */
  public void setRadioButtonColor(int checkedId) {
    if (checkedId == R.id.rb_rank_money) {
      try {
        mThemeModel.setTitleSelectedTextColor(mTitleMoney);
        mThemeModel.setTitleTextColor(mTitleCharm);
        setCornerRadius(mTitleCharm, mTitleMoney);
      } catch (Exception e) {
        LogFacade.error(this, "setRadioButtonColor method fail,exception:" + e.toString());
      }
    } else if (checkedId == R.id.rb_rank_charm) {
      try {
        mThemeModel.setTitleTextColor(mTitleMoney);
        mThemeModel.setTitleSelectedTextColor(mTitleCharm);
        setCornerRadius(mTitleMoney, mTitleCharm);
      } catch (Exception e) {
        LogFacade.error(this, "setRadioButtonColor method fail,exception:" + e.toString());
      }
    }
  }

  public void setCornerRadius(RadioButton uncheckedBtn, RadioButton checkedBtn) {
    // New drawables are built on each call, so the two buttons never share a drawable instance.
    // Both get the same corner radius and differ only in the selected flag passed to
    // setTitleDrawableColor.
    GradientDrawable shapeChecked = new GradientDrawable();
    GradientDrawable shapeUnChecked = new GradientDrawable();
    try {
      shapeChecked.setCornerRadius(2.1311654E09F);
      mThemeModel.setTitleDrawableColor(shapeChecked, true);

      shapeUnChecked.setCornerRadius(2.1311654E09F);
      mThemeModel.setTitleDrawableColor(shapeUnChecked, false);

      // setBackground exists from API 16; older versions fall back to the deprecated
      // setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= 16) {
        uncheckedBtn.setBackground(shapeUnChecked);
      } else {
        uncheckedBtn.setBackgroundDrawable(shapeUnChecked);
      }

      if (Build.VERSION.SDK_INT >= 16) {
        checkedBtn.setBackground(shapeChecked);
      } else {
        checkedBtn.setBackgroundDrawable(shapeChecked);
      }
    } catch (Exception e) {
      LogFacade.error(this, "setCornerRadius method fail,exception:" + e.toString());
    }
  }

  /**
   * Creates page fragments on demand for FragmentStatePagerAdapter.
   */
  static class RankPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each field holds the fragment most recently returned by getItem for its page; a new call
     * replaces the reference.
     */
    public RankFragment moneyRankFragment;
    public RankFragment charmRankFragment;

    public RankPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      switch (i) {
        case MONEY_RANK:
          moneyRankFragment = RankFragment.getMoneyRankInstance();
          return moneyRankFragment;
        case CHARM_RANK:
          charmRankFragment = RankFragment.getCharmRankInstance();
          return charmRankFragment;
      }
      // Returns null only for an index outside 0 and 1, which a getCount of 2 keeps the pager from
      // requesting.
      return null;
    }

    @Override
    public int getCount() {
      return 2;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
