package renvavex.net.smatech.com.renvavex;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its own context for code that has none at hand.
 */
public class Elmoawn extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
