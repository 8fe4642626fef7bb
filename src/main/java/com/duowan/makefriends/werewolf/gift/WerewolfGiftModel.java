package com.duowan.makefriends.werewolf.gift;

/**
 * Has no fields or methods; nothing in this file holds gift state.
 */
public class WerewolfGiftModel {

}
