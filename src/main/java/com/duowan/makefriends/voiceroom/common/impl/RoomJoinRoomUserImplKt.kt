package com.duowan.makefriends.voiceroom.common.impl
