/*
 * Base for background jobs built on AsyncTask: doInBackground hands the parameters to the
 * subclass's doTask, and the UI-thread callbacks for start, progress, finish and cancel are
 * forwarded to an optional TaskListener. As an Observer it cancels itself when a TaskManager
 * broadcasts CANCEL_ALL.
 */
package com.zalsaza.bs2.task;

import android.os.AsyncTask;
import android.util.Log;

import com.zalsaza.bs2.Result;

import java.util.Observable;
import java.util.Observer;

public abstract class ManagedTask extends AsyncTask implements Observer {
	private  static final String LOG_TAG = "TaskManager";
	protected abstract Result doTask(TaskParams... params);
    private TaskListener listener = null;
    private boolean cancelOnUpdate = true;
    /**
     * Static, so one value is shared by every task, and each subclass constructor overwrites it.
     */
    public static String taskName = "";
    
    public void setListener(TaskListener l){
        listener = l;
    }      
    public TaskListener getListener(){
    	return listener;
    }
    
    public void  reportProgress(Object... values){
    	super.publishProgress(values);
    }
    @Override
    protected void onCancelled(){
    	super.onCancelled();
    	if (listener != null) {
    		listener.onCancelled(this);
    		Log.d(LOG_TAG, listener.getName() + " has been Cancelled.");
    	}
    }
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Result) result);
    }
    /**
     * Subclasses that override this without calling it never reach TaskListener.onPostExecute.
     */
    protected void deliverResult(Result result){
    	super.onPostExecute(result);
        if(listener != null){
            listener.onPostExecute(this, result);
        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(listener != null){
            listener.onPreExecute(this);
        }
    }

    //update progress
    @Override
    protected void  onProgressUpdate(Object... progress){
    	super.onProgressUpdate(progress);
    	if (listener != null) {
    		// Only the first progress value is forwarded; null or empty arrays are dropped.
    		if ( progress != null && progress.length > 0)
    			listener.onProgressUpdate(this, progress[0]);
    	}
    }
    
    @Override
    protected Object doInBackground(Object... params) {
    	// The cast needs execute to receive a TaskParams[] array itself; separate arguments arrive
    	// as an Object[] and throw ClassCastException.
    	return runTask((TaskParams[]) params);
    }
    protected Result runTask(TaskParams... params) {
    	return doTask(params);    	
    }

    @Override
    public void update(Observable src, Object event){
        
        // == compares references, which matches because cancelAll sends the CANCEL_ALL object
        // itself.
        if (TaskManager.CANCEL_ALL == (Integer)event 
        		&& cancelOnUpdate == true 
        		&& getStatus() == ManagedTask.Status.RUNNING) {
    		cancel(true);
        }
    }
    
    public void setCancelOnUpdate(boolean t)
    {
    	cancelOnUpdate = t;
    }
    
    public String getTaskName(){
    	return taskName;
    }
}
