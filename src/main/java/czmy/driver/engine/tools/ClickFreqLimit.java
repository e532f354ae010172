/*
 * Keeps one static click counter shared by all callers. clickComplete returns false until
 * clickMaxTimes calls have been counted, then returns true until a delayed message resets the
 * count to 1.
 */
package czmy.driver.engine.tools;

import android.os.Handler;
import android.os.Message;

/**
 * 点击频率限制
 */
public class ClickFreqLimit {

    private static int clickTimes = 1;
    private static boolean canClick = true;
    private static final int TYPE_LOCK_CLICK_TIME = 100;

    /**
     * Handler() binds to the Looper of the thread that first loads this class.
     */
    private static Handler lockTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_LOCK_CLICK_TIME:
                    clickTimes = 1;
                    break;
            }
        }
    };

    public static boolean clickComplete(long waitTime, int clickMaxTimes) {
        // With clickMaxTimes 3, the first two calls return false as the count goes 1→2→3, and the
        // third returns true; each false call schedules its own reset after waitTime.
        if (clickTimes < clickMaxTimes) {
            clickTimes++;
            Message msg = new Message();
            msg.what = TYPE_LOCK_CLICK_TIME;
            lockTimeHandler.sendMessageDelayed(msg, waitTime);
            return false;
        } else {
            return true;
        }
    }
}
