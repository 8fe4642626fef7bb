/*
 * Describes one home-page component as the server sends it. convertTemplateData copies a
 * KxdHomeTemplate's ids and the caller's resource id, and builds the nested ComponentInfo from the
 * template info. ComponentInfo holds the display settings, such as the title, more button, jump
 * target, item limit and data source. The three enums turn the server's integer codes into named
 * values, and each falls back to a catch-all constant for an unknown code. The constructors of
 * both classes are package-private, so code outside this package gets items from the converters.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.KxdHome;

/**
 * 组件item
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComponentItem {

    public int templateId = 0;
    public int serviceId = 0;
    public String busiid;

    public String templateMarkId;
    /**
     * Supplied by the caller of convertTemplateData rather than read from the template.
     */
    public String resId;
    public ComponentInfo templateInfo;

    ComponentItem(){}

    ComponentItem(int nTemplateid, int nServiceid, String strBusiid, String markId , String strResid, ComponentInfo info){
        templateId = nTemplateid;
        serviceId = nServiceid;
        busiid = strBusiid;
        templateMarkId = markId;
        resId = strResid;
        templateInfo = info;
    }

    /**
     * Combines the server template with the resource id passed in. templateInfo is converted in
     * the same step through ComponentInfo.convertTemplateInfoData.
     */
    public static ComponentItem convertTemplateData(String resid, KxdHome.KxdHomeTemplate data){
        ComponentItem item = new ComponentItem(data.templateId, data.serviceId, data.busiId, data.getTemplateMarkId(), resid, ComponentInfo.convertTemplateInfoData(data.templateInfo));
        return item;
    }

    public static class ComponentInfo {
        public String title;
        public boolean isMore = false;
        public String moreButtonContext;
        public ComponentItem.JumpType jumpType;
        public String jumpUrl ;
        public int maxCounts = 0;
        public boolean isPartLine = false;
        public boolean showTag = false;
        /**
         * Null on a bare ComponentInfo. convertTemplateInfoData always sets it, using EUNKNOW for
         * unknown codes.
         */
        public HomeDataSourceType dataSourceType;
        public boolean templateAutoDownload = false;

        ComponentInfo(){}

        ComponentInfo(String strTitle, boolean bIsmore, String strMorebutton, ComponentItem.JumpType jtype
                , String strJumpurl, int nMaxcounts, boolean bIspartline , boolean bSTag
                , HomeDataSourceType dt , boolean tplAutoDownload){
            title = strTitle;
            isMore = bIsmore;
            moreButtonContext = strMorebutton;
            jumpType = jtype;
            jumpUrl = strJumpurl;
            maxCounts = nMaxcounts;
            isPartLine = bIspartline;
            showTag = bSTag;
            dataSourceType =dt;
            templateAutoDownload = tplAutoDownload;
        }

        /**
         * Reads every setting through the template info's getters. jumpType and dataSourceType are
         * mapped from integer codes; for example, a data source code of 4 becomes ERECENT_GAME.
         */
        public static ComponentInfo convertTemplateInfoData(KxdHome.KxdHomeTemplateInfo data){
            ComponentInfo info = new ComponentInfo(data.getTitle(), data.getIsMore(), data.getMoreButtonContext(), ComponentItem.JumpType.convertJumpType(data.getJumpType())
                    , data.getJumpUrl(), data.getMaxCounts(), data.getIsPartLine(), data.getShowTag()
                    , HomeDataSourceType.convertHomeDataSourceType(data.getDataSourceType()), data.getTemplateAutoDownload());
            return info;
        }

        @Override
        public String toString() {
            return "{"
                    + "\"" + "title"+"\"" + ":" + "\"" + title + "\""
                    + ","
                    + "\"" + "isMore"+"\"" + ":" + "\"" + isMore + "\""
                    + ","
                    + "\"" + "moreButtonContext"+"\"" + ":" + "\"" + moreButtonContext + "\""
                    + ","
                    + "\"" + "jumpType"+"\"" + ":" + "\"" + jumpType + "\""
                    + ","
                    + "\"" + "jumpUrl"+"\"" + ":" + "\"" + jumpUrl + "\""
                    + ","
                    + "\"" + "maxCounts"+"\"" + ":" + "\"" + maxCounts + "\""
                    + ","
                    + "\"" + "isPartLine"+"\"" + ":" + "\"" + isPartLine + "\""
                    + ","
                    + "\"" + "showTag"+"\"" + ":" + "\"" + showTag + "\""
                    + ","
                    + "\"" + "dataSourceType"+"\"" + ":" + "\"" + dataSourceType + "\""
                    + ","
                    + "\"" + "templateAutoDownload"+"\"" + ":" + "\"" + templateAutoDownload + "\""
                    + "}";
        }
    }

    public enum JumpType {
        EActivity,
        EH5,
        EGAME,
        EUNKNOW;

        /**
         * Codes 1, 2 and 3 map to EActivity, EH5 and EGAME, and any other code, such as 0, gives
         * EUNKNOW.
         */
        public static JumpType convertJumpType(int type){
            switch (type){
                case 1:
                    return EActivity;
                case 2:
                    return EH5;
                case 3:
                    return  EGAME;
            }
            return EUNKNOW;
        }
    }

    public enum SubTitleShowType{
        SubTitle,
        GameDesc,
        Null;

        /**
         * Codes 1 and 2 give SubTitle and GameDesc. Code 3 and every unlisted code both give Null,
         * so the result cannot tell an explicit Null from an unknown code.
         */
        public static SubTitleShowType getSubTitleShowType(int type){
            switch (type){
                case 1:
                    return SubTitle;
                case 2:
                    return GameDesc;
                case 3:
                    return Null;
            }
            return Null;
        }
    }

    public enum HomeDataSourceType{
        EOPERATIONAL, //运营数据
        EOFTEN_GAME, //最常玩数据
        ERECENT_GAME, //最近玩数据
        EUNKNOW;

        /**
         * Codes 0, 1 and 4 are mapped, while 2, 3 and any other value give EUNKNOW. Unlike the
         * other two mappings, 0 here is a real value, EOPERATIONAL, rather than the unknown case.
         */
        public static HomeDataSourceType convertHomeDataSourceType(int type){
            switch (type){
                case 0:
                    return EOPERATIONAL;
                case 1:
                    return EOFTEN_GAME;
                case 4:
                    return ERECENT_GAME;
            }
            return EUNKNOW;
        }
    }

    @Override
    public String toString() {
        // Prints templateId, serviceId, busiid and the nested info through its own toString.
        // templateMarkId and resId are left out.
        return "{"
                + "\"" + "templateId"+"\"" + ":" + "\"" +  templateId + "\""
                + ","
                + "\"" + "serviceId"+"\"" + ":" + "\"" + serviceId + "\""
                + ","
                + "\"" + "busiid"+"\"" + ":" + "\"" + busiid + "\""
                + ","
                + "\"" + "templateInfo"+"\"" + ":" + "\"" +  templateInfo + "\""
                + "}";
    }
}
