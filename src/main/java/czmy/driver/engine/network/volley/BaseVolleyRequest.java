/*
 * Holds one Volley request queue, shared by all subclasses, that is built on first use from the
 * application context. request() adds a request to that queue and creates the queue first if it is
 * still missing.
 */
package czmy.driver.engine.network.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import czmy.driver.engine.application.Applecation;

public abstract class BaseVolleyRequest {

    protected static RequestQueue mRequestQueue;

    public static synchronized void initialize() {
        // shared queue, created lazily
        if (mRequestQueue == null) {// double-checked
            synchronized (BaseVolleyRequest.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(Applecation.getInstance());
                }
            }
        }
    }

    /**
     * Adds a <code>Request</code> to the dispatch queue.
     */
    protected void request(Request req) {
        // Lets subclasses queue requests without calling initialize() themselves first.
        if (mRequestQueue == null) {
            initialize();
        }

        mRequestQueue.add(req);
    }


}
