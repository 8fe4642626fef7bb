/*
 * Models gift animation kinds as bit flags: NO_ANIM is 0 and every other constant owns one
 * distinct bit, so several fit in one int mask. combineAnims ORs flags together, and the other
 * static helpers test a mask against constants; PKGameViewModel builds its gift masks this way.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

public enum GameAnimType {
    NO_ANIM(0x00),

    FROM_MY(0x02),
    TO_MY(0x04),

    MO_ANIM(0x08),
    DOU_ANIM(0x10);

    int flags;

    GameAnimType(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Decodes single flags only, so a combined mask such as 0x06, or any unknown value, falls back
     * to NO_ANIM.
     */
    public static GameAnimType valueOf(int value) {
        switch (value) {
            case 0x00:
                return GameAnimType.NO_ANIM;
            case 0x02:
                return GameAnimType.FROM_MY;
            case 0x04:
                return GameAnimType.TO_MY;
            case 0x08:
                return GameAnimType.MO_ANIM;
            case 0x10:
                return GameAnimType.DOU_ANIM;
        }

        return GameAnimType.NO_ANIM;
    }

    public static boolean matchesCombined(int combined, GameAnimType target1, GameAnimType target2) {
        if (target1 == null || target2 == null) {
            return false;
        } else {
            // Requires exact equality, so for TO_MY and MO_ANIM only 0x0C matches; 0x0E, which
            // also has FROM_MY set, fails.
            return combined == (target1.getFlags() | target2.getFlags());
        }
    }

    public static boolean containsAnim(int combined, GameAnimType target) {
        if (target == null) {
            return false;
        } else {
            // NO_ANIM has flag 0, so this is always false for it.
            return (combined & target.getFlags()) != 0;
        }
    }

    public static int combineAnims(GameAnimType first, GameAnimType... targets) {
        if (first == null || targets == null) {
            return 0;
        }

        int flags = first.getFlags();
        for (GameAnimType state : targets) {
            flags |= state.getFlags();
        }

        return flags;
    }

    /**
     * Requires first's bit and at least one target's bit: mask 0x0C with TO_MY, then DOU_ANIM,
     * gives false; empty targets also give false.
     */
    public static boolean containsAnyAnim(int combined, GameAnimType first, GameAnimType... targets) {
        if (targets == null) {
            return false;
        } else if (((first.getFlags() & combined) == 0)) {
            return false;
        }

        boolean contains = false;
        for (GameAnimType tmpState : targets) {
            if ((tmpState.getFlags() & combined) != 0) {
                contains = true;
                break;
            }
        }

        return contains;
    }
}
