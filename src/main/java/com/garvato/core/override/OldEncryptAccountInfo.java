/*
 * ORMLite table mapping of a saved account in which every field, uid, timeStamp and gender
 * included, is a String.
 */
package com.garvato.core.override;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.util.DontProguardClass;

@DatabaseTable
@DontProguardClass
public class OldEncryptAccountInfo {

    @DatabaseField
    public String username;

    @DatabaseField
    public String portraitFile;

    @DatabaseField
    public String uid;

    @DatabaseField
    public String mobile;

    @DatabaseField
    public String timeStamp;

    @DatabaseField
    public String password;

    @DatabaseField
    public String gender; // 0=男 1=女

    /**
     * Unlike OldAccountInfo, rows here are keyed by passport rather than username.
     */
    @DatabaseField(id = true)
    public String passport;

    /**
     * The output leaves out password and passport, so printing this object does not show them.
     */
    @Override
    public String toString() {
        return "OldEncryptAccountInfo{" + "username='" + username + '\''
                + ", portraitFile='" + portraitFile + '\'' + ", uid=" + uid
                + ", mobile='" + mobile + '\'' + ", timeStamp=" + timeStamp
                + ", gender=" + gender + '}';
    }
}
