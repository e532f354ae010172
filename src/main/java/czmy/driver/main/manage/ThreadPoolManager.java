/*
 * Hands out one cached thread pool, created on first request and shared after that.
 */
package czmy.driver.main.manage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the app's background loops.
 */
public class ThreadPoolManager {

    private static ExecutorService exService;

    public static synchronized ExecutorService getExService() {
        if (exService == null) {
            // A cached pool starts threads as tasks arrive and reuses idle threads for later
            // tasks.
            exService = Executors.newCachedThreadPool();
        }
        return exService;
    }
}
