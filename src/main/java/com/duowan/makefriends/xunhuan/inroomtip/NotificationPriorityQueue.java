/*
 * Keeps a bounded list of items sorted by PrivilegesLevel, with the lowest rank first and arrival
 * order kept within a rank. levelCounts holds how many items each rank has. insert sums these
 * counts to find where a new item goes, and insert's eviction and poll each decrement one count so
 * the counts keep matching the list. insert and poll change the list under the lock.
 */
package com.duowan.makefriends.xunhuan.inroomtip;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class NotificationPriorityQueue<E> {

    /**
     * Field initializers run before this body, so levelCounts is already allocated with levelLimit
     * (10) slots here.
     */
    public NotificationPriorityQueue(int capacity) {
        this.capacity = capacity;
        for (int i = 0; i < levelLimit; i++) {
            levelCounts[i] = 0;
        }
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public void insert(PrivilegesLevel level, E item) {
        int startIndex = 0;
        try {
            lock.lock();
            // Cases fall through, adding the counts of the given rank and of all lower ranks. With
            // counts [1, 0, 2], inserting at third gives startIndex 3, which places the item after
            // every first, second and third item.
            switch (level) {
                case tenth:
                    startIndex += levelCounts[PrivilegesLevel.tenth.rank];
                case ninth:
                    startIndex += levelCounts[PrivilegesLevel.ninth.rank];
                case eighth:
                    startIndex += levelCounts[PrivilegesLevel.eighth.rank];
                case seventh:
                    startIndex += levelCounts[PrivilegesLevel.seventh.rank];
                case sixth:
                    startIndex += levelCounts[PrivilegesLevel.sixth.rank];
                case fifth:
                    startIndex += levelCounts[PrivilegesLevel.fifth.rank];
                case fourth:
                    startIndex += levelCounts[PrivilegesLevel.fourth.rank];
                case third:
                    startIndex += levelCounts[PrivilegesLevel.third.rank];
                case second:
                    startIndex += levelCounts[PrivilegesLevel.second.rank];
                case first:
                    startIndex += levelCounts[PrivilegesLevel.first.rank];
                    break;
                default:
                    return;
            }


            // When items of equal or higher priority already fill capacity, the new item is
            // dropped.
            if (startIndex < capacity) {
                if (items.size() >= capacity) {
                    // The tail belongs to the highest rank that has items, so that rank's count is
                    // the one decremented.
                    items.removeLast();
                    for (int i = levelLimit - 1; i >= 0; --i) {
                        if (levelCounts[i] > 0) {
                            levelCounts[i]--;
                            break;
                        }
                    }

                }
                if (startIndex < items.size()) {
                    items.add(startIndex, item);
                } else {
                    items.add(item);
                }
                ++levelCounts[level.rank];
            }
        } finally {
            lock.unlock();
        }
    }

    public E poll() {
        if (items == null || items.size() <= 0) {
            return null;
        }
        try {
            lock.lock();

            E item = items.removeFirst();
            // The head belongs to the lowest rank that has items, so that rank's count is
            // decremented.
            for (int i = 0; i < levelLimit; ++i) {
                if (levelCounts[i] > 0) {
                    levelCounts[i]--;
                    break;
                }
            }
            return item;
        } finally {
            lock.unlock();
        }

    }

    public void clear() {
        items.clear();
        for (int i = 0; i < levelLimit; i++) {
            levelCounts[i] = 0;
        }
    }

    /**
     * rank doubles as the index into levelCounts, and a lower rank sorts nearer the head.
     */
    public enum PrivilegesLevel {
        first(0),
        second(1),
        third(2),
        fourth(3),
        fifth(4),
        sixth(5),
        seventh(6),
        eighth(7),
        ninth(8),
        tenth(9);

        private int rank;

        PrivilegesLevel(int rank) {
            this.rank = rank;
        }
    }

    private int levelLimit = 10;

    private LinkedList<E> items = new LinkedList<>();

    private ReentrantLock lock = new ReentrantLock();

    private int[] levelCounts = new int[levelLimit];
    private int capacity;
}
