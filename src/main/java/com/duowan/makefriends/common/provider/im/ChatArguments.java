/*
 * Holds the values needed to open a chat with the user in uid, as passed to IImProvider.toChat and
 * kept by IStaticsProviderData. Callers start an ArgumentBuilder with the uid, chain its setters
 * and call build(), which copies the collected values into a new ChatArguments. For transport the
 * object is flattened by writeToParcel and rebuilt by CREATOR through the Parcel constructor,
 * which reads the fields back in exactly the order they were written.
 */
package com.duowan.makefriends.common.provider.im;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.fragmentation.ISupportFragment;

public class ChatArguments implements Parcelable {


    /**
     * Private, so new instances come only from ArgumentBuilder.build() or, through the protected
     * Parcel constructor, from CREATOR.
     */
    private ChatArguments(long uid) {
        this.uid = uid;
    }

    public long uid;
    public long pkId;

    public boolean popGameView;

    /**
     * Stores a ChatFrom ordinal rather than the enum itself; ChatFrom.valueOf(int) maps it back,
     * and StaticsProviderImpl compares it against ordinals directly.
     */
    public int chatFrom;

    public boolean isAcceptGame;

    public String invitePKId = "";

    public String gameId = "";

    /**
     * Travels through the parcel as a Serializable Class object, since Class itself is not
     * Parcelable.
     */
    public Class<? extends ISupportFragment> fragmentClass;

    public String extraInfo = "";

    public int sourceType = 0;

    /**
     * Each setter stores one value and returns this so calls can be chained; a field never set
     * keeps its Java default or its initializer here.
     */
    public static class ArgumentBuilder {
        private  long uid;
        private  long pkId;
        private  boolean popGameView;
        private  int chatFrom;
        private  boolean isAcceptGame;
        private  String invitePKId = "";
        private  String gameId="";
        private  Class<? extends ISupportFragment> fragmentClass;
        private  String extraInfo = "";
        private  int sourceType = 0;

        public ArgumentBuilder(long uid) {
            this.uid = uid;
        }

        public ArgumentBuilder pkId(long pkId) {
            this.pkId = pkId;
            return this;
        }

        /**
         * Keeps only the enum position, so the number depends on declaration order in ChatFrom:
         * ChatFrom.Game, fifth in the list, becomes 4. A null argument throws NullPointerException
         * at from.ordinal().
         */
        public ArgumentBuilder chatFrom(ChatFrom from) {
            this.chatFrom = from.ordinal();
            return this;
        }

        public ArgumentBuilder popGameView(boolean popGameView) {
            this.popGameView = popGameView;
            return this;
        }

        public ArgumentBuilder acceptGame(boolean isAcceptGame) {
            this.isAcceptGame = isAcceptGame;
            return this;
        }

        public ArgumentBuilder invitePKId(String invitePKId) {
            this.invitePKId = invitePKId;
            return this;
        }

        public ArgumentBuilder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public ArgumentBuilder fragmentClass(Class<? extends ISupportFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public ArgumentBuilder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Each call makes a new object, passing uid to the constructor and assigning the copied
         * fields afterwards, so one builder can produce several instances that share the same
         * String and Class references.
         */
        public ChatArguments build() {
            ChatArguments arguments = new ChatArguments(uid);
            arguments.pkId = pkId;
            arguments.popGameView = popGameView;
            arguments.chatFrom = chatFrom;
            arguments.isAcceptGame = isAcceptGame;
            arguments.invitePKId = invitePKId;
            arguments.gameId = gameId;
            arguments.fragmentClass = fragmentClass;
            arguments.sourceType = sourceType;
            return arguments;
        }
    }

    @Override
    public String toString() {
        // The text covers uid through gameId only; fragmentClass, extraInfo and sourceType do not
        // appear.
        return "ChatArguments{" +
                "uid=" + uid +
                ", pkId=" + pkId +
                ", popGameView=" + popGameView +
                ", chatFrom=" + chatFrom +
                ", isAcceptGame=" + isAcceptGame +
                ", invitePKId='" + invitePKId + '\'' +
                ", gameId='" + gameId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: every field must be read back
        // in the same sequence and with the same type, or every later read gets shifted data.
        dest.writeLong(this.uid);
        dest.writeLong(this.pkId);
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(this.popGameView ? 1 : 0);
        dest.writeInt(this.chatFrom);
        dest.writeInt(this.isAcceptGame ? 1 : 0);
        dest.writeString(this.invitePKId);
        dest.writeString(this.gameId);
        dest.writeSerializable(this.fragmentClass);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.sourceType);
    }

    /**
     * Mirrors writeToParcel field by field; adding a field means adding it at the same position in
     * both places.
     */
    protected ChatArguments(Parcel in) {
        this.uid = in.readLong();
        this.pkId = in.readLong();
        this.popGameView = in.readInt() != 0;
        this.chatFrom = in.readInt();
        this.isAcceptGame = in.readInt() != 0;
        this.invitePKId = in.readString();
        this.gameId = in.readString();
        this.fragmentClass = readFragmentClass(in);
        this.extraInfo = in.readString();
        this.sourceType = in.readInt();
    }

    /**
     * readSerializable returns a Serializable, so the cast here is unchecked beyond the plain
     * Class type.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends ISupportFragment> readFragmentClass(Parcel in) {
        return (Class<? extends ISupportFragment>) in.readSerializable();
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ChatArguments> CREATOR = new Parcelable.Creator<ChatArguments>() {
        @Override
        public ChatArguments createFromParcel(Parcel source) {
            return new ChatArguments(source);
        }

        @Override
        public ChatArguments[] newArray(int size) {
            return new ChatArguments[size];
        }
    };
}
