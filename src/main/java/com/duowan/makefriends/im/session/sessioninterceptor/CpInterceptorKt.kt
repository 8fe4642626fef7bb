package com.duowan.makefriends.im.session.sessioninterceptor
