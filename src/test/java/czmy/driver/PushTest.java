/*
 * Simulates the push service by sending its broadcast actions to the app's own package, then
 * checks how the running app reacts. The user data is JSON with a Command and an Argument array. A
 * new_order message reloads the home screen's first tab with a toast, and another command shows no
 * toast. An opened notification opens the named order while signed in and the home screen for
 * other commands. After saveLogin stores the user with false as its last flag, it opens the login
 * screen.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import czmy.driver.main.network.request.RequestSearchStockDeliverTopOn;
import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.LoginActivity;
import czmy.driver.main.ui.activity.OrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTestBase {

    /** The push service's broadcast to the app. */
    private static void push(String action, String key, String value) {
        // Setting the package limits the broadcast to the app's own receivers; idle(0) then lets
        // them run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(key, value));
        idle(0);
    }

    private static String userData(String command, String... argument) throws Exception {
        // For example, userData("new_order", "d1012") gives an object with Command "new_order" and
        // Argument ["d1012"].
        return new JSONObject().put("Command", command).put("Argument", new JSONArray(argument)).toString();
    }

    /** The client name of a row of the list on show. */
    private static String row(View view, int row) {
        // Same depth-first search as OrderDetailTest.shownList, but it returns the row's client
        // name. A shown list with too few rows yields null, so the walk keeps looking.
        if (view.getId() == R.id.can_content_view && view.isShown()) {
            ViewGroup list = (ViewGroup) view;
            return list.getChildCount() > row ? ((TextView) list.getChildAt(row).findViewById(R.id.clientname_tv)).getText().toString() : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = row(((ViewGroup) view).getChildAt(i), row);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newOrderMessageReloadsTheFirstTabWithItsToast() throws Exception {
        View home = home().getWindow().getDecorView();
        // Waits for the client known before the pin, so a later change of row 1 proves a reload.
        waitFor("first tab", () -> "城东便利店".equals(row(home, 1)));
        // Meanwhile d1012 is pinned on the stand-in (by another client): the list on show does not know yet.
        RequestSearchStockDeliverTopOn pin = new RequestSearchStockDeliverTopOn();
        pin.setParamStockDeliverList("d1012");
        // The pin is sent from the test itself, so only the server knows of it until something
        // reloads the list.
        pin.start();
        waitFor("pin", () -> server.order("d1012").get("HasTopmost").getAsBoolean());

        // Clears earlier toasts so the null check below sees only what the next message produces.
        ShadowToast.reset();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, userData("other"));
        idle(500);
        // A command other than new_order must show no toast.
        assertNull(toast());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, userData("new_order", "d1012"));
        idle(500);
        assertEquals("有新待送货单.", toast());
        // Row 1 changing to another client shows the first tab was reloaded with d1012 pinned.
        waitFor("reloaded first tab", () -> "春晖烟酒".equals(row(home, 1)));
    }

    @Test
    public void openedNotificationOpensTheOrderSignedInElseTheLoginScreen() throws Exception {
        home();
        // An opened notification carries the user data as a string inside a UserData field, unlike
        // a received message that carries it directly.
        String newOrder = new JSONObject().put("UserData", userData("new_order", "d1003")).toString();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, newOrder);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor("order details", () -> "北苑食堂".equals(((TextView) detail.findViewById(R.id.company_name_tv)).getText().toString()));

        // Other commands open the home screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
                new JSONObject().put("UserData", userData("notice")).toString());
        next(HomeActivity.class);

        saveLogin("driver01", "123456", "T001", false);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, newOrder);
        next(LoginActivity.class);
    }
}
