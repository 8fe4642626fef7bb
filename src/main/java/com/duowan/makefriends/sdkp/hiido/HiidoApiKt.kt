package com.duowan.makefriends.sdkp.hiido
