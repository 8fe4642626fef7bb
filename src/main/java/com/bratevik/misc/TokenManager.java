/*
 * Tracks login state and sends a pair request linking the device id to a token when the token or
 * the login state changes. Login state comes from appLogin and appLogout, or from a login
 * notification with result code 200 that the handler registered in init receives on the main
 * looper. Requests go through the login interface given to init; before init, sendToken does
 * nothing.
 */
package com.bratevik.misc;

import android.os.Looper;
import android.util.Log;

import com.yy.mobile.YYHandler;
import com.yy.mobile.EventDispatcher;
import com.bratevik.outlet.ILogin;
import com.bratevik.outlet.OutletProtocol;
import com.bratevik.outlet.OutletProtocol2;

public class TokenManager {
    private byte[] deviceID;
    private byte[] token;
    private ILogin myLogin;
    /**
     * Together with appSetLogout, decides in setToken whether a new token is sent as a login, as a
     * logout, or not at all.
     */
    private boolean isLoggedIn = false;
    private boolean appSetLogout = false;
    private static TokenManager inst;

    public static TokenManager getInstance(){
        if(inst==null)
            inst = new TokenManager();
        return inst;
    }

    private TokenManager() {
    }

    public void setDeviceID( byte[] deviceId) {
        this.deviceID = deviceId;
    }

    /**
     * Must run before any token can be sent, because it supplies the login interface; the
     * registered handler runs on the main thread.
     */
    public void init(ILogin login, EventDispatcher dispatcher ){
        this.myLogin = login;
        dispatcher.addHandler(new YYHandler(Looper.getMainLooper()) {
               @YYHandler.MessageHandler(message = 110004)
               public void onLogin(OutletProtocol.PushNotifyPacket packet) {
                   if( packet != null && packet.resultCode2 == 200){
                       isLoggedIn = true;
                       if( token != null ) sendToken( true );
                   }
               }
           }
        );
    }

    public void setToken(byte[] token) {
        this.token = token;
        // A new token is sent as a login while logged in, and as a logout after appLogout with no
        // later login; otherwise it is held until a later login. A null token only clears the
        // stored one.
        if( token != null )
            if( isLoggedIn ) sendToken( true );
            else if( appSetLogout )
                sendToken( false );

    }

    /**
     * Clears the logout flag so that later tokens are sent as logins.
     */
    public void appLogin(){
        appSetLogout = false;
        isLoggedIn = true;
        if( token != null )
            sendToken( true );
    }

    public void appLogout(){
    	isLoggedIn = false;
    	appSetLogout = true;
		if (token != null)
			sendToken(false);
    }
    
    /**
     * Login=true,Logout=false
     * @param isLogin true=Login value of Pair message is:0x0,Logout value is:0x1
     */
    private void sendToken(boolean isLogin){
    	// Sends op 0 for a login and op 1 for a logout, keyed by deviceID; it does nothing until
    	// init has supplied a login interface.
    	if (myLogin != null) {

			OutletProtocol2.PairRequest pr = new OutletProtocol2.PairRequest();
			pr.key = deviceID;
			pr.value = token;
            if(isLogin){
                pr.op = 0;
            }
            else{
                pr.op = 1;
            }
			myLogin.sendRequest(pr);
			Log.i(getClass().getName(), "token sent. deviceid = "+new String(deviceID) + ", cmd = " + (int) pr.op);
		}
    }
}
