package com.garvato.core.mobilelive;

import com.garvato.core.CoreApi;

/** The mobile live room's UI host: gift panel, first-recharge switch, channel navigation. */
public interface MobileLiveUiHost extends CoreApi {
    void hideGiftPanel();

    ChannelNavigator getChannelNavigator();

    boolean isRecharging();

    void setRechargeOn(boolean on);

    boolean isFirstRecharge();

    /** The user the gift panel sends gifts to. */
    void setGiftId(long uid);

    /** The placeholder page shown on a user's page while the user has no mobile live (replay). */
    com.yy.mobile.ui.common.NoMobileLiveFragment getBanner(long uid, boolean needFollow);
}
