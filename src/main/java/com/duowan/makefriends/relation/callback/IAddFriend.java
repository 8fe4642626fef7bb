/*
 * Groups two callbacks, one starting a friend search and one adding by id.
 */
package com.duowan.makefriends.relation.callback;

public interface IAddFriend {
    interface ISearchAction{
        void searchFriend();
    }

    interface IAddSearchFriend{
        void addFriend(long id);
    }
}
