/*
 * Log tag used by the like-list view model within this module.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

internal const val TAG = "CpLIkeListDialogViewModel"
