package com.duowan.makefriends.xunhuan.owneremotion
