/*
 * Drives the logged-in main screen under Robolectric. Each test starts the app with a saved
 * account through startLoggedIn, then works MainActivity by clicks and key events and reads the
 * pager position with page. The tests cover tab switching, the unread badge checked against the
 * server's message list, and the first-run guide staying hidden after one dismissal. They also
 * check that Back moves to the first page before it brings up the quit confirmation.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.StartActivity;
import com.quasaro.boot.ui.widget.jauker.BadgeView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The main screen (pages, tab badges, first-run guide, Back asks before quitting). */
public class MainScreenTest extends AppTestBase {

    /**
     * Sends only an ACTION_DOWN Back event straight to onKeyDown, so the activity's own Back
     * handling runs without the window's key dispatch.
     */
    private void back(MainActivity m) {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Reads the activity's vp pager field directly, so the test depends on that field staying
     * visible in this package.
     */
    private int page(MainActivity m) {
        return m.vp.getCurrentItem();
    }

    @Test
    public void tabsAndCentreButtonSwitchPages() throws Exception {
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        assertSame(m, MainActivity.getInstance());
        int[] tabs = {R.id.subrg1, R.id.subrg2, R.id.subrg3, R.id.subrg4, R.id.subrg5};
        // Goes from the last tab down to the first so that every click changes the page; clicking
        // the first tab first would leave page 0 unchanged and prove nothing for it. Tab index i
        // must land on pager page i.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(m.findViewById(tabs[i]));
            assertEquals(i, page(m));
        }
        // The centre button must land on page 2, the same page as the third tab, and the guide
        // overlay that a first start shows must be gone by then.
        click(m.findViewById(R.id.tab_act_center));
        assertEquals(2, page(m));
        assertEquals(View.GONE, m.findViewById(R.id.act_center_guide).getVisibility());
    }

    @Test
    public void unreadMessagesCountShowsOnTheMessageTab() throws Exception {
        // Counts the server's messages whose is_reading is 0 before the app starts, so the
        // expected badge text comes from the same data the app loads; three unread entries would
        // give "3".
        int unread = 0;
        for (JsonElement e : server.state().getAsJsonArray("messages")) {
            unread += e.getAsJsonObject().get("is_reading").getAsInt() == 0 ? 1 : 0;
        }
        String count = String.valueOf(unread);
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        // The badge is a sibling of the tab view in the tab's parent, so the loop scans that
        // parent and keeps the last BadgeView it meets.
        ViewGroup tab = (ViewGroup) m.findViewById(R.id.subrg4).getParent();
        // A one-element array lets the polled lambda below read the badge, since a lambda can
        // capture only effectively final locals.
        BadgeView[] badge = new BadgeView[1];
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof BadgeView) {
                badge[0] = (BadgeView) tab.getChildAt(i);
            }
        }
        // The badge is filled from a network answer, so the check is polled instead of asserted
        // once.
        waitFor("the badge", () -> badge[0].getVisibility() == View.VISIBLE && count.equals(badge[0].getText().toString()));
    }

    @Test
    public void firstRunGuideShowsOnce() throws Exception {
        MainActivity first = startLoggedIn("13800000001", "pass1234");
        View guide = first.findViewById(R.id.act_center_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        click(guide);
        assertEquals(View.GONE, guide.getVisibility());
        // Starting again from StartActivity must not show the guide, so the dismissal has to
        // outlast the first MainActivity instance.
        Activity again = follow(launch(StartActivity.class, null));
        assertEquals(View.GONE, again.findViewById(R.id.act_center_guide).getVisibility());
    }

    @Test
    public void backGoesLeftThenAsksBeforeQuitting() throws Exception {
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        click(m.findViewById(R.id.subrg2));
        settle(m);
        // The first Back from page 1 must go to page 0 instead of leaving; only a Back on page 0
        // asks the quit question checked below.
        back(m);
        assertEquals(0, page(m));
        settle(m);
        back(m);
        assertEquals("你确定要退出吗?", dialogMessage());
    }
}
