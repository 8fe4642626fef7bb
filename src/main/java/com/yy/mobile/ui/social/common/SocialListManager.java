/*
 * Maps list item type codes to the row classes that draw them, through ListTypeFactory.
 * initListType registers one class for each code, getListTypeView looks up the view for a code,
 * and removeListTypeById drops a mapping. Lookups for these codes depend on initListType having
 * run first.
 */
package com.yy.mobile.ui.social.common;

import com.yy.mobile.ui.common.baselist.ListTypeFactory;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.social.LocationSelectModule;
import com.yy.mobile.ui.social.module.CommonLiveKaiboModule;
import com.yy.mobile.ui.social.module.CommonLiveModule;
import com.yy.mobile.ui.social.module.CommonPeopleModule;
import com.yy.mobile.ui.social.module.ListFooter;
import com.yy.mobile.ui.social.module.LoginEntryModule;
import com.yy.mobile.ui.social.module.MyPeopleModule;
import com.yy.mobile.ui.social.module.RecommendAnchorsModule;
import com.yy.mobile.ui.social.module.UnReadMsgModule;

public class SocialListManager {


    public static void initListType() {
        ListTypeFactory.registerListTypeViewClass(2000, CommonLiveModule.class);
        ListTypeFactory.registerListTypeViewClass(210, ListFooter.class);
        ListTypeFactory.registerListTypeViewClass(220, CommonLiveKaiboModule.class);
        ListTypeFactory.registerListTypeViewClass(211, CommonPeopleModule.class);
        ListTypeFactory.registerListTypeViewClass(212, UnReadMsgModule.class);
        ListTypeFactory.registerListTypeViewClass(213, LoginEntryModule.class);
        ListTypeFactory.registerListTypeViewClass(214, MyPeopleModule.class);
        ListTypeFactory.registerListTypeViewClass(230, LocationSelectModule.class);
        ListTypeFactory.registerListTypeViewClass(240, RecommendAnchorsModule.class);
    }

    /**
     * The return type is inferred from the caller's assignment, so a wrong target type fails with
     * a ClassCastException at the call site rather than here.
     */
    public static <T extends ListTypeView> T getListTypeView(Integer itemType){
        return ListTypeFactory.getListTypeView(itemType);
    }

    public static void removeListTypeById(Integer itemType){
        ListTypeFactory.removeTypeViewById(itemType);
    }

}
