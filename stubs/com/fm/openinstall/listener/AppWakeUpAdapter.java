/*
 * Stand-in for OpenInstall's com.fm.openinstall.listener.AppWakeUpAdapter, which no registry
 * serves. Only the members this app calls.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the data of the link that woke the app.
 */
public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
