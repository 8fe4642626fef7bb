package com.duowan.makefriends.voiceroom.gameroom.impl
