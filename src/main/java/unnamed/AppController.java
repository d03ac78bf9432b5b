/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance
 * returns null until the application has been created.
 */
package unnamed;

import android.app.Application;

/**
 * The application. Screens reach the application context through getInstance.
 */
public class AppController extends Application {
    public static boolean rating;
    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
