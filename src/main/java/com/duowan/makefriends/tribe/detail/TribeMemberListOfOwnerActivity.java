/*
 * Declares an activity with no behavior beyond MakeFriendsActivity.
 */
package com.duowan.makefriends.tribe.detail;

import com.duowan.makefriends.MakeFriendsActivity;

public class TribeMemberListOfOwnerActivity extends MakeFriendsActivity {
}
