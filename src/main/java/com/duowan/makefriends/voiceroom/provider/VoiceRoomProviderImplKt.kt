/*
 * Declares one top-level constant, COMBO_START_COUNT, with the value 2.
 */
package com.duowan.makefriends.voiceroom.provider

const val COMBO_START_COUNT = 2
