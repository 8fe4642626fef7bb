package com.duowan.makefriends.home.ui.view.componentlist.viewdata
