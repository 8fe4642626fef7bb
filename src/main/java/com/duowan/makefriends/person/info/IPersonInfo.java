/*
 * Defines the view and presenter contract for a screen whose one view callback receives a numeric
 * id to display.
 */
package com.duowan.makefriends.person.info;

import com.yy.mobile.mvp.IBasePresenter;
import com.yy.mobile.mvp.IBaseView;

public interface IPersonInfo {
    public static interface IView extends IBaseView<IPresenter> {

        void setId(long yyId);

    }

    public static interface IPresenter extends IBasePresenter {

    }
}
