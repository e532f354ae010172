/*
 * Checks the home screen's three order tabs against the orders the shared DriverServer holds for a
 * tenant. The tests cover tab labels, row order, switching pages by tab tap, the empty image,
 * pull-down reload, loading the next page after the app bar collapses, pinning through a swipe
 * menu, error toasts after the server forgets the session, and replies arriving after the screen
 * is destroyed. Gestures are sent as touch-event sequences to the window's decor view. Rows are
 * read back through the client-name TextViews, found by walking each page's view tree.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.OrderDetailActivity;
import czmy.driver.main.ui.fragment.item_home.ItemHomeSendPrepareFragment;
import czmy.driver.main.ui.fragment.item_home.ItemHomeTaskCompleteFragment;
import czmy.driver.main.ui.fragment.item_home.ItemHomeUnReceiptCompFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's three order lists: tabs, empty image, pull to refresh, load more, pin. */
public class HomeListTest extends AppTestBase {

    /**
     * These are the ten client names of the first page of flag 1 for T001, with the pinned d1006
     * first.
     */
    private static final List<String> FLAG1_PAGE1 = Arrays.asList("长安路药房", "城东便利店", "南街超市", "北苑食堂",
            "河西小卖部", "新村商行", "湖滨餐馆", "学府书店", "友谊五金", "光明水果店");

    @Test
    public void tabsShowTheOrdersOfEachFlagAndATapSwitchesThePage() {
        HomeActivity home = home();
        // The lists fill from server replies on other threads, so the test waits until all three
        // have their row counts.
        waitFor("three lists", () -> list(home, 0).getChildCount() == 10 && list(home, 1).getChildCount() == 3
                && list(home, 2).getChildCount() == 3);
        // The tab layout's first child holds one view per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(0);
        assertEquals(Arrays.asList("待送货", "待回单", "已完成"), texts(tabs, 0));
        // flag 1 (pinned d1006 first), flag 2, flag 3 of T001
        assertEquals(FLAG1_PAGE1, names(list(home, 0)));
        assertEquals(Arrays.asList("向阳超市", "东湖酒店", "西苑茶楼"), names(list(home, 1)));
        assertEquals(Arrays.asList("平安药店", "金桥商场", "银河网吧"), names(list(home, 2)));
        for (int tab = 0; tab < 3; tab++) {
            // A page that has orders keeps its empty image hidden.
            assertEquals(View.GONE, page(home, tab).findViewById(R.id.comp_bg).getVisibility());
        }
        assertTrue(list(home, 0).isShown());

        // Tapping a tab view moves the pager, and the looper must run for the page change to take
        // effect.
        tabs.getChildAt(2).performClick();
        idle(0);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(list(home, 2).isShown());
        // Only the current page's list is shown; the one left behind counts as hidden.
        assertFalse(list(home, 0).isShown());
        assertTrue(tabs.getChildAt(2).isSelected());
        tabs.getChildAt(1).performClick();
        idle(0);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(list(home, 1).isShown());
        assertFalse(list(home, 2).isShown());
    }

    @Test
    public void anEmptiedTabShowsTheEmptyImage() {
        // T002 has one order to deliver (d5001); loading and delivering it empties the first tab.
        saveLogin("driver01", "123456", "T002", true);
        // Launching with a saved signed-in login goes straight on to the home screen.
        launch();
        HomeActivity home = next(HomeActivity.class);
        View list = list(home, 0);
        View empty = page(home, 0).findViewById(R.id.comp_bg);
        waitFor("d5001", () -> names(list).equals(Arrays.asList("云海宾馆")));
        assertEquals(View.GONE, empty.getVisibility());

        // The first confirmation moves d5001 to onway while it stays in the first tab.
        completeOrder(home, "onway");
        pullDown(home);
        // After the first step the order still belongs to the first tab, so the reload shows one
        // row again.
        waitFor("reload", () -> list(home, 0).getChildCount() == 1);
        idle(2000); // the spinner stops 2 s after the answer
        completeOrder(home, "arrived");
        pullDown(home);
        // After the arrived step the order leaves flag 1, and the reload leaves the list empty,
        // which shows the image.
        waitFor("empty image", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list(home, 0).getChildCount());
    }

