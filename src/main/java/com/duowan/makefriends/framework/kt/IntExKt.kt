package com.duowan.makefriends.framework.kt
