package com.duowan.makefriends.home.happybean
