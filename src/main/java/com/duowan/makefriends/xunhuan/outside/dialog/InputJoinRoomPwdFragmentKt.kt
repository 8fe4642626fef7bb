/*
 * Shared constants for the password dialog: input length, error codes it branches on, argument
 * keys and keyboard delay.
 */
package com.duowan.makefriends.xunhuan.outside.dialog

const val INPUT_PASSWORD_LENGTH = 4
const val ERROR_CODE_NOT_ROOMOWNER = 12
const val ERROR_CODE_REJECT_FOR_PUNISH_ROOM = 14
const val ERROR_CODE_WRONG_PASSWORD = 54
const val KEY_POP_SELF = "join_room_pop_self"
const val KEY_POP_FRAGMENT = "join_room_pop_fragment_name"
const val SHOW_KEYBOARD_DELAY = 10L
