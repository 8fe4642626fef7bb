/*
 * Exposes the phone-binding bridge to web pages by two routes that both end in the same delegate
 * calls on bindPhoneJBridge with bridgeContext. Methods marked @JavascriptInterface can be called
 * directly from the WebView's JavaScript. getInjectSendMessageJs builds a window.nativeApp script
 * whose functions send a signature string and a named parameter map through yyrt, and those
 * messages arrive at onJsToBridge or onJsToBridgeSync. The signature strings and parameter keys in
 * that script must match the switch labels and map lookups here character for character.
 */
package com.duowan.makefriends.common.web.jbridge;

import android.webkit.JavascriptInterface;

import java.util.Map;

import net.jbridge.runtime.TypeConvertUtil;

public class BindPhoneJBridge_Impl extends com.duowan.makefriends.common.web.jbridge.BindPhoneJBridge {
  @JavascriptInterface
  public void hideCloseButton() {
    bindPhoneJBridge.hideCloseButton(bridgeContext);
  }

  @JavascriptInterface
  public void openUrl(String url, int openType, String closeWebUrl) {
    bindPhoneJBridge.openUrl(bridgeContext,url,openType,closeWebUrl);
  }

  @JavascriptInterface
  public void closeWindow() {
    bindPhoneJBridge.closeWindow(bridgeContext);
  }

  @JavascriptInterface
  public void closeWindowWithUrl(String url) {
    bindPhoneJBridge.closeWindowWithUrl(bridgeContext,url);
  }

  @JavascriptInterface
  public void call(String jsCmd) {
    bindPhoneJBridge.call(bridgeContext,jsCmd);
  }

  @JavascriptInterface
  public void openNoTitleWebPage(String url) {
    bindPhoneJBridge.openNoTitleWebPage(bridgeContext,url);
  }

  @JavascriptInterface
  public void onPageReady() {
    bindPhoneJBridge.onPageReady(bridgeContext);
  }

  @JavascriptInterface
  public String invoke(String module, String name, String parameters, String callback) {
    return bindPhoneJBridge.invoke(bridgeContext,module,name,parameters,callback);
  }

  @Override
  protected void onJsToBridge(String functionSignature, Map<String, Object> params, Integer callJsParamId) {
    // An unknown signature falls to default and is dropped with no error, so a renamed or
    // misspelled signature on either side fails silently.
    switch (functionSignature) {
      case "hideCloseButton()": {
        bindPhoneJBridge.hideCloseButton(bridgeContext);
        break;
      }
      case "openUrl(url, openType, closeWebUrl)": {
        // The keys url, openType and closeWebUrl are the names the injected openUrl stub puts in
        // its object literal; openType goes through a different converter from the other two
        // because the delegate takes an int.
        bindPhoneJBridge.openUrl(bridgeContext,TypeConvertUtil.d(params.get("url")),TypeConvertUtil.a(params.get("openType")),TypeConvertUtil.d(params.get("closeWebUrl")));
        break;
      }
      case "closeWindow()": {
        bindPhoneJBridge.closeWindow(bridgeContext);
        break;
      }
      case "closeWindowWithUrl(url)": {
        bindPhoneJBridge.closeWindowWithUrl(bridgeContext,TypeConvertUtil.d(params.get("url")));
        break;
      }
      case "call(jsCmd)": {
        bindPhoneJBridge.call(bridgeContext,TypeConvertUtil.d(params.get("jsCmd")));
        break;
      }
      case "openNoTitleWebPage(url)": {
        bindPhoneJBridge.openNoTitleWebPage(bridgeContext,TypeConvertUtil.d(params.get("url")));
        break;
      }
      case "onPageReady()": {
        bindPhoneJBridge.onPageReady(bridgeContext);
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  protected Object onJsToBridgeSync(String functionSignature, Map<String, Object> params, Integer callJsParamId) {
    // Only invoke returns a value to the page, since it is the one stub sent with
    // sendMessageToAppSync; any other signature returns null.
    switch (functionSignature) {
      case "invoke(module, name, parameters, callback)": {
        return bindPhoneJBridge.invoke(bridgeContext,TypeConvertUtil.d(params.get("module")),TypeConvertUtil.d(params.get("name")),TypeConvertUtil.d(params.get("parameters")),TypeConvertUtil.d(params.get("callback")));
      }
      default: {
        return null;
      }
    }
  }

  @Override
  public String getInjectSendMessageJs() {
    // Each entry maps a JS function to a sendMessageToApp call whose first argument is the exact
    // case label in onJsToBridge, e.g. closeWindowWithUrl('x') sends 'closeWindowWithUrl(url)'
    // with {url:'x'}.
    StringBuilder sb = new StringBuilder();
    sb.append("window.nativeApp = {\n");
    sb.append("hideCloseButton:function() {\n");
    sb.append("yyrt.sendMessageToApp('hideCloseButton()', {});\n");
    sb.append("}\n");
    // Commas go only between entries and none follows the last one, invoke, so the object literal
    // stays valid.
    sb.append(",\n");
    sb.append("openUrl:function(url, openType, closeWebUrl) {\n");
    sb.append("yyrt.sendMessageToApp('openUrl(url, openType, closeWebUrl)', {url:url, openType:openType, closeWebUrl:closeWebUrl});\n");
    sb.append("}\n");
    sb.append(",\n");
    sb.append("closeWindow:function() {\n");
    sb.append("yyrt.sendMessageToApp('closeWindow()', {});\n");
    sb.append("}\n");
    sb.append(",\n");
    sb.append("closeWindowWithUrl:function(url) {\n");
    sb.append("yyrt.sendMessageToApp('closeWindowWithUrl(url)', {url:url});\n");
    sb.append("}\n");
    sb.append(",\n");
    sb.append("call:function(jsCmd) {\n");
    sb.append("yyrt.sendMessageToApp('call(jsCmd)', {jsCmd:jsCmd});\n");
    sb.append("}\n");
    sb.append(",\n");
    sb.append("openNoTitleWebPage:function(url) {\n");
    sb.append("yyrt.sendMessageToApp('openNoTitleWebPage(url)', {url:url});\n");
    sb.append("}\n");
    sb.append(",\n");
    sb.append("onPageReady:function() {\n");
    sb.append("yyrt.sendMessageToApp('onPageReady()', {});\n");
    sb.append("}\n");
    sb.append(",\n");
    sb.append("invoke:function(module, name, parameters, callback) {\n");
    // The page receives directly whatever onJsToBridgeSync returns for this signature.
    sb.append("return yyrt.sendMessageToAppSync('invoke(module, name, parameters, callback)', {module:module, name:name, parameters:parameters, callback:callback});\n");
    sb.append("}\n");
    sb.append("};\n");
    return sb.toString();
  }

  @Override
  public String getInjectOnReceiveMessageJs() {
    StringBuilder sb = new StringBuilder();
    // Installs an empty handler, so messages the app sends to the page are accepted but ignored.
    sb.append("\nyyrt.onReceiveMessageFromApp = function(type, msg, tag) {\n");
    sb.append("};\n");
    return sb.toString();
  }
}
