/*
 * Holds JavaScript sources as strings for a game page; nothing here runs them, and trimIndent only
 * strips the indentation the lines share.
 */
package com.duowan.makefriends

class PreloadJs {
    companion object {

        /**
         * Defines seven window functions, shareSuccess through webViewWillDestroy, each
         * dispatching a "message" Event whose data.method is the function's own name, so page
         * listeners get them like posted messages. It points window.parent at window, swaps
         * window.self for an empty object and overrides window.postMessage: a string argument is
         * JSON-parsed, then its method picks a window.nativeApp call, for example postGameData
         * calls onSingGameFinish and then onSingleGameFinalReport with resultData stringified.
         * Unmatched methods do nothing, and window.nativeApp must exist before any matched message
         * arrives.
         */
        val eventScript = """
            window.shareSuccess = function(){
                var event = new Event("message");
                event.data = {
                    method: "shareSuccess"
                };
                window.dispatchEvent(event);
            }

            window.appEnterActive = function(){
              var event = new Event('message');
              event.data = {
                    method: "appEnterActive"
              }
              window.dispatchEvent(event);
            }

            window.appEnterForeground = function(){
              var event = new Event('message');
              event.data = {
                    method: "appEnterForeground"
              }
              window.dispatchEvent(event);
            }

            window.webViewWillAppear = function(){
              var event = new Event('message');
              event.data = {
                    method: "webViewWillAppear"
              }
              window.dispatchEvent(event);
            }

            window.appEnterBackground = function(){
              var event = new Event('message');
              event.data = {
                    method: "appEnterBackground"
              }
              window.dispatchEvent(event);
            }

            window.webViewWillDisappear = function(){
              var event = new Event('message');
              event.data = {
                    method: "webViewWillDisappear"
              }
              window.dispatchEvent(event);
            }

            window.webViewWillDestroy = function(){
              var event = new Event('message');
              event.data = {
                    method: "webViewWillDestroy"
              }
              window.dispatchEvent(event);
            }

            window.parent = window;
            window.self = new Object();

            window.postMessage = function(data) {
               if (data.constructor === String) {
                 data = JSON.parse(data)
               }

               if (data.method == 'postGameData') {
                 window.nativeApp.onSingGameFinish()
                 window.nativeApp.onSingleGameFinalReport(JSON.stringify(data.args.resultData))
        } else if (data.method == 'gameRecordChange') {
                 window.nativeApp.onSingleGameProgressiveReport(JSON.stringify(data.args.resultData))
        } else if (data.method == 'pkFinishLoading') {
                 window.nativeApp.onPKFinishLoading(data.args)
        } else if (data.method == 'onPKExceptionFinish') {
                 window.nativeApp.onPKExceptionFinish(data.args)
        } else if (data.method == 'nativeShare') {
                 window.nativeApp.nativeShare(data.args.type, data.args.title, data.args.content, data.args.url, data.args.logoUrl, data.args.showToast)
        } else if (data.method == 'shareOnlyImage') {
                 window.nativeApp.shareOnlyImage(data.args.type, data.args.image, data.args.base64)
               }
            }
        """.trimIndent()

        /**
         * Reads window.location.href when the script runs, so gurl is the page address at that
         * moment; window.nativeApp must already be defined, or the assignment throws.
         */
        val gameInfoScript = """
        window.nativeApp.gameInfo = {
          gurl: window.location.href
        };
        """.trimIndent()

        /**
         * Same parent, self and postMessage setup as eventScript but handles only three methods,
         * and postGameData goes through handlePostGameData, which is looked up only when
         * postMessage runs. The score depends on gametype: danji_jifen takes jifen[0],
         * danji_shijian takes gametime, danji_guanqia takes guanqia[0] except for gameid
         * feidaoXinshou_dj, where it stays empty, and any other type takes jifen[0] or 0. For
         * example, gametype 'danji_shijian' with gametime 42 reports "42" after String()
         * conversion, with hideCloseBtn called first.
         */
        val postGameDataScript : String = """
            window.parent = window;
            window.self = new Object();

            window.postMessage = function(data) {
               if (data.constructor === String) {
                 data = JSON.parse(data)
               }

               if (data.method == 'postGameData') {
                 window.nativeApp.onSingGameFinish()
                 handlePostGameData(data.args.resultData)
        } else if (data.method == 'pkFinishLoading') {
                 window.nativeApp.onPKFinishLoading(data.args)
        } else if (data.method == 'onPKExceptionFinish') {
                 window.nativeApp.onPKExceptionFinish(data.args)
               }
            };

            this.handlePostGameData = function(result) {
              var score = "";

              switch (result.gametype) {
                case 'danji_jifen': {
                  score = result.result.jifen[0]
                  break
                }
                case 'danji_shijian': {
                  score = result.result.gametime
                  break
                }
                case 'danji_guanqia': {
                  if (result.result.gameid === 'feidaoXinshou_dj') {
                  } else {
                    score = result.result.guanqia[0]
                  }
                  break
                }
                default: {
                  console.log('没有解析到数据，gametype是不是漏传了 当积分处理')
                  score = (result.result.jifen && result.result.jifen[0]) || 0
                }
              }
              if (score !== String) {
                score = String(score)
              }
              window.nativeApp.hideCloseBtn()
              window.nativeApp.onSingleGameFinalReport(score)
            }
        """.trimIndent()
    }
}
