/*
 * Opens the werewolf recharge screen or the general recharge screen from the given context by
 * starting an explicit Intent for that activity class.
 */
package com.duowan.makefriends.gift;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;

public class GiftNavigation {

    public static void navigateWerewolfRecharge(Context context) {
        Intent intent = new Intent(context, WerewolfRechargeActivity.class);
        context.startActivity(intent);
    }

    public static void navigateRecharge(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }
}
