package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.ApiRoute;
import com.yy.mobile.ui.utils.rest.base.ApiRouteHandler;
import com.yy.mobile.ui.utils.rest.base.ApiRouteProvider;
import com.yy.mobile.ui.utils.rest.base.RouteParam;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.gson.SharpPhotoPackInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Girls1931APIList implements ApiRouteProvider {
    private final static String TAG = "Girls1931APIList";
    private final static String AUTHORITY = "1931";


    @Override
    public List<ApiRoute> getRoutes() {
        List<ApiRoute> list = new ArrayList<ApiRoute>();
        list.add(goto1931Main());
        list.add(goto1931GirlsHome());
        list.add(goto1931Photos());
        list.add(goto1931Tabs());
        list.add(goWebInNewWindow());
        return list;
    }

    private ApiRoute goto1931Main() {
        return new ApiRouteHandler() {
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
                RouteParam param = (RouteParam) getParam();
                final Activity act = param.activity;
                act.runOnUiThread(new Runnable() {
                    public void run() {
                       NavigationUtils.toSharpGirlsMain(act, null);
                    }
                });
            }
        };
    }

    private ApiRoute goWebInNewWindow() {
        return new ApiRouteHandler() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "*";
            }

            @Override
            public void run() {
                final RouteParam param = (RouteParam) getParam();
                param.activity.runOnUiThread(new Runnable() {
                                                 public void run() {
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


    private ApiRoute goto1931Tabs() {
        return new ApiRouteHandler() {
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
                RouteParam param = (RouteParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          try {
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

    private ApiRoute goto1931GirlsHome() {
        return new ApiRouteHandler() {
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
                RouteParam param = (RouteParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          try {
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

    private ApiRoute goto1931Photos() {
        return new ApiRouteHandler() {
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
                RouteParam param = (RouteParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          try {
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
                                              Logger.exception(TAG, ex);
                                          }
                                      }
                                  }
                );
            }
        };
    }
}
