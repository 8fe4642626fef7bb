/*
 * Keeps a process-wide registry of running view animation effects, each wrapped in an EffectBlock
 * keyed by user id and EffectType, plus a per-user record of when a room-entry special effect was
 * last shown. Each EffectBlock subclass's createInstance builds an Effect through EffectBuilder,
 * binds it to a view and adds the block to the singleton's list; start() then hands the Effect to
 * TimeGear to play. Late-night and Hallowmas blocks also register an end listener that removes
 * them from the list, while seat and avatar blocks stay until removed by uid and type. All
 * cold-time checks compare wall-clock milliseconds from System.currentTimeMillis.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectBuilder;
import com.duowan.makefriends.animplayer.effect.EffectFactory;
import com.duowan.makefriends.animplayer.effect.EffectParallel;
import com.duowan.makefriends.animplayer.effect.EffectSerial;
import com.duowan.makefriends.animplayer.effect.EffectViewStatus;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EffectModel {

    /**
     * Five minutes (300,000 ms): the age a block must exceed before isPassColdTime reports true.
     */
    private static final int SEAT_EFFECT_COLD_TIME_MS = 300 * 1000;
    /**
     * Fifteen minutes (900,000 ms) between room-entry special effects for the same uid; also the
     * age at which the scheduled cleanup drops a recorded time.
     */
    private static final int ROOM_IN_SPECIAL_EFFECT_COLD_TIME_MS = 900 * 1000;

    public static enum EffectType {
        AvatarDecorate,
        SeatDecorate,
        HallowmasSeat,
        LateNightAvatar,
    }

    /**
     * Base wrapper pairing one Effect with the uid and EffectType it belongs to; the static
     * factories in the subclasses fill these protected fields directly, and uid plus effectType
     * together form the lookup key.
     */
    public static class EffectBlock {
         protected EffectType effectType;
         protected Effect mEffect;
         protected long uid;
         /**
          * Set when the block is created and set again by start() the first time its Effect is
          * added to TimeGear.
          */
         protected long startDate;
        public boolean isFinish() {
            // A block with no Effect counts as finished.
            return mEffect == null ? true : mEffect.isEnd();
        }
        public void stop() {
            if (mEffect != null) {
               mEffect.stop();
            }
        }

        public void setWeakView(View view) {
            if (mEffect != null) {
                mEffect.setWeakView(view);
            }
        }

        /**
         * Strictly greater than the cold time: with startDate T, the value at T + 300,000 is false
         * and at T + 300,001 is true.
         */
        public boolean isPassColdTime() {
            return System.currentTimeMillis() - startDate > SEAT_EFFECT_COLD_TIME_MS;
        }

        public long getUid() {
            return uid;
        }

        /**
         * If TimeGear does not yet hold this Effect, the start time is restamped and the Effect
         * added; otherwise TimeGear as a whole is resumed rather than adding the Effect a second
         * time.
         */
        public void start() {
            if (!TimeGear.getInstance().findEffect(mEffect, false)) {
                startDate = System.currentTimeMillis();
                TimeGear.getInstance().addEffect(mEffect, true);
            } else {
                TimeGear.getInstance().resume();
            }
        }

        public EffectType getEffectType(){
            return effectType;
        }
    }

    public static class SeatEffectBlock extends EffectBlock{
        /**
         * Builds the seat effect from a raw resource, binds it to the view and registers it in the
         * model; no end listener is set, so the block stays listed until removed by uid and type.
         */
        public static SeatEffectBlock createInstance(Context context, long uid, final View view) {
            SeatEffectBlock effectBlock = new SeatEffectBlock();
            effectBlock.uid = uid;
            effectBlock.effectType = EffectType.SeatDecorate;
            effectBlock.startDate = System.currentTimeMillis();
            effectBlock.mEffect = EffectBuilder.getInstance().createEffect(context.getResources(), R.raw.ww_effect_seat, null);
            effectBlock.mEffect.setWeakView(view);
            EffectModel.getInstance().addEffectBlock(effectBlock);
            return effectBlock;
        }
    }

    public static class AvatarEffectBlock extends EffectBlock{
        /**
         * Same steps as the seat block but with the avatar raw resource and the AvatarDecorate
         * type; it also stays listed until removed explicitly.
         */
        public static AvatarEffectBlock createInstance(Context context, long uid, final View view) {
            AvatarEffectBlock effectBlock = new AvatarEffectBlock();
            effectBlock.uid = uid;
            effectBlock.effectType = EffectType.AvatarDecorate;
            effectBlock.startDate = System.currentTimeMillis();
            effectBlock.mEffect = EffectBuilder.getInstance().createEffect(context.getResources(), R.raw.ww_effect_avatar, null);
            effectBlock.mEffect.setWeakView(view);
            EffectModel.getInstance().addEffectBlock(effectBlock);
            return effectBlock;
        }
    }

    public static class LateNightAvatarEffectBlock extends EffectBlock{
        /**
         * fang must be 1 to 4 and picks the resource at index fang - 1, so fang 3 loads the third
         * entry; any other value returns null without registering anything.
         */
        public static LateNightAvatarEffectBlock createInstance(Context context, long uid, final View view, int fang) {
            if (fang <=0 || fang > 4) {
                return null;
            }
            final LateNightAvatarEffectBlock effectBlock = new LateNightAvatarEffectBlock();
            effectBlock.uid = uid;
            effectBlock.effectType = EffectType.LateNightAvatar;
            effectBlock.startDate = System.currentTimeMillis();
            int[] resId = new int[] {
                    R.raw.ww_effect_latenight_1fang_avatar,
                    R.raw.ww_effect_latenight_2fang_avatar,
                    R.raw.ww_effect_latenight_3fang_avatar,
                    R.raw.ww_effect_latenight_4fang_avatar,
            };
            effectBlock.mEffect = EffectBuilder.getInstance().createEffect(context.getResources(), resId[fang - 1], null);
            effectBlock.mEffect.setWeakView(view);
            EffectModel.getInstance().addEffectBlock(effectBlock);
            // Drops the block from the model once its Effect ends, so finished late-night effects
            // no longer match lookups.
            effectBlock.mEffect.setOnEffectEndListener(new ICallBackTemplate.IP1<Effect>() {
                @Override
                public void onCallBack(Effect arg) {
                    EffectModel.getInstance().removeEffectBlock(effectBlock);
                }
            });
            return effectBlock;
        }

        /**
         * Loads the same four effects from XML files under localPath instead of raw resources;
         * returns null on a bad fang, an empty path or when the builder yields no Effect, and
         * registers the block only after all three checks pass.
         */
        public static LateNightAvatarEffectBlock createInstance(String localPath, long uid, final View view, int fang) {
            if (fang <= 0 || fang > 4) {
                return null;
            }
            if (TextUtils.isEmpty(localPath)) {
                return null;
            }
            final LateNightAvatarEffectBlock effectBlock = new LateNightAvatarEffectBlock();
            effectBlock.uid = uid;
            effectBlock.effectType = EffectType.LateNightAvatar;
            effectBlock.startDate = System.currentTimeMillis();
            String[] resId = new String[] {
                    "effect_latenight_1fang_avatar.xml",
                    "effect_latenight_2fang_avatar.xml",
                    "effect_latenight_3fang_avatar.xml",
                    "effect_latenight_4fang_avatar.xml",
            };
            // For localPath "dir" and fang 2 this yields "dir/effect_latenight_2fang_avatar.xml".
            localPath = localPath + "/" + resId[fang - 1];
            effectBlock.mEffect = EffectBuilder.getInstance().createEffect(localPath, null);
            if (effectBlock.mEffect != null) {
                effectBlock.mEffect.setWeakView(view);
            } else {
                return null;
            }
            EffectModel.getInstance().addEffectBlock(effectBlock);
            effectBlock.mEffect.setOnEffectEndListener(new ICallBackTemplate.IP1<Effect>() {
                @Override
                public void onCallBack(Effect arg) {
                    EffectModel.getInstance().removeEffectBlock(effectBlock);
                }
            });
            return effectBlock;
        }
    }

    /**
     * Plays a chain of effects in series alongside a view-status effect, both under one parallel
     * root that becomes the block's Effect.
     */
    public static class HallowmasSeatEffectBlock extends EffectBlock{
        private EffectParallel mParallel;
        private EffectSerial mSerial = new EffectSerial();
        /**
         * The status effect makes the view VISIBLE when the root starts and GONE when it ends, and
         * resets when the effect ends, so the bound view is shown only while the chain runs.
         */
        HallowmasSeatEffectBlock() {
            mSerial.setName("HallowmasSeatEffect");
            EffectViewStatus mVisibleStatus = new EffectViewStatus(MakeFriendsApplication.getApplication());
            mVisibleStatus.setName("HallowmasSeatVisible");
            mVisibleStatus.setResetWhenEffectEnd(true);
            mVisibleStatus.setStartVisible(View.VISIBLE);
            mVisibleStatus.setEndVisible(View.GONE);
            mVisibleStatus.setSetStart(true);
            mVisibleStatus.setSetEnd(true);
            mParallel = new EffectParallel();
            mParallel.setName("HallowmasSeatEffectRoot");
            mParallel.addEffect(mSerial);
            mParallel.addEffect(mVisibleStatus);
            mEffect = mParallel;
        }
        /**
         * Returns null when the first effect cannot be built from baseName; otherwise that effect
         * becomes the first link of the serial chain, and the block removes itself from the model
         * when the root ends.
         */
        public static HallowmasSeatEffectBlock createInstance(long uid, final View view, String baseName) {
            Effect effect = EffectBuilder.getInstance().createEffect(baseName,null);
            if (effect != null) {
                final HallowmasSeatEffectBlock effectBlock = new HallowmasSeatEffectBlock();
                effectBlock.uid = uid;
                effectBlock.effectType = EffectType.HallowmasSeat;
                effectBlock.startDate = System.currentTimeMillis();
                effectBlock.mSerial.addEffect(effect);
                effectBlock.mEffect.setWeakView(view);
                EffectModel.getInstance().addEffectBlock(effectBlock);
                effectBlock.mEffect.setOnEffectEndListener(new ICallBackTemplate.IP1<Effect>() {
                    @Override
                    public void onCallBack(Effect arg) {
                        EffectModel.getInstance().removeEffectBlock(effectBlock);
                    }
                });
                return effectBlock;
            } else {
                return null;
            }
        }

        /**
         * Appends another effect built from baseName to the serial chain, so it plays after those
         * already added.
         */
        public void addEffect(String baseName) {
            Effect effect = EffectBuilder.getInstance().createEffect(baseName,null);
            this.mSerial.addEffect(effect);
        }
    }

    private static EffectModel instance;
    private boolean cleanRoomInSpecialEffect = false;

    /**
     * Lazily creates the singleton; the effect unzip folder is added to EffectFactory's search
     * paths only on that first creation, so an instance made with the public constructor skips
     * this step.
     */
    public static EffectModel getInstance() {
        if (instance == null) {
            instance =  new EffectModel();
            EffectFactory.getInstance().addSearchPath(StorageManager.getEffectUnzipFolder());
        }
        return instance;
    }

    public EffectModel() {
        // Field initializers run before this body, so USE_DRAWABLE_RES is already filled when its
        // length is logged.
        Log.d("EffectModel",  "resource size is "+ USE_DRAWABLE_RES.length);
    }

    private HashMap<Long, Long> mMapRoomInSpecialEffect =  new HashMap<>();
    private List<EffectBlock> mListEffectBlock = new ArrayList<>();

    /**
     * Returns the first block matching both uid and type, or null; duplicates are possible because
     * addEffectBlock does not check for them.
     */
    public EffectBlock getEffectBlock(long uid, EffectType effectType) {
        for (EffectBlock effectBlock : mListEffectBlock) {
            if (effectBlock.uid ==  uid && effectBlock.effectType == effectType) {
                return effectBlock;
            }
        }
        return null;
    }
    public void removeEffectBlock(EffectBlock effectBlock) {
        mListEffectBlock.remove(effectBlock);
    }

    /**
     * Unlike the lookups, removes every block matching uid and type, going through the iterator so
     * removal during the loop is allowed.
     */
    public void removeEffectBlock(long uid, EffectType effectType) {
        Iterator<EffectBlock> iterator = mListEffectBlock.iterator();
        while (iterator.hasNext()) {
            EffectBlock effectBlock = iterator.next();
            if (effectBlock.uid ==  uid && effectBlock.effectType == effectType) {
                iterator.remove();
            }
        }
    }

    public void addEffectBlock(EffectBlock effectBlock) {
        mListEffectBlock.add(effectBlock);
    }

    /**
     * Returns an iterator over the live list: its remove() removes from the model, and adding
     * blocks while iterating makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public Iterator<EffectBlock> getEffectblockIterator() {
        return mListEffectBlock.iterator();
    }

    public int getEffectBlockSize() {
        return mListEffectBlock.size();
    }

    public Effect getEffect(long uid, EffectType effectType) {
        for (EffectBlock effectBlock : mListEffectBlock) {
            if (effectBlock.uid ==  uid && effectBlock.effectType == effectType) {
                return effectBlock.mEffect;
            }
        }
        return null;
    }

    /**
     * True when no time is recorded for uid or at least 900,000 ms have passed: recorded at T, it
     * is false at T + 899,999 and true at T + 900,000.
     */
    public boolean isShowRoomInSpecialEffect(long uid) {
        Long time = mMapRoomInSpecialEffect.get(uid);
        return time == null || System.currentTimeMillis() - time >= ROOM_IN_SPECIAL_EFFECT_COLD_TIME_MS;
    }

    /**
     * Records the time for uid; it should be in System.currentTimeMillis units because every check
     * subtracts it from that clock.
     */
    public void setRoomInSpecialEffectTime(long uid, long time) {
        mMapRoomInSpecialEffect.put(uid, time);
        if (!cleanRoomInSpecialEffect) {
            // Once the map grows past 100 entries a single cleanup is scheduled; the flag keeps
            // further puts from scheduling more until it runs, and entries still within the cold
            // time survive, so the map can stay above 100.
            if (mMapRoomInSpecialEffect.size() > 100) {
                cleanRoomInSpecialEffect = true;
                VLScheduler.instance.schedule(3 * 1000, 0, new VLBlock() {
                    @Override
                    protected void process(boolean b) {
                        // The flag is cleared first so a later put can schedule the next cleanup.
                        cleanRoomInSpecialEffect = false;
                        Iterator<Map.Entry<Long, Long>> iterator =  mMapRoomInSpecialEffect.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Long, Long> entry = iterator.next();
                            long cTime = entry.getValue();
                            if (System.currentTimeMillis() - cTime >= ROOM_IN_SPECIAL_EFFECT_COLD_TIME_MS) {
                                iterator.remove();
                            }
                        }
                    }
                });
            }
        }
    }

    private int[] USE_DRAWABLE_RES =  new int[] {
            R.drawable.ww_avatar1,
            R.drawable.ww_avatar2,
            R.drawable.ww_avatar3,
            R.drawable.ww_avatar4,
            R.drawable.ww_avatar5,
            R.drawable.ww_avatar6,
            R.drawable.ww_avatar7,
            R.drawable.ww_avatar8,
            R.drawable.ww_avatar9,
            R.drawable.ww_avatar10,
            R.drawable.ww_avatar11,
            R.drawable.ww_avatar12,
            R.drawable.ww_room11,
            R.drawable.ww_room12,
            R.drawable.ww_room13,
            R.drawable.ww_room14,
            R.drawable.ww_room15,
            R.drawable.ww_room16,
            R.drawable.ww_room17,
            R.drawable.ww_room18,
            R.drawable.ww_room21,
            R.drawable.ww_room22,
            R.drawable.ww_room23,
            R.drawable.ww_room24,
            R.drawable.ww_room25,
            R.drawable.ww_room26,
            R.drawable.ww_room27,
            R.drawable.ww_room28,
            R.drawable.ww_room31,
            R.drawable.ww_room32,
            R.drawable.ww_room33,
            R.drawable.ww_room34,
            R.drawable.ww_room35,
            R.drawable.ww_room36,
            R.drawable.ww_room37,
            R.drawable.ww_room38,
            R.drawable.ww_room41,
            R.drawable.ww_room42,
            R.drawable.ww_room43,
            R.drawable.ww_room44,
            R.drawable.ww_room45,
            R.drawable.ww_room46,
            R.drawable.ww_room47,
            R.drawable.ww_room48,
            R.drawable.ww_seat_bk1,
            R.drawable.ww_seat_bk2,
            R.drawable.ww_seat_bk3,
            R.drawable.ww_voice_play1,
            R.drawable.ww_voice_play2,
            R.drawable.ww_voice_play3,
    };

}
