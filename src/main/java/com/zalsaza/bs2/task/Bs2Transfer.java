/*
 * Runs storage delete and download requests as background tasks over the inherited socket
 * connection, reporting to one UploadListener. Each task's doTask builds an HTTP request with
 * Host, Date and app-key Authorization headers, writes it to the socket, parses the reply and
 * hands it to the listener. Any exception becomes an error Result, and the connection is closed
 * both when the work ends and again when the result is delivered. Downloads follow one 302
 * redirect on a fresh socket and drop Authorization when the redirect host differs. Request text
 * is logged with the Authorization value masked.
 */
package com.zalsaza.bs2.task;

import android.util.Log;

import com.zalsaza.bs2.Result;
import com.zalsaza.upload.UploadConfig;
import com.zalsaza.upload.UploadConnection;
import com.zalsaza.upload.UploadListener;
import com.zalsaza.upload.response.DownloadResponse;
import com.zalsaza.upload.response.UploadResponse;
import com.zalsaza.bs2.util.HttpResponse2;
import com.zalsaza.bs2.util.log.Bs2Log;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Calendar;

public class Bs2Transfer extends UploadConnection{
    /**
     * Stays null with the one-argument constructor; both tasks call it without a check, so they
     * need the two-argument constructor.
     */
    private UploadListener listener = null;
    /**
     * Wall-clock millis stamped when either task's doTask begins; it is one field for all tasks,
     * so a later task overwrites an earlier stamp.
     */
    private long startTime = 0;
    /**
     * 100 * 1000 ms, that is 100 seconds.
     */
    private long timeoutMillis = 100*1000;

    // blanks out the Authorization value so the token does not end up in the log
    private static String maskAuthorization(String header) {
        if (header == null) {
            return null;
        }
        // (?im) makes the match case-insensitive and lets ^ and $ hold at each line of the header
        // block, so only the Authorization line's value is replaced; for example "Authorization:
        // abc" becomes "Authorization: ***" and the other lines stay as they are.
        return header.replaceAll("(?im)^(Authorization:).*$", "$1 ***");
    }

    /**
     * Sends a DELETE for the file named in the task parameters and passes the reply to the
     * listener as an UploadResponse.
     */
    public class DeleteFileTask extends ManagedTask {

