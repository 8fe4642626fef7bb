/*
 * Sits invisibly between a caller and a login screen: started for a result, it adds the caller's
 * package name and an MD5 of that package's signing certificates to the passed bundle, starts the
 * activity named by its "target" meta-data, and hands that activity's result back unchanged. A
 * missing intent, another action or no target ends it at once with a fixed code.
 */
package com.yy.udbauth.open.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.yy.udbauth.log.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 通过startActivityForResult启动目标Activity的代理Activity, <br>
 * 传入的数据在目标Activity中通过 "bundle" Extra 取得, <br>
 * 目标Activity由本Activity的meta-data "target" 配置<br>
 *  
 *  目前只在登录使用到了AgentActivity 
 */
public class AgentActivity extends Activity {

	private final static String RESTART_KEY = "isRestart";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//不设置contentView, 背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		if (getIntent() == null) {
			setResult(444222000);
			finish();
		} else {
			LogUtil2.debug(this, "onCreate");
			// A saved restart flag means the target is already running; launching again would open
			// a second one, and its result still reaches onActivityResult.
			if (savedInstanceState != null
					&& savedInstanceState.getBoolean(RESTART_KEY))
				return;
			String action = getIntent().getStringExtra(
					"action");
			int requestCode = getIntent().getIntExtra(
					"request_code", 0);
			Bundle bundle = getIntent().getBundleExtra(
					"bundle");

			if ("action_login".equals(action)) {
				startLogin(bundle, requestCode);
			} else {
				setResult(444222001);
				finish();
			}
		}
	}

	/**
	 * 登录, 将调用方包名和签名放入bundle, 启动配置的目标Activity<br>
	 * 
	 * @param bundle
	 * @param requestCode
	 */
	private void startLogin(Bundle bundle, int requestCode) {
		// Null unless this activity was started for a result; getSignature then returns an empty
		// string.
		String callingPackage = getCallingPackage();		
		String signature = getSignature(callingPackage);
	
		bundle.putString("calling_package", callingPackage);
		bundle.putString("calling_sign", signature);
		
		if(getTargetComponent() != null){
			Intent intent = new Intent();
			intent.setComponent(getTargetComponent());
    		intent.putExtra("bundle", bundle);
    		startActivityForResult(intent, requestCode);
			
		}else{
			//找不到目标组件配置
			setResult(444222104);
			finish();
		}
		
	}

	/**
	 * 取启动目标Activity(组件)的配置 <br>
	 */
	private ComponentName getTargetComponent(){
		try {
			ActivityInfo info = this.getPackageManager().getActivityInfo(
					getComponentName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				String target = info.metaData.getString("target");			
				// Resolved inside this app's package, so "target" must name one of its own
				// classes.
				ComponentName cn = new ComponentName(getPackageName(), target);
				return cn;
			}			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil2.debug(this, "onActivityResult");
		// Result code and data pass back unchanged.
		setResult(resultCode, data); // 透传结果
		finish();
	}

	/**
	 * The code is set before super.onBackPressed finishes the activity, so the caller gets it
	 * instead of a plain cancel.
	 */
	@Override
	public void onBackPressed() {
		// 标记为用户取消
		setResult(444111002);
		super.onBackPressed();
		LogUtil2.debug(this, "onBackPressed");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(RESTART_KEY, true);
		super.onSaveInstanceState(outState);
		LogUtil2.debug(this, "onSaveInstanceState");
	}

	/**
	 * 根据包名取签名值
	 * 
	 * @param packageName
	 * @return
	 */
	private String getSignature(String packageName) {
		// Returned as is when any step throws.
		String signature = "";
		ByteArrayOutputStream baos = null;

		try {
			PackageManager pm = getPackageManager();
			// GET_SIGNATURES = 64
			PackageInfo packageInfo = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			Signature[] sigs = packageInfo.signatures;
			baos = new ByteArrayOutputStream();
			// All non-null signatures are concatenated in order, so several signers give one MD5
			// over all of them.
			for (Signature sig : sigs) {
				if (sig != null) {
					baos.write(sig.toByteArray());
				}
			}
			baos.flush();
			byte[] content = baos.toByteArray();
			signature = toMd5Hex(content);
			baos.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}

		return signature;
	}

	/**
	 * Returns 32 uppercase hex digits, or an empty string if hashing fails.
	 */
	private String toMd5Hex(byte[] data) {
		char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		String value = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(data);
			byte[] md5 = digest.digest();
			char[] hexArray = new char[md5.length * 2];

			int outpos = 0;
			for (byte b : md5) {
				// Masking is needed because b >>> 4 acts on the sign-extended int: for b = 0xA7
				// the shift gives 0x0FFFFFFA, the mask leaves 0xA, and the next line adds 7,
				// writing "A7".
				hexArray[outpos++] = DIGITS[(b >>> 4) & 0x0f];
				hexArray[outpos++] = DIGITS[b & 0x0f];
			}

			value = new String(hexArray);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

}
