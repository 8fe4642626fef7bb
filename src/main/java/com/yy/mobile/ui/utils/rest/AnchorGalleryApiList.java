/*
 * Registers three navigation routes under the AnchorGallery authority that open gallery screens
 * from a route URI. getList builds a fresh NavRestApi for each route. When a route runs, it takes
 * the activity and URI from its NavParam and posts the work to that activity's UI thread, where
 * path segments become arguments for NavigationUtils.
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
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class AnchorGalleryApiList implements IRestApiList {
    private static final String AUTHORITY = "AnchorGallery";

    @Override
    public List<RestApi> getList() {
        // A new list and new route objects are built on every call.
        List<RestApi> routesList = new ArrayList<RestApi>();
        routesList.add(gotoAnchorGallery());
        routesList.add(gotoAnchorGallery2());
        routesList.add(gotoGallery());
        return routesList;
    }

    private RestApi gotoAnchorGallery() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // The pattern names one wildcard segment after Album. That segment is forwarded as
                // a string, with no decoding or numeric parsing.
                return "Album/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          // Any exception inside this Runnable is caught and
                                          // logged, so it does not escape on the UI thread.
                                          try {
                                              // For a path Album/abc this yields abc, which is
                                              // passed along with the fixed arguments 2 and 103.
                                              final String url = uri.getLastPathSegment();
                                              if (CollectionUtils.isEmpty(url)) {
                                                  Logger.warn(this, "[goto].[gotoAnchorGallery].decodeJsonStr=null");
                                              } else {
                                                  NavigationUtils.toGalleryNewDetailMsgCenterActivity(act, url, 2, 103);
                                              }
                                          } catch (Throwable e) {
                                              Logger.error(this, "[gotoAnchorGallery].error=" + e);
                                          }
                                      }
                                  }
                );
            }
        };
    }

    //跳到主播相册的某张图片
    private RestApi gotoAnchorGallery2() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "PhotoDetail/*/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          // Segment 0 is the PhotoDetail prefix, so indices 1 to 3
                                          // are the anchor, album and photo ids. For
                                          // PhotoDetail/5/6/7 they are 5, 6 and 7.
                                          final List<String> segmentList = uri.getPathSegments();
                                          String anchorIdStr = segmentList.get(1);
                                          String albumIdStr = segmentList.get(2);
                                          String photoIdStr = segmentList.get(3);
                                          long anchorId = StringUtils2.toLong(anchorIdStr);
                                          long albumId = StringUtils2.toLong(albumIdStr);
                                          long photoId = StringUtils2.toLong(photoIdStr);
                                          // Only anchorId and photoId must be non-zero. An albumId
                                          // of 0 is still passed on.
                                          if (anchorId == 0 || photoId == 0) {
                                              Logger.warn(this, "[gallerydev][jumptoanchoralbum]error anchor id or album id or photoId is 0");
                                          } else {
                                              NavigationUtils.toGalleryNewDetailActivity(act, anchorId, albumId, photoId, 3, 104);
                                          }
                                      }
                                  }
                );
            }
        };
    }

    private RestApi gotoGallery() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Gallery/*/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                                      public void run() {
                                          // For Gallery/12/34/Summer this gives anchorId 12,
                                          // albumId 34 and the title Summer. The title is used
                                          // exactly as getPathSegments returns it.
                                          final List<String> segmentList = uri.getPathSegments();
                                          String anchorIdStr = segmentList.get(1);
                                          String albumIdStr = segmentList.get(2);
                                          String titleStr = segmentList.get(3);
                                          long anchorId = StringUtils2.toLong(anchorIdStr);
                                          long albumId = StringUtils2.toLong(albumIdStr);
                                          // Both ids handed to the grid screen must be non-zero;
                                          // otherwise the route only logs a warning and opens
                                          // nothing.
                                          if (anchorId == 0 || albumId == 0) {
                                              Logger.warn(this, "[gallerydev][jumptoanchoralbum]error anchor id or album id is 0");
                                          } else {
                                              NavigationUtils.toStaggeredGridAcitivity(act, anchorId, titleStr, albumId);
                                          }
                                      }
                                  }
                );
            }
        };
    }

}
