/*
 * Wires the PK grade-rank activity's layout into its fields and sends clicks on five areas to the
 * activity's single onClick method, using ButterKnife's Utils lookups and debouncing listeners.
 * The constructor finds every listed view in the source hierarchy and fails at once if any is
 * missing or has the wrong type. unbind then clears the activity's fields and detaches the
 * listeners. It may run only once, because it also clears target, and a second call throws.
 */
package com.duowan.makefriends.pkrank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.pkrank.widget.GameRankSelectView;

/**
 * T is the activity, or a subclass of it, whose package-visible view fields are filled in; the
 * binding keeps a reference to it until unbind.
 */
public class PKGradeRankActivity_ViewBinding<T extends PKGradeRankActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; of the five, only the
   * country area is also stored in a field of the activity.
   */
  private View countryAreaView;

  private View cityAreaView;

  private View provinceAreaView;

  private View starPlayerView;

  private View rankRuleView;

  /**
   * Must run on the UI thread, and source must be the root that holds every id used below; each
   * findRequired call throws if an id is absent, and its message names the field or method from
   * the description string.
   */
  @UiThread
  public PKGradeRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SwipeControllableViewPager.class);
    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.mGameRankSelectView = Utils.findRequiredViewAsType(source, R.id.game_rank_select, "field 'mGameRankSelectView'", GameRankSelectView.class);
    target.mRadioCity = Utils.findRequiredViewAsType(source, R.id.pkrank_city, "field 'mRadioCity'", RadioButton.class);
    target.mRadioCityLine = Utils.findRequiredView(source, R.id.pkrank_city_line, "field 'mRadioCityLine'");
    target.mRadioProvince = Utils.findRequiredViewAsType(source, R.id.pkrank_province, "field 'mRadioProvince'", RadioButton.class);
    target.mRadioProvinceLine = Utils.findRequiredView(source, R.id.pkrank_province_line, "field 'mRadioProvinceLine'");
    target.mRadioCountry = Utils.findRequiredViewAsType(source, R.id.pkrank_country, "field 'mRadioCountry'", RadioButton.class);
    target.mRadioCountryLine = Utils.findRequiredView(source, R.id.pkrank_country_line, "field 'mRadioCountryLine'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this one view.
    target.mCountryArea = Utils.findRequiredView(source, R.id.pkrank_country_area, "field 'mCountryArea' and method 'onClick'");
    countryAreaView = target.mCountryArea;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a burst of
    // taps reaches onClick once; the activity tells the five areas apart by the id of source.
    countryAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mPKTitleImage = Utils.findRequiredViewAsType(source, R.id.game_title_bk, "field 'mPKTitleImage'", ImageView.class);
    target.mPKTitleContent = Utils.findRequiredView(source, R.id.pk_title_content, "field 'mPKTitleContent'");
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mGameIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mRankDate = Utils.findRequiredViewAsType(source, R.id.rank_date, "field 'mRankDate'", TextView.class);
    // The city area, province area, star player and rank rule views are bound only for clicks, so
    // they are held in this class and not on the activity.
    cityAreaView = Utils.findRequiredView(source, R.id.pkrank_city_area, "method 'onClick'");
    cityAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    provinceAreaView = Utils.findRequiredView(source, R.id.pkrank_province_area, "method 'onClick'");
    provinceAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    starPlayerView = Utils.findRequiredView(source, R.id.star_player, "method 'onClick'");
    starPlayerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    rankRuleView = Utils.findRequiredView(source, R.id.rank_rule, "method 'onClick'");
    rankRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  /**
   * After this call the activity's view fields are null, so the activity must not touch them
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.mPKTitleContent = null;
    target.mGameIcon = null;
    target.mGameName = null;
    target.mRankDate = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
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

    // Clearing target marks the binding as released; the null check at the top of unbind tests
    // exactly this.
    this.target = null;
  }
}
