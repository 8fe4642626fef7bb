/*
 * ORMLite table mapping of a saved account; ORMLite takes column names from field names by
 * default, so these columns are all lowercase.
 */
package com.garvato.core.override;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.util.DontProguardClass;

@DatabaseTable
@DontProguardClass
public class OlderAccountInfo {

    /**
     * username is the id column, so each stored row has a distinct username.
     */
    @DatabaseField(id = true)
    public String username;

    @DatabaseField
    public String portraitfile;

    @DatabaseField
    public long uid;

    @DatabaseField
    public String bindmobile;

    @DatabaseField
    public long timestamp;

    @DatabaseField
    public String password;

    @DatabaseField
    public int gender; // 0=男 1=女

    @DatabaseField
    public String passport;

    /**
     * The output leaves out password and passport, so printing this object does not show them.
     */
    @Override
    public String toString() {
        return "OlderAccountInfo{" + "username='" + username + '\''
                + ", portraitfile='" + portraitfile + '\'' + ", uid=" + uid
                + ", bindmobile='" + bindmobile + '\'' + ", timestamp="
                + timestamp + ", gender=" + gender + '}';
    }
}
