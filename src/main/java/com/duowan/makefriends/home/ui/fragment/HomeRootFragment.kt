package com.duowan.makefriends.home.ui.fragment
