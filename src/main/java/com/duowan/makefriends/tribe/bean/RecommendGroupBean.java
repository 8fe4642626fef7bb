/*
 * Adapter item for one recommended tribe. It keeps the recommend record and a token id, plus
 * display flags for location availability, an LBS request callback and an empty-placeholder state.
 * covertRecommendList builds a whole list of these at once, and every item in that list shares the
 * same token id.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.yy.mobile.message.IRequestLBSCallback;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 部落推荐的需要显示的bean
 */
public class RecommendGroupBean implements BaseAdapterData {

    public Types.SRecommendTribeGroupInfo recommendTribeGroupInfo;

    /**
     * Given the same value for every bean built in one covertRecommendList call.
     */
    public String tokenId;

    //推荐部落页面使用
    private boolean mHasLBS = true;
    /**
     * Defaults to true. Only setHasLBS changes it; the constructor and the converter leave it
     * alone.
     */
    private IRequestLBSCallback mLBSCallback;
    /**
     * Defaults to false, so a bean only acts as an empty placeholder once setEmpty(true) is
     * called.
     */
    private boolean isEmpty = false;

    public RecommendGroupBean(Types.SRecommendTribeGroupInfo info, String tokenId) {
        this.recommendTribeGroupInfo = info;
        this.tokenId = tokenId;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_recommend_group;
    }

    /**
     * 把推荐部落列表转换成显示用的bean列表
     */
    public static List<RecommendGroupBean> covertRecommendList(List<Types.SRecommendTribeGroupInfo> recommendTribeGroupInfos, String tokenId) {
        // Returns null rather than an empty list when the input is null.
        if(recommendTribeGroupInfos == null){
            return null;
        }else {
            List<RecommendGroupBean> list = new ArrayList<>();
            for(Types.SRecommendTribeGroupInfo info : recommendTribeGroupInfos) {
                list.add(new RecommendGroupBean(info, tokenId));
            }
            return list;
        }
    }

    public void setHasLBS(boolean mHasLBS) {
        this.mHasLBS = mHasLBS;
    }

    public boolean hasLBS() {
        return mHasLBS;
    }

    public void setLBSCallback(IRequestLBSCallback callback) {
        this.mLBSCallback = callback;
    }

    public IRequestLBSCallback getLBSCallback() {
        return mLBSCallback;
    }

    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
