/*
 * Migrates a legacy cached account file, once, when the singleton is first created. The file is
 * read from the parent of the app cache directory, and the first user's login details are kept in
 * fields returned by the getters. migrated() reports true whenever that file is absent, so the
 * constructor parses it only if it still exists. cleanAccount deletes the file, after which every
 * later check reports the account as migrated.
 */
package com.duowan.makefriends.prelogin;

import android.util.Xml;

import com.duowan.makefriends.MakeFriendsApplication;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import org.xmlpull.v1.XmlPullParser;

public class AccountMigrateModel implements IAccountMigrate{
    private static final String TAG = "AccountMigrateModel";
	private static final String OLD_ACCOUNT_FILE_NAME = "cacheaccounts.xml";

	private File oldAccountFile;
	
	private Types.LastLoginUserInfo lastLoginInfo;
	private String lastLoginPwd;
	private boolean thirdpartyLogin;
	private String token;
	private boolean autologin;

    /**
     * Holder-class idiom: the instance, and so the migration, is created lazily on first call, and
     * the JVM's class initialization guards it.
     */
    public static final AccountMigrateModel getInstance() {
        return SingletonHandler.instance;
    }

    private static class SingletonHandler {
        private static final AccountMigrateModel instance = new AccountMigrateModel();
    }
	
	private AccountMigrateModel() {
		File cacheDir = MakeFriendsApplication.getApplication().getCacheDir();
		if(null != cacheDir) {
			String cacheDirStr = cacheDir.getAbsolutePath();
			if(0 < cacheDirStr.lastIndexOf("/")) {
				// For a cache dir "/a/b/cache" this gives "/a/b/cacheaccounts.xml". If the only
				// slash is at index 0, the file stays null and migrated() returns true.
				String oldAccountStr = cacheDirStr.substring(0, cacheDirStr.lastIndexOf("/")) + "/" + OLD_ACCOUNT_FILE_NAME;
				oldAccountFile = new File(oldAccountStr);
			}
		}
		
		if(!migrated()) {
			migrateAccount();
		}
	}
	
	@Override
	public boolean migrated() {
		// The result is true when there is no file to read, which includes a null file.
		boolean result = false;
		if(null != oldAccountFile && oldAccountFile.exists()) {
			LogFacade.info(TAG, "migrate account state = false");
		} else {
			LogFacade.info(TAG, "migrate account state = true");
			result = true;
		}
		
		return result;
	}
	
	@Override
	public void migrateAccount() {
		if(!migrated()) {
			LogFacade.info(TAG, "start migrate account");
			InputStream in = null;
			try {
				XmlPullParser parser = Xml.newPullParser();
				in = new FileInputStream(oldAccountFile);
				parser.setInput(in,"utf-8");
				int type = parser.getEventType();
				while(type != XmlPullParser.END_DOCUMENT){
				    switch (type) {
	                case XmlPullParser.START_TAG:
	                    if("user".equals(parser.getName())){
	                    	lastLoginInfo = new Types.LastLoginUserInfo();
	                    	// A missing or non-numeric uid throws here; the catch below logs it.
	                    	// By then lastLoginInfo already exists with the uid unset.
	                    	lastLoginInfo.uid = Long.valueOf(parser.getAttributeValue(null, "uid"));
	                    	lastLoginInfo.acccount = parser.getAttributeValue(null, "name");
	                    	lastLoginPwd = parser.getAttributeValue(null, "pass");
	                    	lastLoginInfo.headUrl = parser.getAttributeValue(null, "portraiturl");
	                    	// The login counts as third-party only for the exact value "1".
	                    	thirdpartyLogin = "1".equals(parser.getAttributeValue(null, "thirdparty"));
	                    	token = parser.getAttributeValue(null, "token");

	                    	String temp = NativeMapModel.getSetting("keyLogout");
	                    	// Auto-login is off only when the native setting is exactly "yes"; any
	                    	// other value, null included, turns it on.
	                    	if("yes".equals(temp)) {
	                    	    autologin = false;
	                    	} else {
	                    	    autologin = true;
	                    	}
	                        
	                    }
	                    // only the first start tag is read
	                    return;
                    default:
                        break;
	                }
	                type = parser.next();
				}
			} catch (Exception e) {
				LogFacade.error(TAG, "migrate account error: " + e);
			} finally{
				LogFacade.info(TAG, "end migrate account");
				try {
					if(null != in) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public Types.LastLoginUserInfo getLastLoginUserInfo() {
		// Stays null unless a user tag was parsed; the other getters likewise stay null or false.
		return lastLoginInfo;
	}
	
	@Override
	public String getLastLoginShaPwd() {
		return lastLoginPwd;
	}
	
	@Override
	public boolean isThirdpartyLogin() {
		return thirdpartyLogin;
	}
	
	@Override
	public String getThirdpartyToken() {
		return token;
	}
	
	@Override
	public boolean isAutoLogin() {
		return autologin;
	}

	@Override
	public void cleanAccount() {
		// Any failure while deleting is swallowed, and the delete result is ignored.
		try{
			LogFacade.info(TAG, "clean account");
			if(null != oldAccountFile && oldAccountFile.exists()) {
				oldAccountFile.delete();
			}
		}catch (Exception e){

		}
	}

}
