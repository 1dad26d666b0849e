/*
 * Application entry point that stores itself in Global so static helpers have a Context.
 */
package com.belvonia.base;

import android.app.Application;

/**
 * 描   述：应用入口，为Global提供全局Context
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Global.init(this);
    }
}
