package com.duowan.makefriends.xunhuan.dateroom.ui.fragment
