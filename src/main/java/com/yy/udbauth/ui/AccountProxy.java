package com.yy.udbauth.ui;

import android.content.Context;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.ui.info.AccountInfo;
import com.yy.udbauth.ui.tools.AccountStore;

import java.util.List;

/**
 * 本地帐号相关操作代理<br>
 * 
 * 
 */
public class AccountProxy {
	/**
	 * Every method forwards to this store unchanged. Return values, including null and false, come
	 * straight from AccountStore.
	 */
	private AccountStore accountStore;

	/**
	 * AuthUiManager.init builds this with the context passed to init, not with the application
	 * context.
	 */
	public AccountProxy(Context context) {
		accountStore = new AccountStore(context);
	}

	/**
	 * @return 当前帐号信息
	 */
	public AccountInfo getCurrentAccount() {
		return accountStore.getCurrentAccount();
	}

	/**
	 * 本地是否有此帐号记录
	 * 
	 * @param username
	 */
	public boolean hasAccount(String username) {
		return accountStore.hasAccount(username);
	}

	/**
	 * 保存帐号信息
	 * 
	 * @param loginEvent
	 * 
	 * @return 是否成功
	 */
	public boolean saveLoginAccount(AuthEvent.LoginEvent loginEvent) {
		return accountStore.saveLoginAccount(loginEvent);
	}

	/**
	 * 保存帐号信息
	 * 
	 * @param username
	 * @param nickname
	 * @param logo
	 * @param detail
	 * @param uid
	 * @param sid
	 * @param extern
	 * 
	 * @return 是否成功
	 */
	public boolean addAccount(String username, String nickname, String logo,
			String detail, String uid, String sid, String extern) {
		return accountStore.addAccount(username, nickname, logo, detail, uid, sid,
				extern);
	}

	/**
	 * @param uid
	 * 
	 * @return 查找此UID对应的帐号信息
	 */
	public AccountInfo getAccountByUid(String uid) {
		return accountStore.getAccountByUid(uid);
	}

	/**
	 * @param username
	 * 
	 * @return 查找此名字对应的帐号信息
	 */
	public AccountInfo getAccountByName(String username) {
		return accountStore.getAccountByName(username);
	}

	/**
	 * @return 获取所有帐号
	 */
	public List<AccountInfo> getAccounts() {
		return accountStore.getAccounts();
	}

	/**
	 * 删除某个帐号记录
	 * 
	 * @param username
	 * 
	 * @return 是否成功
	 */
	public boolean removeAccount(String username) {
		return accountStore.removeAccount(username);
	}

	/**
	 * 清空所有帐号记录
	 * 
	 * @return 是否成功
	 */
	public boolean clearAccounts() {
		return accountStore.clearAccounts();
	}

	/**
	 * 重设帐号信息
	 * 
	 * @param srcName
	 * @param targetName
	 * 
	 * @return 是否成功
	 */
	public boolean updateAccount(String srcName, String targetName) {
		return accountStore.updateAccount(srcName, targetName);
	}
}
