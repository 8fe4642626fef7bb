package com.yy.mobile.ui.anchorInfoCard.uicore;

import android.support.v4.app.FragmentManager;

import com.garvato.core.CoreApi;

/**
 * 主播资料卡的api
 */
public interface AnchorInfoCardView extends CoreApi {

    /**
     * 从移动端显示主播资料卡，并有来源渠道
     *  uid 主播的uid
     */
    void showCard(long uid, boolean isMobileDisplay, String source);

    /**
     * 从移动端显示主播资料卡。
     *  uid 主播的uid
     */
    void showCardByName(long uid, String isMobileDisplay, boolean needFollowingList);

    /**
     * 隐藏主播资料卡
     */
    void hideCard(long uid);
    
	/**
	 * 在应用客户端弹出的主播资料卡, 支持dialogFragment
	 * 
	 * @param fragmentManager
	 *            主播资料卡所在的activity的fm
	 * @param uid
	 *            主播uid
	 * @param isOwnerChannel
	 *            是否显示频道信息
	 */
	public void showCardDialog(FragmentManager fragmentManager, long uid, boolean isOwnerChannel);
	
	/**
	 * 在应用客户端弹出的主播资料卡, 支持兼容版dialogFragment
	 * 
	 * @param childFragmentManager
	 *            主播资料卡所在的activity的fm
	 * @param uid
	 *            主播uid
	 * @param isOwnerChannel
	 *            是否显示频道信息
	 */
	public void showCardDialogCompat(FragmentManager childFragmentManager, long uid, boolean isOwnerChannel);

}
