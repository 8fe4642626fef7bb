/*
 * Routes URL and Apache HttpClient calls through static helpers. The three URL readers open their
 * connection with openConnection, then return the connection's content or its input stream.
 * openConnection chooses between a direct connection and the proxy returned by
 * NetUtils.getSystemProxy. Each of the eight HttpClient wrappers first passes the client to
 * NetUtils.checkClient, then calls the execute overload that matches its arguments and returns
 * that result unchanged. No state is kept between calls.
 */
package com.tm.sdk.instrumentation;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

/**
 * Static wrappers around URL and HttpClient calls. URL connections go through
 * the proxy from NetUtils when one is set.
 */
public final class HttpCompat {

  /**
   * URLConnection.getContent with a class array returns the content as the first listed type it
   * can convert to, following array order.
   */
  public static final Object getContentWithTypes(URL url,
                                                Class<?>[] types) throws IOException {
    URLConnection connection = HttpCompat.openConnection(url);

    return connection.getContent(types);
  }

  /**
   * No type list is given here, so the connection's default content handler decides the type of
   * the returned object.
   */
  public static final Object getContent2(URL url) throws IOException {
    URLConnection connection = HttpCompat.openConnection(url);

    return connection.getContent();
  }

  /**
   * The caller owns the returned stream and must close it.
   */
  public static final InputStream openStream(URL url) throws IOException {
    URLConnection connection = HttpCompat.openConnection(url);

    return connection.getInputStream();
  }

  /**
   * Opens the connection through the proxy, if any, except for file, jar and
   * content URLs.
   */
  public static URLConnection openConnection(URL url) throws IOException {
    // A null URL yields a null connection rather than an exception.
    if (url == null) {
      return null;
    }

    // The proxy is looked up on every call, not cached in this class.
    Proxy proxy = com.tm.sdk.utils.NetUtils.getSystemProxy();

    if (proxy != null) {
      Uri urlSuper = Uri.parse(url.toString().toLowerCase());

      if (urlSuper != null) {
        String protocol = urlSuper.getScheme();

        // The local schemes file, jar and content open directly even when a proxy is set.
        if (protocol != null &&
                (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("jar") || protocol.equalsIgnoreCase
                        ("content"))) {
          return url.openConnection();
        }
      }

      // Reached for any other scheme, and also when the parse result or its scheme is null.
      return url.openConnection(proxy);
    } else {
      // With no proxy, every scheme is opened directly.
      return url.openConnection();
    }
  }

  /**
   * The check runs before anything is sent. The target, request and context go unchanged to
   * HttpClient.execute, and any IOException it throws reaches the caller.
   */
  public static HttpResponse executeRequest(HttpClient httpClient,
                                            HttpHost target, HttpRequest request, HttpContext context) throws IOException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(target, request, context);
  }

  /**
   * Same as executeRequest, except the handler turns the response into T and its return value
   * becomes the result.
   */
  public static <T> T executeWithHandlerContext(HttpClient httpClient,
                                                HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler,
                                                HttpContext context) throws IOException, ClientProtocolException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(target, request, responseHandler, context);
  }

  /**
   * Uses the handler form without a context, so the client supplies its own default context.
   */
  public static <T> T executeWithHandler(HttpClient httpClient,
                                         HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler)
          throws IOException, ClientProtocolException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(target, request, responseHandler);
  }

  /**
   * Uses the plain target and request form with no handler or context, and the caller gets the raw
   * HttpResponse.
   */
  public static HttpResponse sendRequest(HttpClient httpClient,
                                         HttpHost target, HttpRequest request) throws IOException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(target, request);
  }

  /**
   * The host comes from the request's own URI here, not from a separate HttpHost.
   */
  public static HttpResponse sendUriRequest(HttpClient httpClient,
                                            HttpUriRequest request, HttpContext context) throws IOException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(request, context);
  }

  /**
   * Combines the URI request form with a response handler and an explicit context.
   */
  public static <T> T sendUriWithHandlerContext(HttpClient httpClient,
                                                HttpUriRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context)
          throws IOException, ClientProtocolException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(request, responseHandler, context);
  }

  /**
   * Same as sendUriWithHandlerContext, minus the context.
   */
  public static <T> T sendUriWithHandler(HttpClient httpClient,
                                         HttpUriRequest request, ResponseHandler<? extends T> responseHandler)
          throws IOException, ClientProtocolException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(request, responseHandler);
  }

  /**
   * This is the simplest overload: the request alone, with the raw response returned.
   */
  public static HttpResponse sendUri(HttpClient httpClient,
                                     HttpUriRequest request) throws IOException {
    com.tm.sdk.utils.NetUtils.checkClient(httpClient);

    return httpClient.execute(request);
  }
}
