/*
 * Represents one notify-center message as both an ORMLite row in table message_notify_center_list
 * and a Parcelable, and it is also Serializable. The FIELD_ constants repeat the column names for
 * building queries. The int constants give the 0/1 values stored in the read and delete status
 * columns. writeToParcel and the private Parcel constructor move the same 17 fields in the same
 * order.
 */
package com.garvato.core.messagenotifycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "message_notify_center_list")
public class MessageNotifyCenterInfo implements Parcelable, Serializable {
    /**
     * Each value equals the columnName on the matching annotated field. Renaming a column means
     * changing both, or queries built from these constants miss the column.
     */
    public static final String FIELD_ISMERGER = "ismerger";
    public static final String FIELD_MERGERTEXT = "mergerText";
    public static final String FIELD_RESERVE1 = "reserve1";
    public static final String FIELD_RESERVE2 = "reserve2";
    public static final String FIELD_RESERVE3 = "reserve3";
    public static final String FIELD_RESERVE4 = "reserve4";
    public static final String FIELD_RESERVE5 = "reserve5";
    public static final String FIELD_RESERVE6 = "reserve6";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD__CLASSIFY_ID = "classifyId";
    public static final String FIELD__MESSAGE_ID = "messageId";
    public static final String FIELD__MESSAGE_NATIVE_DELETE_STATUS = "messageNativeDeleteStatus";
    /**
     * The value keeps the column's spelling "messageSeverDeleteStatus", so it matches the column
     * even though the constant name differs.
     */
    public static final String FIELD__MESSAGE_SERVER_DELETE_STATUS = "messageSeverDeleteStatus";
    public static final String FIELD__MESSAGE_STATUS = "messageStatus";
    public static final String FIELD__MESSAGE_TIME = "messageTime";
    public static final String FIELD__MESSAGE_XML = "xml_message";
    public static final String FIELD__TEMPLET_ID = "templetId";
    /**
     * Local delete, read state and server delete each use 0 for "not yet" and 1 for "done".
     */
    public static final int MESSAGE_NATIVE_DELETED = 1;
    public static final int MESSAGE_NATIVE_NOT_DELETE = 0;
    public static final int MESSAGE_NOT_READ = 0;
    public static final int MESSAGE_READ = 1;
    public static final int MESSAGE_SERVER_DELETED = 1;
    public static final long MESSAGE_SERVER_DELETE_NUM = 50;
    public static final int MESSAGE_SERVER_NOT_DELETE = 0;
    @DatabaseField(columnName = "classifyId", index = true)
    public long classifyId;
    @DatabaseField(columnName = "ismerger")
    public int ismerger;
    /**
     * id = true makes messageId the primary key, so each messageId maps to at most one stored row.
     */
    @DatabaseField(columnName = "messageId", id = true)
    public long messageId;
    /**
     * Local and server deletion are tracked in separate indexed columns, so a message can be
     * deleted in one place and not the other.
     */
    @DatabaseField(columnName = "messageNativeDeleteStatus", index = true)
    public int messageNativeDeleteStatus;
    @DatabaseField(columnName = "messageSeverDeleteStatus", index = true)
    public int messageSeverDeleteStatus;
    @DatabaseField(columnName = "messageStatus", index = true)
    public int messageStatus;
    @DatabaseField(columnName = "messageTime", index = true)
    public long messageTime;
    /**
     * The column name "xml_message" differs from the field name messageXml, so queries must use
     * the constant.
     */
    @DatabaseField(columnName = "xml_message")
    public String messageXml;
    /**
     * The column is "mergerText", but the field is spelled mergertext.
     */
    @DatabaseField(columnName = "mergerText")
    public String mergertext;
    @DatabaseField(columnName = "reserve1")
    public String reserve1;
    @DatabaseField(columnName = "reserve2")
    public String reserve2;
    @DatabaseField(columnName = "reserve3")
    public String reserve3;
    @DatabaseField(columnName = "reserve4")
    public String reserve4;
    @DatabaseField(columnName = "reserve5")
    public String reserve5;
    @DatabaseField(columnName = "reserve6")
    public String reserve6;
    /**
     * The notice's own fields as the template of messageXml gives them (short-video notices: the
     * sender's uid and logo, the notice type, its text). Not columns and not parcelled.
     */
    public String senderUid;
    public String logoUrl;
    public int msgType;
    public String content;
    /**
     * The field is templateId, but the column and constant are spelled "templetId".
     */
    @DatabaseField(columnName = "templetId", index = true)
    public int templateId;
    @DatabaseField(columnName = "title")
    public String title;

    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 fields. The column fields are written in this order, and senderUid, logoUrl,
     * msgType and content are left out.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.messageId);
        dest.writeLong(this.classifyId);
        dest.writeInt(this.templateId);
        dest.writeInt(this.messageStatus);
        dest.writeLong(this.messageTime);
        dest.writeString(this.messageXml);
        dest.writeInt(this.messageSeverDeleteStatus);
        dest.writeInt(this.messageNativeDeleteStatus);
        dest.writeInt(this.ismerger);
        dest.writeString(this.mergertext);
        dest.writeString(this.title);
        dest.writeString(this.reserve1);
        dest.writeString(this.reserve2);
        dest.writeString(this.reserve3);
        dest.writeString(this.reserve4);
        dest.writeString(this.reserve5);
        dest.writeString(this.reserve6);
    }

    public static final Creator<MessageNotifyCenterInfo> CREATOR = new Creator<MessageNotifyCenterInfo>() {
        public MessageNotifyCenterInfo createFromParcel(Parcel in) {
            return new MessageNotifyCenterInfo(in);
        }

        public MessageNotifyCenterInfo[] newArray(int size) {
            return new MessageNotifyCenterInfo[size];
        }
    };

    /**
     * Only CREATOR calls this constructor. Each read must match writeToParcel position for
     * position. For example, swapping the first two readLong calls would load classifyId into
     * messageId.
     */
    private MessageNotifyCenterInfo(Parcel in) {
        this.messageId = in.readLong();
        this.classifyId = in.readLong();
        this.templateId = in.readInt();
        this.messageStatus = in.readInt();
        this.messageTime = in.readLong();
        this.messageXml = in.readString();
        this.messageSeverDeleteStatus = in.readInt();
        this.messageNativeDeleteStatus = in.readInt();
        this.ismerger = in.readInt();
        this.mergertext = in.readString();
        this.title = in.readString();
        this.reserve1 = in.readString();
        this.reserve2 = in.readString();
        this.reserve3 = in.readString();
        this.reserve4 = in.readString();
        this.reserve5 = in.readString();
        this.reserve6 = in.readString();
    }

    /**
     * ORMLite builds rows through a no-argument constructor, so this one must stay.
     */
    public MessageNotifyCenterInfo() {
    }

    /**
     * Prints templateId under the label "templetId" and messageSeverDeleteStatus under
     * "messageDeleteStatus". It includes the full message XML.
     */
    public String toString() {
        return "MessageNotifyCenterInfo{ messageid = " + this.messageId + " classifyId = " + this.classifyId + " templetId = " + this.templateId + " messageStatus = " + this.messageStatus + " messageTime = " + this.messageTime + " messageXml =" + this.messageXml + " messageDeleteStatus =" + this.messageSeverDeleteStatus + " messageNativeDeleteStatus =" + this.messageNativeDeleteStatus + " ismerger = " + this.ismerger + " mergertext =" + this.mergertext + " title = " + this.title + " reserve1 = " + this.reserve1 + " reserve2 =" + this.reserve2 + " reserve3 = " + this.reserve3 + " reserve4 = " + this.reserve4 + " reserve5 = " + this.reserve5 + " reserve6 = " + this.reserve6 + "}";
    }
}