    @Test
    public void pullDownReloadsAndPullUpAfterCollapseLoadsTheNextPage() {
        HomeActivity home = home();
        ViewGroup list = list(home, 0);
        View bar = home.findViewById(R.id.appbarlayout);
        waitFor("first page", () -> list.getChildCount() == 10);
        // A top of 0 means the app bar is fully expanded.
        assertEquals(0, bar.getTop());

        // Expanded: a pull down at the list's top reloads the first page.
        pullDown(home);
        // The pull clears the rows at once, before the reply brings them back.
        assertEquals(0, list.getChildCount());
        waitFor("reload", () -> list.getChildCount() == 10);
        assertEquals(FLAG1_PAGE1, names(list));
        idle(2000); // the spinner stops 2 s after the answer

        // Short drags up collapse the bar, then scroll the list to its end without loading.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            drag(home, 160, 300, 160, 240);
        }
        assertFalse(list.canScrollVertically(1));
        // Fully collapsed, the bar's top sits one toolbar height above the screen top.
        assertEquals(-home.findViewById(R.id.toolbar).getHeight(), bar.getTop());
        assertEquals(10, list.getChildCount());

        // This 200 px drag, made once the list is at its end, is the one that asks for the next
        // page.
        drag(home, 160, 400, 160, 200);
        waitFor("next page", () -> list.getChildCount() == 12);
        // The second page adds the eleventh and twelfth orders of flag 1.
        assertEquals(Arrays.asList("和平粮油", "春晖烟酒"), names(list).subList(10, 12));
    }

    @Test
    public void aSwipeMenuPinsAnOrderFirstAndUnpinsItBackInPlace() {
        HomeActivity home = home();
        ViewGroup list = list(home, 0);
        waitFor("first page", () -> list.getChildCount() == 10);

        swipeMenu(home, list, 1, "置顶");
        // Both the toast and the reloaded row count must hold, so the reload has finished before
        // the order is read.
        waitFor("pinned", () -> "置顶成功！".equals(toast()) && list.getChildCount() == 10);
        assertTrue(server.order("d1001").get("HasTopmost").getAsBoolean());
        // The second row, d1001, moves to the top ahead of the already pinned d1006.
        assertEquals(Arrays.asList("城东便利店", "长安路药房", "南街超市"), names(list).subList(0, 3));

        // The pinned row is now first, so its menu offers the unpin item.
        swipeMenu(home, list, 0, "取消");
        waitFor("unpinned", () -> "取消置顶成功！".equals(toast()) && list.getChildCount() == 10);
        assertFalse(server.order("d1001").get("HasTopmost").getAsBoolean());
        // Unpinning brings back the original order of the first page.
        assertEquals(FLAG1_PAGE1, names(list));
    }

    @Test
    public void theStandInsRefusalsShowAsToasts() {
        HomeActivity home = home();
        ViewGroup list = list(home, 0);
        waitFor("first page", () -> list.getChildCount() == 10);
        server.reset(); // the stand-in forgets the session

        swipeMenu(home, list, 1, "置顶");
        waitFor("pin refused", () -> "未登录或登录已失效".equals(toast()));
        assertFalse(server.order("d1001").get("HasTopmost").getAsBoolean());
        // A refused pin leaves both the server's order and the list as they were.
        assertEquals(FLAG1_PAGE1, names(list));

        ShadowToast.reset();
        pullDown(home);
        waitFor("reload refused", () -> "未登录或登录已失效".equals(toast()));
    }

    @Test
    public void listRepliesThatComeAfterTheHomeScreenIsGoneAreDropped() {
        saveLogin("driver01", "123456", "T001", true);
        launch();
        ActivityController<HomeActivity> controller = nextController(HomeActivity.class);
        HomeActivity home = controller.get();
        waitFor("three lists", () -> list(home, 0).getChildCount() == 10 && list(home, 1).getChildCount() == 3
                && list(home, 2).getChildCount() == 3);
        // The adapter gives direct access to the three tab fragments so each can be made to
        // reload.
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
        ((ItemHomeSendPrepareFragment) pages.getPage(0)).refresh();
        ((ItemHomeUnReceiptCompFragment) pages.getPage(1)).refresh();
        ((ItemHomeTaskCompleteFragment) pages.getPage(2)).refresh();
        // The screen is destroyed while the three reloads are still waiting for replies.
        controller.pause().stop().destroy();
        runFor(1000); // the three replies reach the destroyed tabs
    }

    private static View page(HomeActivity home, int tab) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The page's root view is taken from its fragment; a page that was never created would
        // give a null view here.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView();
    }

    private static ViewGroup list(HomeActivity home, int tab) {
        // can_content_view is the list inside the pull-to-refresh container of each page.
        return page(home, tab).findViewById(R.id.can_content_view);
    }

    /** The client names that the list's rows show, top to bottom. */
    private static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        // Each row contributes the texts of its client-name views, usually one.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            names.addAll(texts((ViewGroup) ((ViewGroup) list).getChildAt(i), R.id.clientname_tv));
        }
        return names;
    }

    /** Texts of the TextViews under group (those with the id, or all for 0). */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // An id of 0 matches every TextView; otherwise only those with that id are kept, at
            // any depth.
            if (v instanceof TextView && (id == 0 || v.getId() == id)) {
                texts.add(((TextView) v).getText().toString());
            } else if (v instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) v, id));
            }
        }
        return texts;
    }

    /** A finger moved on the screen from (x0, y0) to (x1, y1), window pixels, in steps of 10 px
     * (the looper does not run meanwhile). */
    private static void drag(Activity activity, float x0, float y0, float x1, float y1) {
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The step count is the longer side of the move divided by 10, at least 1; a 200 px pull
        // gives 20 moves, 16 ms apart in event time.
        int steps = (int) Math.max(1, Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        // The up event comes one frame after the last move, at the end point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * steps + 16, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void pullDown(HomeActivity home) {
        // A 200 px drag down from y 150 starts inside the list while it is at its top.
        drag(home, 160, 150, 160, 350);
    }

    /** Swipes the row at index left and taps the item of its menu. */
    private static void swipeMenu(HomeActivity home, ViewGroup list, int index, String item) {
        View row = list.getChildAt(index);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch goes to the row's middle, but no lower than 460 px in the window.
        float y = Math.min(at[1] + row.getHeight() / 2f, 460);
        // A drag from x 300 to x 20 opens the row's swipe menu.
        drag(home, 300, y, 20, y);
        // A positive horizontal scroll shows the menu is open.
        assertTrue(row.getScrollX() > 0);
        tap(row, item);
        // Tapping a menu item also closes the menu, scrolling the row back.
        assertEquals(0, row.getScrollX());
    }

    /** Opens the first order of the first tab and confirms its step; waits for the stand-in's new state. */
    private void completeOrder(HomeActivity home, String state) {
        // A click on the first row opens its detail screen.
        list(home, 0).getChildAt(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        click(detail, R.id.complete_tv);
        // The confirm dialog's button is found by its text on the latest dialog's window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The server's state for d5001 is polled until it reaches the expected step.
        waitFor(state, () -> state.equals(server.order("d5001").get("State").getAsString()));
        // Finishing the detail screen returns to home for the next pull.
        detail.finish();
    }

    /** Clicks the TextView under view that shows text. */
    private static void tap(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so ambiguous text fails the test instead of clicking the
        // wrong view.
        assertEquals(1, found.size());
        found.get(0).performClick();
        idle(0);
    }
}
