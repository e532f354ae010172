/*
 * Covers collecting money on an order. The detail screen's collect button opens a payment dialog,
 * and its confirm starts PayActivity for a result. PayActivity fetches a QR code and polls the
 * test server until the flow is marked paid. The first test runs the whole path with WeChat
 * chosen, then hands the result back to the detail screen, which reloads its records. The others
 * check the preselected Alipay and that a payment has no effect once the pay screen is left, or
 * stopped before the code arrives.
 */
package czmy.driver;

import static czmy.driver.RefuseTest.openOrder;
import static czmy.driver.RefuseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import czmy.driver.main.ui.activity.OrderDetailActivity;
import czmy.driver.main.ui.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTestBase {

    private static Dialog paymentDialog(OrderDetailActivity detail) {
        // Collecting is only possible while take_money_tv shows; after full payment it is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.take_money_tv).getVisibility());
        click(detail, R.id.take_money_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Confirms the payment dialog; the pay screen that it starts, not yet created. */
    private static ActivityController<PayActivity> pay(OrderDetailActivity detail, Dialog dialog) {
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        // Reading the started intent instead of letting the activity launch gives the caller
        // control of PayActivity's lifecycle through the returned controller.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PayActivity.REQUEST_CODE, started.requestCode);
        // buildActivity only creates the controller; callers must run setup before reading any
        // views.
        return Robolectric.buildActivity(PayActivity.class, started.intent);
    }

    private static boolean paidToast() {
        // Checks the view type first, so the cast cannot fail on a toast whose view is not a
        // TextView.
        return ShadowToast.getLatestToast().getView() instanceof TextView
                && "收款成功".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    private static int logo(PayActivity pay) {
        return shadowOf(((ImageView) pay.findViewById(R.id.pay_logo_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void qrCodePaidOnTheStandInFinishesWith112AndReloadsTheRecords() {
        OrderDetailActivity detail = openOrder(8, "SD1806041009");
        ViewGroup records = detail.findViewById(R.id.take_money_recorde_rv);
        assertEquals(1, records.getChildCount());
        Dialog dialog = paymentDialog(detail);
        // The dialog offers 100.00, the 120.50 total minus the 20.50 already collected.
        assertEquals("100.00", text(dialog.getWindow().getDecorView(), R.id.money_charge_tv));
        dialog.findViewById(R.id.payment_ali_ll).performClick();
        assertTrue(dialog.findViewById(R.id.selector_ali_iv).isSelected());
        // Choosing WeChat clears Alipay, so the two selectors hold a single choice.
        dialog.findViewById(R.id.payment_wexin_ll).performClick();
        assertTrue(dialog.findViewById(R.id.selector_wexin_iv).isSelected());
        assertFalse(dialog.findViewById(R.id.selector_ali_iv).isSelected());
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());

        PayActivity pay = next(PayActivity.class);
        ImageView code = pay.findViewById(R.id.pay_code_iv);
        waitFor("QR code image", () -> code.getDrawable() instanceof BitmapDrawable);
        // The code image arrives later, so the test waits until the drawable is a bitmap before
        // checking its 240-pixel width.
        assertEquals(240, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        // The flow number is generated by the server for this request, so it is read back from the
        // server and not written into the test.
        String flowNo = server.lastFlowNo();
        assertEquals(flowNo, text(pay, R.id.order_no_tv));
        assertEquals("100.00", text(pay, R.id.money_charge_tv));
        assertEquals(R.drawable.pay_wexin_120, logo(pay));

        // the payer pays; the screen's poller sees it, shows its toast and finishes 2 s later
        assertTrue(server.markPaid(flowNo));
        waitFor("paid toast", PayTest::paidToast);
        // The toast comes first and the finish 2 s later, so the screen is still open here and
        // closed after idle(2000).
        assertFalse(pay.isFinishing());
        idle(2000);
        assertTrue(pay.isFinishing());
        assertEquals(PayActivity.RESULT_CODE, shadowOf(pay).getResultCode());

        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // detail screen by hand.
        shadowOf(detail).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor("reloaded records", () -> records.getChildCount() == 2);
        assertEquals("100.00", text(records.getChildAt(1), R.id.money_charge_tv));
        assertEquals("微信", text(records.getChildAt(1), R.id.pay_type_tv));
        // this_money_et now shows 120.50, the earlier 20.50 plus the 100.00 just paid. With
        // nothing left to collect, the button is GONE.
        assertEquals("¥ 120.50", text(detail, R.id.this_money_et));
        assertEquals(View.GONE, detail.findViewById(R.id.take_money_tv).getVisibility());
    }

    @Test
    public void confirmWithNoTapPaysByThePreselectedAlipay() {
        // ModelPaymentParam's method starts at 1, so the dialog opens on Alipay and its no-method toast never shows
        OrderDetailActivity detail = openOrder(7, "SD1806031008");
        Dialog dialog = paymentDialog(detail);
        assertTrue(dialog.findViewById(R.id.selector_ali_iv).isSelected());
        assertFalse(dialog.findViewById(R.id.selector_wexin_iv).isSelected());
        ActivityController<PayActivity> pay = pay(detail, dialog).setup();
        assertNotEquals("请选择支付方式", toast());
        // An empty order number means the QR reply has not arrived yet.
        waitFor("QR code reply", () -> !text(pay.get(), R.id.order_no_tv).isEmpty());
        assertEquals(R.drawable.pay_ali_120, logo(pay.get()));

        // paid, and the screen left within the 2 s before it would finish itself
        assertTrue(server.markPaid(server.lastFlowNo()));
        waitFor("paid toast", PayTest::paidToast);
        // Destroying the screen within the 2 s window must drop the delayed finish, so the result
        // code stays RESULT_CANCELED.
        pay.pause().stop().destroy();
        idle(2000);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay.get()).getResultCode());
    }

    @Test
    public void aCodeThatComesAfterTheScreenStoppedStartsNoPolling() {
        OrderDetailActivity detail = openOrder(8, "SD1806041009");
        ActivityController<PayActivity> pay;
        // The reply is held back by the lock on server until this block ends, which is after
        // setup, pause and stop have all run.
        synchronized (server) { // the stand-in answers the code only after the screen has stopped
            pay = pay(detail, paymentDialog(detail)).setup().pause().stop();
        }
        waitFor("QR code reply", () -> !text(pay.get(), R.id.order_no_tv).isEmpty());
        assertTrue(server.markPaid(server.lastFlowNo()));
        runFor(2500); // two periods of the poller, had one started
        idle(2000);
        // Neither the paid toast nor a finish may follow, which shows the late reply started no
        // poller.
        assertFalse(paidToast());
        assertFalse(pay.get().isFinishing());
        pay.destroy();
    }
}
