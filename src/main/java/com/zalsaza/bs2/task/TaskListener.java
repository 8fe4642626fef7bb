/*
 * Callbacks a ManagedTask invokes on the UI thread at start, progress, finish and cancel; getName
 * labels the cancel log line.
 */
package com.zalsaza.bs2.task;

import com.zalsaza.bs2.Result;

public interface TaskListener{
    public void onPreExecute(ManagedTask task);
    public void onPostExecute(ManagedTask task, Result result);
    public void onProgressUpdate(ManagedTask task, Object progress);
    public void onCancelled(ManagedTask task);
    public String getName();
}
