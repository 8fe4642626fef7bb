/*
 * Holds one anchor search hit. The constructor fixes resultType to INT_TYPE_ANCHOR so list code
 * can tell it apart from other items. Everything else is public fields that whichever parser
 * builds the object fills in directly.
 */
package com.garvato.core.search.model;

public class SearchResultModelAnchor extends BaseSearchResultModel {

    public SearchResultModelAnchor() {
        this.resultType = INT_TYPE_ANCHOR;
    }

    /**
     *主播UID
     */
    public long uid;
    /**
     *主播昵称
     */
    public String name;
    /**
     *主播头像
     */
    public String headurl;
    /**
     *APP 主播房间的顶级ID
     */
    public long cid;
    /**
     *APP 房间id
     */
    public long tpl;
    /**
     *卖艺号
     */
    public String starAnchor;
    /**
     *收听人数
     */
    public long subscribe;
    /**
     * 主播直播状态
     */
    public int liveOn;
    /**
     *移动直播ssid
     */
    public long entLiveSsid;
    /**
     *移动直播sid
     */
    public long entLiveSid;
    /**
     *是否直播中
     */
    public int siteLiveOn;
    /**
     * 主播的认证状态
     */
    public int auth_state;
    /**
     * 默认不跳搜索结果列表
     */
    public String url;


}
