/*
 * Broadcasts a cancel-all event to every registered ManagedTask; setChanged must come before
 * notifyObservers, or Observable delivers nothing.
 */
package com.zalsaza.bs2.task;

import android.util.Log;

import java.util.Observable;
import java.util.Observer;

public class TaskManager extends Observable {
    private static final String LOG_TAG = "TaskManager";
    /**
     * Observers match this exact object by reference.
     */
    public static final Integer CANCEL_ALL = 1;
    public void cancelAll(){
        Log.d(LOG_TAG, "All task Cancelled.");
        setChanged();
        notifyObservers(CANCEL_ALL);
    }
    public TaskManager(){
        
    }
    public void registerObserver(Observer observer)
    {
        super.addObserver(observer);
    }
}
