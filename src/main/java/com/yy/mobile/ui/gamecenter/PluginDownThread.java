/*
 * Downloads a plugin file over HTTP into a local file on its own thread, resuming from the bytes
 * already on disk. run asks the server for the full size and finishes at once if the local file is
 * already that long. Otherwise it requests the remaining byte range and hands the stream to
 * writeFile, which appends chunks and reports progress. pause sets a stop flag that writeFile
 * checks between chunks. Results reach the listener through onUpdate, onComplete or onError.
 */
package com.yy.mobile.ui.gamecenter;

import com.yy.mobile.util.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

/**
 * GameCenter离线资源（插件）下载线程，支持断点续传。
 *
 */
public class PluginDownThread extends Thread {
	private final String TAG = PluginDownThread.class.getSimpleName();

    private String mUrl;
    private String mFilePath;
    private long mFileSize;
    /**
     * Stop flag set by start, pause and the end of run from whichever thread calls them, and read
     * by writeFile between chunks.
     */
    private Boolean isStop = Boolean.valueOf(false);
    private InitActivity.PluginDownloadListener mListener;
    /**
     * Set when the size query or writeFile fails, so run can tell a failed transfer from a pause,
     * since both make writeFile return false.
     */
    Boolean occurError = Boolean.valueOf(false);
    
    public PluginDownThread(String url, String filePath, long fileSize, InitActivity.PluginDownloadListener listener)
    {
      this.mUrl = url;
      this.mFilePath = filePath;
      this.mListener = listener;
      this.mFileSize = fileSize;
    }

    public HttpURLConnection getHttpConnetion(String url)
      throws IOException
    {
      URL requestUrl = new URL(url);
      HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
      connection.setConnectTimeout(15000);
      connection.setRequestMethod("GET");
      return connection;
    }

    /**
     * A Thread can be started only once, so resuming after pause takes a new instance, which
     * continues the partial file through the Range header.
     */
    public void start()
    {
      this.isStop = Boolean.valueOf(false);
      super.start();
    }

    public void pause()
    {
      this.isStop = Boolean.valueOf(true);
    }

    public boolean isStop()
    {
      return this.isStop.booleanValue();
    }

    private boolean writeFile(RandomAccessFile file, long offset, HttpURLConnection connection)
      throws IOException
    {
      InputStream inputStream = connection.getInputStream();
      try
      {
        byte[] buffer = new byte[8192];
        long position = offset;
        boolean result;
        while (true)
        {
          int read = inputStream.read(buffer);
          if (read == -1)
          {
            inputStream.close();
            return true;
          }
          // The flag is checked after a read but before the write, so the chunk read when pause
          // takes effect is dropped and the file ends at the last full write.
          if (this.isStop.booleanValue())
            break;
          file.write(buffer, 0, read);
          position += read;
          // Progress counts bytes already on disk, e.g. resuming at 1000 and reading 8192 gives
          // onUpdate(size, 9192, 8192).
          this.mListener.onUpdate(this.mFileSize, position, read);
        }
        result = false;
        return result;
      }
      catch (IOException ioException)
      {
    	  this.occurError = Boolean.valueOf(true);
          inputStream.close();
        if ((ioException instanceof SocketException))
          Logger.d(TAG, "writeFile " + ioException.getMessage());
        else
          throw ioException;
      }
      return false;
    }

    public void run()
    {
    	RandomAccessFile file = null;
        try
        {
        	occurError = Boolean.valueOf(false);
          HttpURLConnection connection = getHttpConnetion(this.mUrl);
          Logger.d(TAG, String.format("url:%s, path:%s", mUrl, mFilePath));
          file = new RandomAccessFile(this.mFilePath, "rw");
          long fileLength = file.length();
          // The size comes from a second connection to the same URL with no Range header, so it is
          // the full file length, not the remaining part.
          this.mFileSize = getHttpConnetion(this.mUrl).getContentLength();
          Logger.d(TAG, "getContentLength, mFileSize:" + this.mFileSize);
          if (this.mFileSize <= 0L)
          {
        	  occurError = Boolean.valueOf(true);
        	  this.mListener.onError(new Exception("getContentLength faild."), null, null);
            file.close();
            if (file != null)
              try
              {
                file.close();
              }
              catch (Throwable closeError)
              {
                  Logger.e(TAG, closeError);
              }
            return;
          }
          if (fileLength > 0L)
            if ((fileLength >= this.mFileSize) && (this.mFileSize > 0L))
            {
              this.mListener.onComplete(this.mUrl);
              if (file != null)
                try
                {
                  file.close();
                }
                catch (Throwable closeError)
                {
                	Logger.e(TAG, closeError);
                }
              return;
            }

          
          // Range must be set before getContentLength below connects the request; with 1000 bytes
          // on disk the header is bytes=1000-.
          if (fileLength > 0L)
          {
            String  range = "bytes=" + fileLength + "-";
            connection.setRequestProperty("Range", range);
            Logger.d(TAG, "Range:" + range);
          }
          
          int contentLength = connection.getContentLength();
          // A 200 instead of 206 means the server ignored the Range and is sending the whole file,
          // so the partial file is truncated and writing restarts at 0.
          if ((fileLength > 0L) && (connection.getResponseCode() == HttpURLConnection.HTTP_OK))
          {
            fileLength = 0L;
            file.setLength(0L);
          }
          // -1 means the length is unknown and the body is still read to the end; a zero length
          // skips writing and goes straight to onComplete.
          if ((contentLength == -1) || (contentLength > 0))
          {
            file.seek(fileLength);
            if(!writeFile(file, fileLength, connection)){
              // A false result without occurError is a pause, which ends the thread without
              // notifying the listener.
              if(occurError.booleanValue()){
            	  this.mListener.onError(new Exception("网络异常"), null, null);
              }
              if (file != null)
                try
                {
                  file.close();
                }
                catch (Throwable closeError)
                {
              	Logger.e(TAG, closeError);
                }
              return;
            }
          }
          this.mListener.onComplete(this.mUrl);
          this.isStop = Boolean.valueOf(true);
          if (file != null)
            try
            {
              file.close();
            }
            catch (Throwable closeError)
            {
          	Logger.e(TAG, closeError);
            }
          
          return;
        }

        catch (Throwable e)
        {
          Logger.e(TAG, e);
          this.isStop = Boolean.valueOf(true);
          
          if((e != null) && (e instanceof Exception)){
        	  this.mListener.onError((Exception)e, null, null);
          }
          
          if (file != null)
            try
            {
              file.close();
            }
            catch (Throwable closeError)
            {
          	Logger.e(TAG, closeError);
            }
          return;
        }
        finally
        {
          if (file != null)
            try
            {
              file.close();
            }
            catch (Throwable closeError)
            {
            	Logger.e(TAG, closeError);
            }
        }
    }
}
