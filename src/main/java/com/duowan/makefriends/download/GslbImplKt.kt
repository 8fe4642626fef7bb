package com.duowan.makefriends.download
