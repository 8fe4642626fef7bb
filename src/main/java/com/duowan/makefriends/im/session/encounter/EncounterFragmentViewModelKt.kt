package com.duowan.makefriends.im.session.encounter
