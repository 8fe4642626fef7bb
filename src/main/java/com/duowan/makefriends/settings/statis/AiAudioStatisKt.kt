package com.duowan.makefriends.settings.statis
