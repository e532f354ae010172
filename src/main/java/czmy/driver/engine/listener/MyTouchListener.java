/*
 * Callback that receives a raw touch event and returns a boolean result.
 */
package czmy.driver.engine.listener;

import android.view.MotionEvent;

public interface MyTouchListener {
    boolean listen(MotionEvent event);
}
