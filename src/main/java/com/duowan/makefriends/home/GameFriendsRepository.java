/*
 * Keeps the set of game friends in a memory list backed by an ORMLite table, with all database
 * work posted to ioHandler. init must run first to open the table for the given uid.
 * saveGameFriend adds a uid to memory at once and writes it in the background. The first
 * queryGameFriends merges the stored rows into the list, and later calls answer straight from
 * memory; both paths report through GameFriendCallback on NotificationCenter. onlogout empties the
 * list and forces a reload.
 */
package com.duowan.makefriends.home;

import android.os.Handler;

import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GameFriendsRepository extends DbRepository {

    private Dao<GameFriend, Long> gameFriendDao;
    private List<GameFriend> gameFriendList = new ArrayList<>();
    private Handler ioHandler;
    /**
     * Set after the first successful database read; while false, each query reads the table again.
     */
    private boolean loaded = false;

    public GameFriendsRepository(ConnectionSource connectionSource, Handler ioHandler) {
        super(connectionSource);
        this.ioHandler = ioHandler;
    }

    public void init(long uid) {
        try {
            // Any failure is swallowed here, which leaves the dao unset for the later calls.
            initUid(uid);
            gameFriendDao = initTable(gameFriendDao, GameFriend.class);
        } catch (Exception ex) {

        }
    }

    public void saveGameFriend(long uid) {
        final GameFriend friend = new GameFriend(uid);
        // Duplicate checks depend on GameFriend's equals; a uid already in the list is neither
        // added nor written again.
        if (!gameFriendList.contains(friend)) {
            gameFriendList.add(friend);
            ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // createIfNotExists keeps a repeated save from inserting a second row.
                        gameFriendDao.createIfNotExists(friend);
                    } catch (SQLException e) {
                    }
                }
            });
        }
    }

    /**
     * 给app提供可能的游戏中的好友列表
     */
    public void queryGameFriends() {
        if (loaded) {
            NotificationCenter.INSTANCE.getObserver(HomeCallback.GameFriendCallback.class).onGameFriendListAck(gameFriendList);
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<GameFriend> dbGameFriends = gameFriendDao.queryForAll();
                    for (GameFriend dbFriend : dbGameFriends) {
                        // Merging instead of replacing keeps friends saved before the first load
                        // and avoids duplicating them.
                        if (!gameFriendList.contains(dbFriend)) {
                            gameFriendList.add(dbFriend);
                        }
                    }
                    loaded = true;
                    NotificationCenter.INSTANCE.getObserver(HomeCallback.GameFriendCallback.class).onGameFriendListAck(gameFriendList);
                } catch (SQLException e) {
                }
            }
        });
    }

    public void onlogout() {
        // Only memory is cleared; the stored rows remain and are read again on the next query.
        gameFriendList.clear();
        loaded = false;
    }
}
