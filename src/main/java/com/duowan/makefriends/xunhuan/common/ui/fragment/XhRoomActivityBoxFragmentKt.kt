package com.duowan.makefriends.xunhuan.common.ui.fragment
