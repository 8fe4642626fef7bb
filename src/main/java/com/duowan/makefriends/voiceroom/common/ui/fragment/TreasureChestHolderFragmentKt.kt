package com.duowan.makefriends.voiceroom.common.ui.fragment
