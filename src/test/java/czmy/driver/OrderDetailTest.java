/*
 * Checks the order detail screen that opens from a row of the home screen's tabs. open taps a tab,
 * walks the view tree for the list on show and clicks a row. The tests then read fields, payment
 * records, the state stamp and which buttons show. Stamp, button text and visibility follow the
 * order's state across the to-load, on-the-way, awaiting-receipt and completed cases. Two tests
 * change state through the shared confirm dialog and read it back from the test server; the last
 * checks the dial intent.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OrderDetailTest extends AppTestBase {

    /** Taps a tab of the home screen, then a row of its list, and builds the details the app opens. */
    static OrderDetailActivity open(HomeActivity home, int tab, int row) {
        // The tab layout's first child holds the tab views, so tab indexes count within that inner
        // group.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        // Lets the tab switch run before the search for its list.
        idle(0);
        View decor = home.getWindow().getDecorView();
        // Rows load asynchronously, so this polls until the shown list has more than row children.
        // The null check is needed because no list may be shown yet.
        waitFor("rows of tab " + tab, () -> shownList(decor) != null && shownList(decor).getChildCount() > row);
        shownList(decor).getChildAt(row).performClick();
        return next(OrderDetailActivity.class);
    }

    /** The list of the page on show. */
    private static ViewGroup shownList(View view) {
        // Each page has a list with this id, so isShown picks the one of the selected tab. The
        // depth-first walk returns the first shown match, or null.
        if (view.getId() == R.id.can_content_view && view.isShown()) {
            return (ViewGroup) view;
        }
        // The instanceof test in the loop condition ends the walk at leaf views without a separate
        // branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void shows(Activity activity, int visibility, int... ids) {
        for (int id : ids) {
            // The entry name as the message tells which view failed when several ids are checked
            // at once.
            assertEquals(activity.getResources().getResourceEntryName(id), visibility,
                    activity.findViewById(id).getVisibility());
        }
    }

    private static int stamp(Activity activity) {
        // The stamp is a background drawable, so it is compared by the resource it was created
        // from.
        return shadowOf(activity.findViewById(R.id.image_tag).getBackground()).getCreatedFromResId();
    }

    /** The confirm dialog's tab: 0 cancel, 2 OK (a divider lies between). */
    private static void press(int tab) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.press_contain_ll)).getChildAt(tab).performClick();
        // Runs the work the click posted before the caller checks the outcome.
        idle(0);
    }

    @Test
    public void rowOpensDetailsWithFieldsRecordsStampAndButtons() {
        // d1009, on the way, 20.50 of 120.50 collected: ninth in the first tab (pinned d1006 first)
        OrderDetailActivity detail = open(home(), 0, 8);
        View d = detail.getWindow().getDecorView();
        assertEquals("SD1806041009", text(d, R.id.orderno_tv));
        assertEquals("货到付款", text(d, R.id.pay_type_tv));
        assertEquals("10", text(d, R.id.package_count_tv));
        // goback_money_tv holds the order total of 120.50; this_money_et below holds the 20.50
        // already collected.
        assertEquals("¥ 120.50", text(d, R.id.goback_money_tv));
        assertEquals("友谊五金", text(d, R.id.company_name_tv));
        assertEquals("周杰   13900001009", text(d, R.id.receive_peopeo_tv));
        assertEquals("示例市建设路66号", text(d, R.id.receive_address_tv));
        assertEquals("调度员甲   13800000001", text(d, R.id.source_people_tv));
        assertEquals("¥ 20.50", text(d, R.id.this_money_et));
        assertEquals("订单备注：", text(d, R.id.details_remark_tv));
        ViewGroup records = detail.findViewById(R.id.take_money_recorde_rv);
        // The single record is the earlier 20.50 Alipay payment; PayTest adds a second one to this
        // same order.
        assertEquals(1, records.getChildCount());
        assertEquals("20.50", text(records.getChildAt(0), R.id.money_charge_tv));
        assertEquals("支付宝", text(records.getChildAt(0), R.id.pay_type_tv));
        assertEquals("2018-06-04 10:08:00", text(records.getChildAt(0), R.id.date_tv));
        // on the way: the first tab's stamp; arrival, refusal, problem and collecting
        assertEquals(R.drawable.stamp_diliverd, stamp(detail));
        assertEquals("完成送货", text(d, R.id.complete_tv));
        shows(detail, View.VISIBLE, R.id.image_tag, R.id.complete_tv, R.id.refuse_rec_tv, R.id.contact_problem_iv,
                R.id.take_money_tv, R.id.details_info_et);
    }

    @Test
    public void stampAndButtonsFollowTheOrdersState() {
        HomeActivity home = home();
        // to load (d1006): no stamp, no remark, only the loading button
        OrderDetailActivity detail = open(home, 0, 0);
        // An order still to load shows the loading text on the complete button instead of the
        // delivery text.
        assertEquals("完成装车", text(detail.getWindow().getDecorView(), R.id.complete_tv));
        shows(detail, View.VISIBLE, R.id.complete_tv);
        shows(detail, View.INVISIBLE, R.id.refuse_rec_tv, R.id.contact_problem_iv, R.id.details_info_et);
        shows(detail, View.GONE, R.id.image_tag, R.id.take_money_tv);
        detail.finish();

        // delivered, awaiting the receipt (d2001, 200.00 to collect): its stamp, the remark read-only, collecting only
        detail = open(home, 1, 0);
        assertEquals(R.drawable.stamp_daihuidan, stamp(detail));
        EditText remark = detail.findViewById(R.id.details_info_et);
        assertEquals("已签收", remark.getText().toString());
        // Once delivered, the remark holds the text saved at delivery and can no longer be edited.
        assertFalse(remark.isFocusable());
        assertEquals("订单备注：请在下午五点前送达", text(detail.getWindow().getDecorView(), R.id.details_remark_tv));
        shows(detail, View.VISIBLE, R.id.image_tag, R.id.take_money_tv);
        // Each state hides its own bottom bar id: bottom_containll here, bottom_containrl for a
        // completed order.
        shows(detail, View.GONE, R.id.bottom_containll);
        detail.finish();

        // completed and paid (d3001): its stamp and record, no bottom bar
        detail = open(home, 2, 0);
        assertEquals(R.drawable.stamp_yiwancheng, stamp(detail));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.take_money_recorde_rv)).getChildCount());
        shows(detail, View.GONE, R.id.bottom_containrl);
    }

    @Test
    public void loadingDoneMarksTheOrderLoadedAndCloses() {
        OrderDetailActivity detail = open(home(), 0, 0); // d1006, to load
        click(detail, R.id.complete_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认已经完成装车？", text(dialog.getWindow().getDecorView(), R.id.dialog_desc));
        // Cancel must close the dialog with a toast and leave the server state at load.
        press(0);
        assertEquals("取消", toast());
        assertFalse(dialog.isShowing());
        assertEquals("load", server.order("d1006").get("State").getAsString());

        click(detail, R.id.complete_tv);
        // Confirming sends the state change, and the screen closes only when the reply arrives, so
        // the test waits instead of asserting at once.
        press(2);
        waitFor("the screen to close", detail::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("onway", server.order("d1006").get("State").getAsString());
    }

    @Test
    public void deliveredWithRemarkMarksTheOrderAndReloads() {
        OrderDetailActivity detail = open(home(), 0, 7); // d1008, on the way
        EditText remark = detail.findViewById(R.id.details_info_et);
        // The remark typed before confirming must reach the server as ArriveRemark.
        remark.setText("放在前台");
        click(detail, R.id.complete_tv);
        assertEquals("确认已经送达？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_desc));
        press(2);
        TextView complete = detail.findViewById(R.id.complete_tv);
        // After success the screen reloads the order instead of closing. The button switching to
        // the cannot-complete text marks that the reload is done.
        waitFor("the reload", () -> "不能完成".equals(complete.getText().toString()));
        assertEquals("送货完成", toast());
        assertEquals("arrived", server.order("d1008").get("State").getAsString());
        assertEquals("放在前台", server.order("d1008").get("ArriveRemark").getAsString());
        assertEquals("放在前台", remark.getText().toString());
        assertFalse(remark.isFocusable());
        // After arrival, the delivery, refusal and problem actions are hidden but keep their space
        // (INVISIBLE), while collecting stays available.
        shows(detail, View.INVISIBLE, R.id.complete_tv, R.id.refuse_rec_tv, R.id.contact_problem_iv);
        shows(detail, View.VISIBLE, R.id.take_money_tv);
    }

    @Test
    public void phoneIconDialsTheCustomer() {
        OrderDetailActivity detail = open(home(), 0, 0); // d1006
        click(detail, R.id.contact_send_iv);
        // The intent is taken from the application's queue of started activities; ACTION_DIAL
        // opens the dialer with the number but places no call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001006", dial.getDataString());
    }
}
