package com.duowan.makefriends.relation.dispatcher
