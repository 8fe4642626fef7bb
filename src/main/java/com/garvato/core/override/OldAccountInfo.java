/*
 * ORMLite table mapping of a saved account, with numeric uid, timeStamp and gender and string
 * login fields.
 */
package com.garvato.core.override;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.util.DontProguardClass;

@DatabaseTable
@DontProguardClass
public class OldAccountInfo {

    /**
     * username is the id column, so each stored row has a distinct username.
     */
    @DatabaseField(id = true)
    public String username;

    @DatabaseField
    public String portraitFile;

    @DatabaseField
    public long uid;

    @DatabaseField
    public String mobile;

    @DatabaseField
    public long timeStamp;

    @DatabaseField
    public String password;

    @DatabaseField
    public int gender; // 0=男,1=女

    @DatabaseField
    public String passport;

    /**
     * The output leaves out password and passport, so printing this object does not show them.
     */
    @Override
    public String toString() {
        return "OldAccountInfo{" + "username='" + username + '\''
                + ", portraitFile='" + portraitFile + '\'' + ", uid=" + uid
                + ", mobile='" + mobile + '\'' + ", timeStamp=" + timeStamp
                + ", gender=" + gender + '}';
    }
}
