/*
 * Drives the refusal screen reached from an order's details. openRefuse taps the refuse button,
 * quantities are typed into each line's field, and commit fills and confirms the reject dialog.
 * The first test checks the input limits per line, the request the server receives and how the
 * detail screen closes on result code 100. The second checks that a failed submit posts no
 * submitted string on the event bus. The last checks that an empty refusal is stopped with a
 * toast. openOrder and text are shared with PayTest.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import czmy.driver.main.ui.activity.OrderDetailActivity;
import czmy.driver.main.ui.activity.StockDeliverItemsRefuseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RefuseTest extends AppTestBase {

    /** Opens the order in this row of the home screen's first tab and waits for its number. */
    static OrderDetailActivity openOrder(int row, String no) {
        OrderDetailActivity detail = OrderDetailTest.open(home(), 0, row);
        // Waiting for the expected number proves both that the right row was opened and that the
        // details have loaded.
        waitFor("order details", () -> no.equals(text(detail, R.id.orderno_tv)));
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private StockDeliverItemsRefuseActivity openRefuse(OrderDetailActivity detail) {
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refuse_rec_tv).getVisibility());
        click(detail, R.id.refuse_rec_tv);
        return next(StockDeliverItemsRefuseActivity.class);
    }

    /** Commits: the reject dialog with the reason at reasonIndex (or the default when -1), the remark, OK. */
    private static void commit(Activity refuse, int reasonIndex, String remark) {
        click(refuse, R.id.commit_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (reasonIndex >= 0) {
            dialog.findViewById(R.id.tv_condition).performClick();
            idle(0);
            // The reason list shows in a PopupWindow outside the dialog's views, so it is found
            // through the application's shadow.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = popup.getContentView().findViewById(R.id.lv_menu);
            // performItemClick takes the row view, its position and its id; the index serves as
            // all three.
            list.performItemClick(list.getChildAt(reasonIndex), reasonIndex, reasonIndex);
            assertFalse(popup.isShowing());
        }
        ((EditText) dialog.findViewById(R.id.remark_et)).setText(remark);
        dialog.findViewById(R.id.confirm_tv).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedLinesReachTheStandInAndCloseTheDetails() {
        OrderDetailActivity detail = openOrder(7, "SD1806031008");
        StockDeliverItemsRefuseActivity refuse = openRefuse(detail);
        ViewGroup rows = refuse.findViewById(R.id.trm_recyclerview);
        assertEquals(3, rows.getChildCount());
        assertEquals("大米", text(rows.getChildAt(0), R.id.product_name_tv));
        assertEquals("4", text(rows.getChildAt(0), R.id.product_qua_tv));

        // 大米 (4): a 9 is refused as typed, a 2 is taken
        EditText rice = rows.getChildAt(0).findViewById(R.id.refuse_qua_et);
        rice.requestFocus();
        rice.getText().append("9");
        assertEquals("", rice.getText().toString());
        rice.getText().append("2");
        // 洗衣液 (5): "0", then a 5 typed before it would make 50 and is refused; the 0 replaced by a 5 is taken
        EditText soap = rows.getChildAt(2).findViewById(R.id.refuse_qua_et);
        soap.requestFocus();
        soap.getText().append("0");
        soap.getText().insert(0, "5");
        // An entry equal to the ordered count is allowed, as the 5 of 5 below shows.
        assertEquals("0", soap.getText().toString());
        soap.getText().replace(0, 1, "5");

        commit(refuse, 2, "两箱受潮");
        waitFor("refusal on the stand-in", () -> server.order("d1008").has("Reject"));
        JsonObject reject = server.order("d1008").getAsJsonObject("Reject");
        // Index 2 of the popup list gives this reason text.
        assertEquals("质量（脱胶、断裂、已过保质期等）", reject.get("Reason").getAsString());
        assertEquals("两箱受潮", reject.get("Remark").getAsString());
        // Only lines with a quantity are sent. The second item was left empty and is absent, and
        // quantities go as numbers.
        assertEquals("[{\"DeliverItemId\":\"d1008-1\",\"RejuectQuantity\":2},{\"DeliverItemId\":\"d1008-3\",\"RejuectQuantity\":5}]",
                reject.get("Items").toString());

        waitFor("refuse screen closing", refuse::isFinishing);
        assertEquals("提交成功", toast());
        // 100 is the code the detail screen answers by finishing, as the receiveResult below
        // shows.
        assertEquals(100, shadowOf(refuse).getResultCode());
        shadowOf(detail).receiveResult(refuse.getIntent(), shadowOf(refuse).getResultCode(), shadowOf(refuse).getResultIntent());
        assertTrue(detail.isFinishing());
    }

    /** Takes the strings posted on the app's event bus. */
    public static class Posted {
        /**
         * Collects every String posted while registered; EventBus calls onPosted for each String
         * event.
         */
        final List<String> texts = new ArrayList<>();

        @Subscribe
        public void onPosted(String text) {
            texts.add(text);
        }
    }

    @Test
    public void aRefusalTheStandInRejectsIsNotPostedAsSubmitted() {
        StockDeliverItemsRefuseActivity refuse = openRefuse(openOrder(7, "SD1806031008"));
        EditText rice = ((ViewGroup) refuse.findViewById(R.id.trm_recyclerview)).getChildAt(0).findViewById(R.id.refuse_qua_et);
        rice.requestFocus();
        rice.getText().append("2");
        server.reset(); // the stand-in forgets the session
        Posted posted = new Posted();
        // Registered only around the commit, and the finally block unregisters even when the wait
        // times out.
        EventBus.getDefault().register(posted);
        try {
            commit(refuse, -1, "");
            waitFor("refusal rejected", () -> "未登录或登录已失效".equals(toast()));
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        // A failed request must not post the submitted string, and the screen stays open for
        // another try.
        assertFalse(posted.texts.contains("拒收已提交"));
        assertFalse(refuse.isFinishing());
    }

    @Test
    public void nothingRefusedSendsNothing() {
        // No quantity is typed, and -1 keeps the dialog's default reason.
        OrderDetailActivity detail = openOrder(9, "SD1806051010");
        StockDeliverItemsRefuseActivity refuse = openRefuse(detail);
        commit(refuse, -1, "");
        assertEquals("未拒收任何商品", toast());
        idle(500);
        // After half a second of idle, d1010 still has no Reject field, so nothing reached the
        // server.
        assertNull(server.order("d1010").get("Reject"));
        assertFalse(refuse.isFinishing());
        assertFalse(detail.isFinishing());
    }
}
