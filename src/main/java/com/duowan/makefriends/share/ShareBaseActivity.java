package com.duowan.makefriends.share;

import com.duowan.makefriends.MakeFriendsActivity;

/**
 * Base of the older screens that share (room, topic, login, main): they reach ShareModel through
 * getModel and share with its shareTo... methods; this class adds no members of its own.
 */
public class ShareBaseActivity extends MakeFriendsActivity {
}
