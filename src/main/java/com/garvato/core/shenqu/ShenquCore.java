package com.garvato.core.shenqu;

import com.garvato.core.CoreApi;

/**
 * The shenqu (song video) plugin's entry points that the ym web links open: the
 * video community tab of the given type, and one song video's detail page.
 */
public interface ShenquCore extends CoreApi {

    void openVideoCommunityTab(String tabType);

    void openShenquDetail(long resId, String from);
}
