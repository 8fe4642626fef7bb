/*
 * Routes HTTP clients and raw sockets through the proxy address reported by ProxyUtil, and
 * connects directly when it returns null. On the socket paths, the outgoing socket's local port is
 * registered with HttpHandler together with the intended host and port. The socket then connects
 * to the proxy and writes the four bytes "MATO" before any caller data. init stores a context, an
 * address and an enabled flag in static fields; applyWebViewProxy reads the flag and context, and
 * only getConfiguredAddress reads the stored address.
 */
package com.tm.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.albetor.android.matoid.service.mtunnel.HttpHandler;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.proxy.Address;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpParams;

public class NetUtils
{
  private static Address proxyAddress = null;
  private static String TAG = NetUtils.class.getSimpleName();
  private static boolean proxyEnabled = false;
  private static boolean webViewProxySet = false;
  private static Context context = null;

  /**
   * Overwrites all three static fields; a later call replaces the earlier values.
   */
  public static void init(Context paramContext, Address paramAddress, boolean paramBoolean)
  {
    proxyAddress = paramAddress;
    context = paramContext;
    proxyEnabled = paramBoolean;
  }

  /**
   * Returns null when ProxyUtil has no address, which callers can treat as no proxy.
   */
  public static Proxy getHttpProxy(){
    Proxy localProxy = null;
    Address localAddress = ProxyUtil.getProxyAddress();
    if (localAddress != null){
      int port = localAddress.getPort();
      String host = localAddress.getHost();
      InetSocketAddress localInetSocketAddress = new InetSocketAddress(host, port);
      localProxy = new Proxy(Proxy.Type.HTTP, localInetSocketAddress);
    }
    return localProxy;
  }

  /**
   * Sets the default-proxy route parameter only when a proxy address exists; otherwise the
   * client's existing setting is left untouched.
   */
  public static void applyHttpClientProxy(HttpClient paramHttpClient)
  {
    if (paramHttpClient != null){
      paramHttpClient.getParams().getParameter("http.route.default-proxy");

      Address localAddress = ProxyUtil.getProxyAddress();
      if (localAddress != null){
        Log.d(TAG, "set proxy");
        HttpParams localHttpParams = paramHttpClient.getParams();
        int port = localAddress.getPort();
        String host = localAddress.getHost();
        HttpHost localHttpHost = new HttpHost(host, port);
        localHttpParams.setParameter("http.route.default-proxy", localHttpHost);
      }
    }
  }

  public static Socket createProxiedSocket(String paramString, int paramInt1, int paramInt2)
          throws IOException
  {
    Socket localSocket = new Socket();
    InetSocketAddress localInetSocketAddress = new InetSocketAddress(paramString, paramInt1);
    Address localAddress = ProxyUtil.getProxyAddress();
    if (localAddress == null){
      localSocket.connect(localInetSocketAddress, paramInt2);
    }else{
      int localPort = localSocket.getLocalPort();
      // An unbound socket reports -1, so it is bound to an ephemeral port first; the port must be
      // known before connecting so it can be registered with the target host and port.
      if (localPort == -1){
        localSocket.bind(null);
        localPort = localSocket.getLocalPort();
      }
      InetSocketAddress localInetSocketAddress2 = localInetSocketAddress;
      String hostName = localInetSocketAddress2.getHostName();
      int port = localInetSocketAddress2.getPort();
      HttpHandler.registerLocalPort(hostName, port, localPort);
      SocketAddress localSocketAddress = localAddress.toSocketAddress();
      // Connects to the proxy rather than the target, with paramInt2 as the connect timeout in
      // milliseconds; the marker bytes written next come before any caller traffic.
      localSocket.connect(localSocketAddress, paramInt2);

      OutputStream localOutputStream = localSocket.getOutputStream();
      byte[] arrayOfByte = "MATO".getBytes();
      localOutputStream.write(arrayOfByte);
      localOutputStream.flush();
    }
    return localSocket;
  }

  public static void applyWebViewProxy()
  {
    // Once either flag is set, proxyEnabled stays true. The WebView proxy is applied at most once,
    // and only after init has supplied a context, so a call made before init is retried on the
    // next call.
    if ((proxyEnabled) || (SettingsManager.webViewProxyFlag)){
      proxyEnabled = true;
      if ((!webViewProxySet) && (context != null)){
        webViewProxySet = true;
        TunnelConfig.logDebug(TAG, "set webview proxy");
        SettingsManager.setWebViewProxy(context);
      }
    }
  }

  private static Address getConfiguredAddress()
  {
    return proxyAddress;
  }

  /**
   * Same steps as createProxiedSocket for a caller-supplied socket; the address must be an
   * InetSocketAddress or the cast throws.
   */
  private static void connectSocketWithProxy(Socket paramSocket, SocketAddress paramSocketAddress, int paramInt)
          throws IOException
  {
    Address localAddress = ProxyUtil.getProxyAddress();
    if (localAddress == null){
      paramSocket.connect(paramSocketAddress, paramInt);
    }else{
      int localPort = paramSocket.getLocalPort();
      if (localPort == -1){
        paramSocket.bind(null);
        localPort = paramSocket.getLocalPort();
      }
      InetSocketAddress localInetSocketAddress1 = (InetSocketAddress)paramSocketAddress;
      String hostName = localInetSocketAddress1.getHostName();
      int port = localInetSocketAddress1.getPort();
      HttpHandler.registerLocalPort(hostName, port, localPort);
      SocketAddress localSocketAddress = localAddress.toSocketAddress();
      paramSocket.connect(localSocketAddress, paramInt);

      OutputStream localOutputStream = paramSocket.getOutputStream();
      byte[] arrayOfByte = "MATO".getBytes();
      localOutputStream.write(arrayOfByte);
      localOutputStream.flush();
    }
  }

  private static boolean connectChannelWithProxy(SocketChannel paramSocketChannel, SocketAddress paramSocketAddress)
          throws IOException
  {
    Address localAddress = ProxyUtil.getProxyAddress();
    boolean connected = false;
    if (localAddress == null){
      connected = paramSocketChannel.connect(paramSocketAddress);
    }else{
      // The channel is not bound first, so the port registered is whatever getLocalPort reports
      // now, which is -1 for an unbound socket.
      int localPort = paramSocketChannel.socket().getLocalPort();
      TunnelConfig.logDebug(TAG, "Local port is: " + localPort);
      InetSocketAddress localInetSocketAddress1 = (InetSocketAddress)paramSocketAddress;
      String hostName = localInetSocketAddress1.getHostName();
      int port = localInetSocketAddress1.getPort();
      HttpHandler.registerLocalPort(hostName, port, localPort);
      SocketAddress localSocketAddress = localAddress.toSocketAddress();

      // For a non-blocking channel, connect may return false while the connection is pending; then
      // no marker is written and false is returned.
      if (paramSocketChannel.connect(localSocketAddress)){
        connected = true;
        byte[] arrayOfByte = "MATO".getBytes();
        ByteBuffer localByteBuffer = ByteBuffer.wrap(arrayOfByte);
        paramSocketChannel.write(localByteBuffer);
      }
    }
    return connected;
  }

  // writes the tunnel handshake marker to the socket
  private static void sendMatoHeader(Socket paramSocket)
          throws IOException
  {
    OutputStream localOutputStream = paramSocket.getOutputStream();
    byte[] arrayOfByte = "MATO".getBytes();
    localOutputStream.write(arrayOfByte);
    localOutputStream.flush();
  }
}
