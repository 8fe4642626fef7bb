package com.duowan.makefriends.game.nvngame.room
