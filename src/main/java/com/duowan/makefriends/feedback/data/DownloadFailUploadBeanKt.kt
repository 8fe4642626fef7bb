package com.duowan.makefriends.feedback.data