        public DeleteFileTask() {

            super();
            taskName = "DeleteFileTask";
            // host is a field of the enclosing Bs2Transfer, so constructing a task replaces the
            // host shared by every task of that instance.
            host = config.getAppId() + ".files.storage.example";
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Result) result);
        }

        protected Result doTask(TaskParams... params) {
            //start timer
            startTime = System.currentTimeMillis();
            
            listener.onBeginOfTask();

            // Only the first parameter set is read; an empty array throws here, before the try, so
            // it escapes doTask instead of becoming an error Result.
            TaskParams param = params[0];

            // Error code 0 means success; it is replaced only when an exception is caught.
            Result retObject = new Result(0);
            try{
                //get filename
                String fileName = param.getString("fileName");
                connectIfNeeded();

                // Seconds since the epoch.
                long curTime = (Calendar.getInstance().getTimeInMillis() ) / 1000;
                String curTimeStr = String.valueOf(curTime);
                // 初始化删除请求头 
                request.reset();
                // 设置请求Url
                request.setUrl(fileName);
                // 设置请求方法
                request.setMethod("DELETE");
                // 设置主机参数
                request.setHeader("Host", host);
                // 设置日期参数
                request.setHeader("Date", dateFormat.format(Calendar.getInstance().getTime()));
                // 设置认证参数
                request.setHeader("Authorization", config.getAppKey());

                String req = request.toString();
                //打印发送的HTTP请求头
                Log.i("StorageTest","req header:\r\n" + maskAuthorization(req));
                // getBytes() encodes with the platform default charset; the reply is then parsed
                // from the same socket's input stream.
                socket.getOutputStream().write(req.getBytes());

                //get response
                HttpResponse2 response = new HttpResponse2();
                response.parse(socket.getInputStream());
                
                //call result listener
				listener.onResult(new UploadResponse(response));

            } catch (Exception e) {
                // Any exception from connecting, writing or parsing is reported through the
                // returned Result instead of being thrown.
                retObject = new Result(e);
            } finally {
            	// Runs on success and failure alike, so the socket is released before the result
            	// reaches the UI thread.
            	disconnect();
            }

            return retObject;
        }

        protected void deliverResult(Result result){
        	// Called again after doTask's own disconnect; onEndOfTask is signalled first, then
        	// OnError only for a nonzero error code.
        	disconnect();
        	listener.onEndOfTask();
            if (result.getErrorCode() !=0 ) {
            	listener.OnError(result);
            }   
        }
    }
    /**
     * Sends a GET for a file or a byte range of it, follows one 302 redirect at most, and passes
     * the final reply to the listener as a DownloadResponse; progress goes 0, then 50 if
     * redirected, then 100 on success.
     */
    public class DownloadFileTask extends ManagedTask{
    	
    	public DownloadFileTask() {
    		super();
            taskName = "DownLoadFileTask";
            host = config.getAppId() + ".download.storage.example";
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Result) result);
        }

    	@Override
    	protected Result doTask(TaskParams... params) {
            //start timer
            startTime = System.currentTimeMillis();
            listener.onBeginOfTask();
            
            TaskParams param = params[0];
            listener.onProgress(0);

            Result retObject = new Result(0);

            try {
                //get filename
                String fileName = param.getString("fileName");

                //for rang support
                long rangeBeginPos = param.getLong("rangeBeginPos");
                // Equal begin and end positions mean no Range header is sent and the whole file is
                // requested.
                long rangeEndPos = param.getLong("rangeEndPos");

                connectIfNeeded();
                
                long curTime = (Calendar.getInstance().getTimeInMillis() ) / 1000;
                // Adds 100*60*60 = 360000 seconds, which is 100 hours.
                curTime += 100*60*60;
                String curTimeStr = String.valueOf(curTime);
                // 初始化下载请求头 
                request.reset();
                // 设置请求下载文件 
                request.setUrl(fileName);
                // 设置请求方法为GET 
                request.setMethod("GET");
                // 设置HOST参数
                request.setHeader("Host", host);
                // 设置日期参数
                request.setHeader("Date", dateFormat.format(Calendar.getInstance().getTime()));
                // 设置认证参数
                request.setHeader("Authorization", config.getAppKey());


                //如果不带range那么range value 就不设置了
                if (rangeBeginPos != rangeEndPos) {
                	// For begin 0 and end 1023 the header value is "0-1023".
                	String rangeValue = String.valueOf(rangeBeginPos) + "-" + String.valueOf(rangeEndPos);
                    request.setHeader("Range", rangeValue);
                }
                String req = request.toString();
                //打印发送的HTTP请求头
                Bs2Log.d("req header:\r\n" + maskAuthorization(req));
                socket.getOutputStream().write(req.getBytes());

                //get response
                //获取bs的response
                HttpResponse2 response = new HttpResponse2();
                response.parse(socket.getInputStream());
                //判断bs的response是否有302重定向
                if (response.getStatusCode() == 302){
                	//打印302重定向的响应头
                	Bs2Log.d("302 redirect:");
                	Bs2Log.d(response.getHeaders().toString());
                	String redirectUrl = response.getHeader("location");
                	//去掉http://前缀
                	if (redirectUrl.toLowerCase().startsWith("http://"))
                		redirectUrl = redirectUrl.substring("http://".length());
                	String [] urlArray = redirectUrl.split("/", 2);
                	String redirectHost = urlArray[0];
                	String path = urlArray[1];
                	// Resolved once, so every connection attempt below targets the same address.
                	InetAddress addr = InetAddress.getByName(redirectHost);
                	String ip = addr.getHostAddress();
                	
                	Socket redirectSocket = null;
                	try {
                	// Up to three attempts on port 80; the first two failures are swallowed and
                	// the third is rethrown to the outer catch.
                	for (int i = 0; i < 3; i++){
	                	try {
	                		//create custom connection
	                		//创建connection
		                	redirectSocket = new Socket(ip, 80);
		                	redirectSocket.setKeepAlive(false);
		                	break;
	                	} catch (Exception e) {
	                		if (i == 2){
	                			throw e;
	                		}
	                	}
	                }
                	// 跨主机重定向时不再携带认证参数
                	if (!redirectHost.equalsIgnoreCase(host)) {
                		// Rebuilt from scratch so the Authorization header is left out; on the
                		// same host the original request, still carrying Authorization and Range,
                		// is reused and only its path and Host change.
                		request.reset();
                		request.setUrl(fileName);
                		request.setMethod("GET");
                		request.setHeader("Host", redirectHost);
                		request.setHeader("Date", dateFormat.format(Calendar.getInstance().getTime()));
                		if (rangeBeginPos != rangeEndPos) {
                			String rangeValue = String.valueOf(rangeBeginPos) + "-" + String.valueOf(rangeEndPos);
                			request.setHeader("Range", rangeValue);
                		}
                	}
                	// 设置请求下载文件 
                	request.setPath(path);
                	// 设置HOST参数
                	request.setHeader("Host", redirectHost);
                	// 重定向url请求重新获取访问文件路径
                	req = request.toString();
                	//如果有重定向那么把响应头的进度提高到50%
                	listener.onProgress(50);
                	//打印重定向后url的请求头
                	Bs2Log.d("302 redirect header:\r\n" + maskAuthorization(req));
                    // The redirect reply replaces the first response, and only it reaches the
                    // listener.
                    redirectSocket.getOutputStream().write(req.getBytes());
                    response = new HttpResponse2();
                    response.parse(redirectSocket.getInputStream());
                    listener.onResult(new DownloadResponse(response));
                	} finally {
                		// Null when every connect attempt failed.
                		if (redirectSocket != null) {
                			try {
                				redirectSocket.close();
                			} catch (Exception ignored) {
                			}
                		}
                	}
                }else{
                	// Any other status, error codes included, goes to the listener as is, and the
                	// task's Result stays successful.
                	listener.onResult(new DownloadResponse(response));
                }
                
            } catch (Exception e) {
            	retObject = new Result(e);
            } finally {
            	disconnect();
            }
    
            return retObject;
    	}

    	@Override
        protected void deliverResult(Result result){         
        	// Unlike the delete task, onEndOfTask comes after OnError or the final
        	// onProgress(100).
        	disconnect();
        	if (result.getErrorCode() != 0){
        		listener.OnError(result);

        	}
            else {
                listener.onProgress(100);

            }
            listener.onEndOfTask();
        }


    }
    //construct for custom upload connection
	public Bs2Transfer(UploadConfig config_) {
		super(config_);
	}
    //构造函数，config和监听器
    public Bs2Transfer(UploadConfig config_, UploadListener listener_){
    	super(config_);
    	listener = listener_;
    }
}
