package com.duowan.makefriends.voiceroom.cproom.ui.fragment
