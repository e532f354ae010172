package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import czmy.driver.main.ui.activity.FeedbackOrderActivity;
import czmy.driver.main.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The order feedback screen: one reason at a time, and commit sends it to the server.
 */
public class FeedbackTest extends AppTestBase {

    /** The feedback screen of d1008 (on the way), opened by the problem icon of its details. */
    private static FeedbackOrderActivity feedback() {
        OrderDetailActivity detail = OrderDetailTest.open(home(), 0, 7);
        click(detail, R.id.contact_problem_iv);
        return next(FeedbackOrderActivity.class);
    }

    @Test
    public void problemIconOpensFeedbackAndCommitsTheReason() {
        FeedbackOrderActivity feedback = feedback();
        // one reason at a time: the later choice wins
        click(feedback, R.id.afternoon_tv);
        click(feedback, R.id.no_contact_tv);
        assertFalse(feedback.findViewById(R.id.afternoon_tv).isSelected());
        click(feedback, R.id.commit_tv);
        // The screen closes on success. The toast and the server's recorded reason are checked
        // after that.
        waitFor("the screen to close", feedback::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("联系不到客户", server.order("d1008").get("ArriveFeedback").getAsString());
    }

    @Test
    public void commitWithoutAReasonSendsNothing() {
        FeedbackOrderActivity feedback = feedback();
        click(feedback, R.id.commit_tv);
        assertEquals("请选择反馈信息", toast());
        // a second tap on the chosen reason clears it again
        ShadowToast.reset();
        click(feedback, R.id.tomorror_tv);
        click(feedback, R.id.tomorror_tv);
        click(feedback, R.id.commit_tv);
        assertEquals("请选择反馈信息", toast());
        // Half a second of looper time shows that no delayed close or send follows.
        idle(500);
        assertFalse(feedback.isFinishing());
        assertEquals("", server.order("d1008").get("ArriveFeedback").getAsString());
    }
}
