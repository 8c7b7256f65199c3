/*
 * Stand-in for OpenInstall's com.fm.openinstall.model.AppData, which no registry serves. Only the
 * members this app calls.
 */
package com.fm.openinstall.model;

/**
 * Data bound to the link that installed or woke the app.
 */
public class AppData {

    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    /**
     * The bound parameters as a JSON object text.
     */
    public String getData() {
        return data;
    }
}
