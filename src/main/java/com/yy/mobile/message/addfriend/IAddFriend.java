/*
 * Contracts between the add-friend screen and its presenter: the view renders a search result and
 * the add button state, and the presenter takes raw search text and add requests.
 */
package com.yy.mobile.message.addfriend;

import com.yy.mobile.mvp.IBasePresenter;
import com.yy.mobile.mvp.IBaseView;

import nativemap.java.Types;

public interface IAddFriend {

    interface ISearchAction {
        void searchFriend();
        void searchGroup();
    }

    interface IAddSearchFriend {
        void addFriend(long uid);
    }

    interface IView extends IBaseView<IAddFriend.IPresenter> {
        /**
         * person may be null, with yyId 0, to signal that nothing was found.
         */
        void showResult(Types.SPersonInfo person, long yyId);
        void setAddButtonStatus(boolean enable, String title);
    }

    interface IPresenter extends IBasePresenter {
        void searchFriend(String input);
        void addFriend(long uid);
    }
}
