/*
 * Declares a preference-backed boolean annotated with key isIMMigrated and name MigrationPref,
 * read with a caller-given default and written by the migration code.
 */
package com.duowan.makefriends.db.im.migrate

import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put

interface MigrationPref {

    @Get("isIMMigrated")
    @Name("MigrationPref")
    fun isIMMigrated(defaultValue: Boolean): Boolean

    @Put("isIMMigrated")
    @Name("MigrationPref")
    fun markIMMigrated(isMigrated: Boolean)
}
