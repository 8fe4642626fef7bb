package com.yy.udbauth.proto;

import android.content.Context;

import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.ui.AuthListener;

/**
 * 长连接协议栈客户端抽象
 */
public abstract class AuthClient {

	static AuthClient instance = null;

	public static AuthClient getInstance() {
		if(instance == null){
			instance = new AuthProxyImpl();
		}
		return instance;
	}	

	public abstract String getSdkName();

	/**
	 * 初始化协议栈
	 * A. 配置协议栈环境
	 * B. 配置协议栈使用的环境
     */
	public abstract int init(Context context, String dataFolder,
			String service, String appId, boolean isDebug);
	
	/**
	 * 增加对登录、注销等操作的监听
	 * @param listener
	 */
	public abstract void addListener(AuthListener listener);
	
	/**
	 * 移除监听
	 * @param listener
	 */
	public abstract void removeListener(AuthListener listener);

	/**
	 * 根据业务套接已的request请求数据
	 * @param req 业务实例化
	 * @return 0, 请求已发送; 
	 *        -1, 发送失败; 
	 *         1, 连续调用过快; 
	 *         2, 序列化失败 
	 *       255, 该业务未初始化！
	 */
	public abstract int sendRequest(AuthRequest.AuthBaseReq req);
	

	/**
	 * 根据业务套接已的request请求数据
	 * @param req 业务实例化
	 * @return 检查套接(是否有网/连续请求) 结果
	 */
	public abstract boolean sendRequestChecked(AuthRequest.AuthBaseReq req);

	/**
	 * 登出并断开连接
	 */
	public abstract void logout();
}
