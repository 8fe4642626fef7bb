/*
 * Registers five routes under the 1931 authority that open the SharpGirls screens or parse data
 * carried in the URI. Each route reads the activity and URI from its NavParam and does its work in
 * a Runnable on that activity's UI thread. Home and the catch-all route call NavigationUtils. The
 * Tabs, Girl and PhotoView routes decode and check a path segment, log any problem, and catch
 * every exception so the posted work does not throw.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.gson.SharpPhotoPackInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Girls1931APIList implements IRestApiList {
    private final static String TAG = "Girls1931APIList";
    /**
     * This authority is shared by every route in the class, so URIs under 1931 are matched against
     * these five patterns.
     */
    private final static String AUTHORITY = "1931";


    @Override
    public List<RestApi> getList() {
        List<RestApi> list = new ArrayList<RestApi>();
        // The catch-all * route is added last, after the four routes with fixed prefixes.
        list.add(goto1931Main());
        list.add(goto1931GirlsHome());
        list.add(goto1931Photos());
        list.add(goto1931Tabs());
        list.add(goWebInNewWindow());
        return list;
    }

    private RestApi goto1931Main() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Home";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                final Activity act = param.activity;
                act.runOnUiThread(new Runnable() {
                    public void run() {
                       // Home carries no URI data, so the screen opens with a null second
                       // argument.
                       NavigationUtils.toSharpGirlsMain(act, null);
                    }
                });
            }
        };
    }

    private RestApi goWebInNewWindow() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // The pattern is a single wildcard, so the whole route name after the authority is
                // segment 0 and is treated as a URL.
                return "*";
            }

            @Override
            public void run() {
                // param is final because the Runnable below reads it after run has returned.
                final NavParam param = (NavParam) getParam();
                param.activity.runOnUiThread(new Runnable() {
                                                 public void run() {
                                                     // String.valueOf turns a null segment into the text
                                                     // null, which is not empty, so it is decoded and
                                                     // passed on. For a segment a%2Fb, Uri.decode yields
                                                     // a/b. An empty segment skips decoding and is passed
                                                     // as it is.
                                                     String url = String.valueOf(param.uri.getPathSegments().get(0));
                                                     if (!CollectionUtils.isEmpty(url)) {
                                                         url = Uri.decode(url);
                                                     }
                                                     NavigationUtils.toSharpGirls(param.activity, url);
                                                 }
                                             }
                );
            }
        };
    }


    private RestApi goto1931Tabs() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Tabs/*";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          try {
                                              // Segment 1 is percent-decoded and parsed as a JSON
                                              // array; for example, %5B1%2C2%5D decodes to [1,2].
                                              // Malformed JSON makes the JSONArray constructor
                                              // throw, and the catch below logs it.
                                              String jSonString = String.valueOf(uri.getPathSegments().get(1));
                                              if (CollectionUtils.isEmpty(jSonString)) {
                                                  Logger.error(this, "routerdev, url = NULL");
                                              } else {
                                                  String decodeUrl = Uri.decode(jSonString);
                                                  JSONArray jsonParams = new JSONArray(decodeUrl);
                                                  if (null != jsonParams) {
                                                  }
                                              }
                                          } catch (Throwable e) {
                                              Logger.error(this, "routerdev, GOTO_1931_TABS call e = " + e);
                                          }
                                      }
                                  }
                );
            }
        };
    }

    private RestApi goto1931GirlsHome() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Girl/*";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          try {
                                              // Reads segment 1 and only logs when it is empty.
                                              // Nothing is opened from this route.
                                              String url = String.valueOf(uri.getPathSegments().get(1));
                                              if (CollectionUtils.isEmpty(url)) {
                                                  Logger.error(this, "routerdev, goto1931GirlsHome url is NULL");
                                              }
                                          } catch (Throwable e) {
                                              Logger.exception(TAG, e);
                                          }
                                      }
                                  }
                );
            }
        };
    }

    private RestApi goto1931Photos() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "PhotoView/*";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          try {
                                              // The segment holds percent-encoded JSON that
                                              // JsonResults.fromJson maps onto SharpPhotoPackInfo.
                                              // When fromJson returns null, the route logs an
                                              // error.
                                              String url = String.valueOf(uri.getPathSegments().get(1));
                                              if (CollectionUtils.isEmpty(url)) {
                                                  Logger.error(this, "routerdev, url = NULL");
                                              } else {
                                                  String decodeStr = Uri.decode(url);
                                                  SharpPhotoPackInfo imgInfo = (SharpPhotoPackInfo) JsonResults.fromJson(decodeStr, SharpPhotoPackInfo.class);
                                                  if (null == imgInfo) {
                                                      Logger.error(this, "routerdev, goto1931Photos url is NULL");
                                                  }
                                              }
                                          } catch (Throwable ex) {
                                              // Any failure in this Runnable ends here and is
                                              // logged under TAG, including a missing segment 1 or
                                              // a cast or parse error.
                                              Logger.exception(TAG, ex);
                                          }
                                      }
                                  }
                );
            }
        };
    }
}
