/*
 * Binds the views of a PKGradeRankFragment to its fields and routes five clickable areas to
 * fragment methods; unbind undoes both. Every lookup is required, so a layout lacking any of the
 * ids fails during binding. Only the country area is both a field and a click target. The city
 * area, province area, star player and rank rule views are kept only in this object, so that
 * unbind can detach their listeners. The target reference doubles as the bound state: unbind
 * clears it, and a second unbind throws.
 */
package com.duowan.makefriends.game.gamegrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.view.GameRankSelectView;

/**
* 游戏段位榜
*/
public class PKGradeRankFragment_ViewBinding implements Unbinder {
  private PKGradeRankFragment target;

  private View countryAreaView;

  private View cityAreaView;

  private View provinceAreaView;

  private View starPlayerView;

  private View rankRuleView;

  @UiThread
  public PKGradeRankFragment_ViewBinding(final PKGradeRankFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SwipeControllableViewPager.class);
    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.mGameRankSelectView = Utils.findRequiredViewAsType(source, R.id.game_rank_select, "field 'mGameRankSelectView'", GameRankSelectView.class);
    target.mRadioCity = Utils.findRequiredViewAsType(source, R.id.pkrank_city, "field 'mRadioCity'", RadioButton.class);
    target.mRadioCityLine = Utils.findRequiredView(source, R.id.pkrank_city_line, "field 'mRadioCityLine'");
    target.mRadioProvince = Utils.findRequiredViewAsType(source, R.id.pkrank_province, "field 'mRadioProvince'", RadioButton.class);
    target.mRadioProvinceLine = Utils.findRequiredView(source, R.id.pkrank_province_line, "field 'mRadioProvinceLine'");
    target.mRadioCountry = Utils.findRequiredViewAsType(source, R.id.pkrank_country, "field 'mRadioCountry'", RadioButton.class);
    target.mRadioCountryLine = Utils.findRequiredView(source, R.id.pkrank_country_line, "field 'mRadioCountryLine'");
    // The description names both the field and the handler, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.pkrank_country_area, "field 'mCountryArea' and method 'toCountryArea'");
    target.mCountryArea = view;
    countryAreaView = view;
    // The debouncing listener drops taps that follow too closely after an accepted one, so a quick
    // double tap calls toCountryArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCountryArea();
      }
    });
    target.mPKTitleImage = Utils.findRequiredViewAsType(source, R.id.game_title_bk, "field 'mPKTitleImage'", ImageView.class);
    target.mPKMaskImage = Utils.findRequiredView(source, R.id.game_title_bk_mask, "field 'mPKMaskImage'");
    target.mPKTitleContent = Utils.findRequiredView(source, R.id.pk_title_content, "field 'mPKTitleContent'");
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mGameIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mRankDate = Utils.findRequiredViewAsType(source, R.id.rank_date, "field 'mRankDate'", TextView.class);
    target.mPKTitleContentRank = Utils.findRequiredView(source, R.id.pk_rank_title_time, "field 'mPKTitleContentRank'");
    target.mGameSeason = Utils.findRequiredViewAsType(source, R.id.pk_rank_season, "field 'mGameSeason'", TextView.class);
    target.mGameTime = Utils.findRequiredViewAsType(source, R.id.pk_rank_time, "field 'mGameTime'", TextView.class);
    // Bound for its click only; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.pkrank_city_area, "method 'toCityArea'");
    cityAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCityArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.pkrank_province_area, "method 'toProvinceArea'");
    provinceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProvinceArea();
      }
    });
    // Wired only to toGameHallAct, like the city and province areas.
    view = Utils.findRequiredView(source, R.id.star_player, "method 'toGameHallAct'");
    starPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGameHallAct();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_rule, "method 'showRankListRule'");
    rankRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRankListRule();
      }
    });
  }

  /**
   * The target is read and cleared first, so a second call fails with IllegalStateException
   * instead of touching null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PKGradeRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the bound views.
    target.mViewPager = null;
    target.mMFTitle = null;
    target.mGameRankSelectView = null;
    target.mRadioCity = null;
    target.mRadioCityLine = null;
    target.mRadioProvince = null;
    target.mRadioProvinceLine = null;
    target.mRadioCountry = null;
    target.mRadioCountryLine = null;
    target.mCountryArea = null;
    target.mPKTitleImage = null;
    target.mPKMaskImage = null;
    target.mPKTitleContent = null;
    target.mGameIcon = null;
    target.mGameName = null;
    target.mRankDate = null;
    target.mPKTitleContentRank = null;
    target.mGameSeason = null;
    target.mGameTime = null;

    // Each listener captures the fragment, so removing it stops these views from calling into the
    // fragment. The view fields are then nulled.
    countryAreaView.setOnClickListener(null);
    countryAreaView = null;
    cityAreaView.setOnClickListener(null);
    cityAreaView = null;
    provinceAreaView.setOnClickListener(null);
    provinceAreaView = null;
    starPlayerView.setOnClickListener(null);
    starPlayerView = null;
    rankRuleView.setOnClickListener(null);
    rankRuleView = null;
  }
}
