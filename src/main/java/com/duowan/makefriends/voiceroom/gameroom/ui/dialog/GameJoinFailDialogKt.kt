package com.duowan.makefriends.voiceroom.gameroom.ui.dialog
