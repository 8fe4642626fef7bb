package com.duowan.makefriends.settings.report.proto
