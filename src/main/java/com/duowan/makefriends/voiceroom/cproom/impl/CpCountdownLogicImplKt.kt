package com.duowan.makefriends.voiceroom.cproom.impl
