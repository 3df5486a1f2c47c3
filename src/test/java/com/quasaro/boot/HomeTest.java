/*
 * Checks the home page of the logged-in main screen against the test server's data. This covers
 * the banners, headlines, entry tiles, platform cells, filters and sorts, paging by pull, grabbing
 * tasks, profile refresh, the go-to-top button and calls made from web pages. Each test logs in
 * user 13800000001 through openHome and waits for the first task list. The helpers render rows
 * through their adapters and join view texts, so assertions compare plain strings such as "1,2,3".
 * Tests edit server.state() between actions to steer what later requests return.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.WebActivity;
import com.quasaro.boot.ui.activity.WebSignActivity;
import com.quasaro.boot.ui.activity.WebSingleActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountManageActivity;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.fragment.AddHomeFragment;
import com.quasaro.boot.ui.fragment.HomeFragment;
import com.quasaro.boot.ui.fragment.home.DecemberActDialogFragment;
import com.quasaro.boot.ui.widget.webview.Invite90dayActivity;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home page: banners, headlines, tiles, platforms, filters, list, grab, profile. */
public class HomeTest extends AppTestBase {

    /**
     * Set by openHome; home is the first page fragment of AddHomeFragment.
     */
    private MainActivity main;
    private HomeFragment home;

    /**
     * Without this reset, a filter chosen in one test would carry into the next test's first list
     * request.
     */
    @Before
    public void defaultFilters() {
        // The home filters are statics that outlive a test's screens.
        HomeFragment.plat = "1";
        HomeFragment.trade_type = "101";
        HomeFragment.is_plus = 0;
        HomeFragment.goods_price_interval = "";
        HomeFragment.goods_price_sort = 0;
        HomeFragment.reward_point_sort = 0;
    }

    /** Starts the app with a saved account (real login) and waits for the home list. */
    private void openHome() throws Exception {
        main = startLoggedIn("13800000001", "pass1234");
        home = (HomeFragment) AddHomeFragment.getDatas().get(0);
        // An empty shown() means either that the child fragment has no view yet or that no rows
        // were bound.
        waitFor("the task list", () -> !shown().isEmpty());
    }

    /**
     * Views are looked up under the home fragment's view, not the whole activity.
     */
    private View v(int id) {
        return home.getView().findViewById(id);
    }

    /**
     * The task grid belongs to HomeFragment's first child fragment, not to home itself.
     */
    private GridView taskGrid() {
        return (GridView) HomeFragment.mFragments.get(0).getView().findViewById(R.id.mgv_tasks);
    }

    /** The listed tasks as the numbers of their goods ("可接任务商品 N"), e.g. "1,2,3". */
    private String shown() {
        StringBuilder b = new StringBuilder();
        ListAdapter a = HomeFragment.mFragments.get(0).getView() == null ? null : taskGrid().getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            b.append(i == 0 ? "" : ",").append(((TextView) a.getView(i, null, taskGrid())
                    .findViewById(R.id.tv_home_task_name)).getText().toString().replace("可接任务商品 ", ""));
        }
        return b.toString();
    }

    /**
     * The match is exact, so waitList("") waits for an empty list.
     */
    private void waitList(String expected) {
        waitFor("tasks " + expected, () -> shown().equals(expected));
    }

    /**
     * The button comes from a freshly built row, so a click goes to whatever listener the adapter
     * sets on it.
     */
    private View grab(int i) {
        return taskGrid().getAdapter().getView(i, null, taskGrid()).findViewById(R.id.bt_home_task_grab);
    }

    /**
     * Gives "" when there is no dialog or the latest one is no longer showing, so a contains check
     * fails until a new dialog is shown.
     */
    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first and writes each TextView's text followed by "|". For example, a
     * cell with the texts "淘宝任务(7)" and "今日可接3单" gives "淘宝任务(7)|今日可接3单|". Views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Every started intent is drained on each poll and the last match is kept; intents that do not
     * match are consumed and lost to later calls.
     */
    private Intent started(String what, Predicate<Intent> p) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            Intent i;
            while ((i = Shadows.shadowOf(main).getNextStartedActivity()) != null) {
                if (p.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private Intent started(Class<? extends Activity> type) {
        return started(type.getSimpleName(), i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(type.getName()));
    }

    /**
     * The clicked row is a fresh adapter view, and its position doubles as the item id.
     */
    private void pick(int listId, int position) {
        AdapterView<?> l = (AdapterView<?>) v(listId);
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
    }

    /** Drags the page down (dy > 0, refresh) or up (dy < 0, next page). */
    private void pull(int dy) {
        // The gesture starts at y=600 and moves in ten steps one millisecond apart; for example,
        // dy=600 ends at y=1200 and dy=-600 ends at y=0.
        View p = home.mPullRefreshScrollView;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 10; i++) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 600 + dy * i / 10f, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
    }

    /**
     * Banners set to a bare string must give the failure toast. Once they are restored, a second
     * login must show both banner pages.
     */
    @Test
    public void bannersShowTheServersImagesAndAFailureToasts() throws Exception {
        JsonElement banners = server.state().get("banners");
        server.state().add("banners", new JsonPrimitive("broken"));
        openHome();
        waitFor("the banner toast", () -> "数据异常，无法请求到广告数据。".equals(lastToast()));
        server.state().add("banners", banners);
        openHome();
        // The slider's first child is the ViewPager that holds the banner pages.
        ViewPager pager = (ViewPager) ((ViewGroup) v(R.id.ad_slider)).getChildAt(0);
        waitFor("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void headlineTapOpensItsPage() throws Exception {
        openHome();
        TextSwitcher one = (TextSwitcher) v(R.id.text_lunbo_one);
        waitFor("a headline", () -> one.getCurrentView() != null
                && ((TextView) one.getCurrentView()).getText().length() > 0);
        String shown = ((TextView) one.getCurrentView()).getText().toString();
        click(one);
        String url = started(WebSingleActivity.class).getStringExtra("method");
        // The title's place in the list gives the notice number, so the second title expects
        // notice2; a title not in the list gives 0, and the assert fails.
        int n = Arrays.asList("新手任务上线啦", "提现规则调整说明", "双十二活动预告").indexOf(shown) + 1;
        assertEquals(server.baseUrl() + "H5/notice" + n, url);
    }

    @Test
    public void messageAreaOpensTheHeadlinePage() throws Exception {
        openHome();
        // The message area only knows its page once the headlines are loaded into
        // DatasManager.notice.
        waitFor("the headlines", () -> DatasManager.notice != null);
        click(v(R.id.message_area));
        Intent i = started(WebActivity.class);
        assertEquals(server.baseUrl() + "H5/notice1", i.getStringExtra("method"));
    }

    @Test
    public void tilesOpenGroupSignInAndMall() throws Exception {
        openHome();
        click(v(R.id.v_invite));
        // The group link is a plain ACTION_VIEW intent with no component, so it is matched by
        // action instead of by class.
        Intent qq = started("the group link", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://jq.qq.com/?_wv=1027&k=demo", qq.getDataString());
        click(v(R.id.v_lottery));
        assertEquals(server.baseUrl() + "H5/sign?user_id=1",
                started(WebSignActivity.class).getStringExtra("method"));
        click(v(R.id.v_onebuy));
        assertEquals(server.baseUrl() + "H5/yyg?user_id=1",
                started(WebSingleActivity.class).getStringExtra("url"));
    }

    /**
     * The Taobao cell must show 7 tasks and an allowance of 3, and the JD cell 2 tasks and 0.
     * Picking JD lists tasks 8 and 9 and prompts for a buyer account, and the prompt's positive
     * button opens account management.
     */
    @Test
    public void platformsShowTotalsAllowanceAndBindPrompt() throws Exception {
        openHome();
        GridView plats = (GridView) v(R.id.grid_task);
        waitFor("totals", () -> texts(plats.getAdapter().getView(0, null, plats)).equals("淘宝任务(7)|今日可接3单|"));
        assertEquals("京东任务(2)|今日可接0单|", texts(plats.getAdapter().getView(1, null, plats)));
        pick(R.id.grid_task, 1);
        waitList("8,9");
        assertTrue(dialogText(), dialogText().contains("您尚未绑定买号，绑定后方可接单赚钱"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_positive));
        started(AccountManageActivity.class);
    }

    @Test
    public void typeCategoryPriceAndSortsFilterTheList() throws Exception {
        openHome();
        // Every step below waits for the exact list, so each filter's effect is checked before the
        // next one is applied.
        waitList("1,2,3");
        ((TabLayout) v(R.id.tabLayout)).getTabAt(1).select();
        waitList("4");
        pick(R.id.mgv_tasks, 0); // the expanded type grid: 文字
        waitList("1,2,3");
        pick(R.id.lv_condition, 1); // 加赏
        waitList("2");
        pick(R.id.lv_condition, 4); // 全部
        waitList("1,2,3");
        pick(R.id.lv_pay, 2); // 101-200 元
        waitList("3");
        pick(R.id.lv_pay, 3); // 201-500 元: none
        waitList("");
        // With no rows left, the child fragment's empty view is shown.
        assertEquals(View.VISIBLE, HomeFragment.mFragments.get(0).getView().findViewById(R.id.current_empty).getVisibility());
        pick(R.id.lv_pay, 3); // cleared
        waitList("1,2,3");
        click(v(R.id.llo_pay)); // price sort
        waitList("3,2,1");
        click(v(R.id.llo_com)); // reward sort, price sort reset
        waitList("3,2,1");
        // A second click on the reward sort flips its order, back to 1,2,3.
        click(v(R.id.llo_com));
        waitList("1,2,3");
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsTheNextPage() throws Exception {
        openHome();
        for (int i = 10; i <= 20; i++) {
            // Each copy is a deep copy, so the eleven new trades TR10 to TR20 do not share JSON
            // with trade 1.
            JsonObject t = server.state().getAsJsonArray("trades").get(0).getAsJsonObject().deepCopy();
            t.addProperty("trade_id", "TR" + i);
            t.addProperty("goods_name", "可接任务商品 " + i);
            server.state().getAsJsonArray("trades").add(t);
        }
        pull(600);
        // The refresh returns a first page of ten: the three original tasks plus 10 to 16. Pulling
        // up then appends 17 to 20, for 14 in all.
        waitList("1,2,3,10,11,12,13,14,15,16");
        home.mPullRefreshScrollView.getRefreshableView().scrollTo(0, 100000); // to the end of the list
        pull(-600);
        waitList("1,2,3,10,11,12,13,14,15,16,17,18,19,20");
    }

    @Test
    public void grabOpensTheTaskOrShowsTheRefusal() throws Exception {
        openHome();
        // The new order is appended at the old size, so with 4 stored orders it lands at index 4.
        int orders = server.state().getAsJsonArray("orders").size();
        click(grab(0));
        started(TaskActivity.class);
        JsonObject order = server.state().getAsJsonArray("orders").get(orders).getAsJsonObject();
        assertEquals("TR1", order.get("trade_id").getAsString());
        assertEquals(order.get("order_sn").getAsString(), DatasManager.taskStatus.getOrder_sn());
        click(grab(0)); // 6109: that task is still unfinished
        waitFor("the unfinished dialog", () -> dialogText().contains("您有该任务未完成，请先完成"));
        assertTrue(dialogText(), dialogText().contains("前去完成"));
        ShadowDialog.getLatestDialog().dismiss();
        // Cutting the allowance to 0 makes the next grab hit the daily limit; task 2 is used
        // because task 1 is already taken.
        stateUser("1").getAsJsonObject("binding_taobao").addProperty("brush_order_number", "0");
        click(grab(1)); // "2"
        waitFor("the limit dialog", () -> dialogText().contains("您今日可接任务已达到上限"));
        ShadowDialog.getLatestDialog().dismiss();
        // Status "0" puts the buyer account back under review, and a grab must then be refused for
        // that reason.
        stateUser("1").getAsJsonObject("binding_taobao").addProperty("binding_status", "0");
        click(grab(0)); // 6191: under review
        waitFor("the review dialog", () -> dialogText().contains("您的买号尚未通过审核"));
    }

    @Test
    public void profileRefreshesOnPullAndSameAccountShowsItsDialog() throws Exception {
        openHome();
        GridView plats = (GridView) v(R.id.grid_task);
        // After the pull refresh, both the platform cell and the user held in DatasManager must
        // show the new allowance of 5.
        stateUser("1").getAsJsonObject("binding_taobao").addProperty("brush_order_number", "5");
        pull(600);
        waitFor("the new allowance", () -> texts(plats.getAdapter().getView(0, null, plats)).contains("今日可接5单"));
        assertEquals("5", DatasManager.getUser().getBinding_taobao().getBrush_order_number());
        // With this flag set, the next refresh must show the dialog saying the account logged in
        // elsewhere.
        stateUser("1").addProperty("logged_in_elsewhere", "true");
        pull(600);
        waitFor("the same-account dialog", () -> dialogText().contains("您的账号已在其他设备登录，请重新登录"));
    }

    @Test
    public void goToTopScrollsBackAndHidesThePinnedHeader() throws Exception {
        openHome();
        View top = v(R.id.gotop_button);
        // Scrolling to the end is what brings the go-to-top button into view.
        home.mPullRefreshScrollView.getRefreshableView().scrollTo(0, 100000);
        waitFor("the button", () -> top.getVisibility() == View.VISIBLE);
        click(top);
        assertEquals(0, home.mPullRefreshScrollView.getRefreshableView().getScrollY());
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, v(R.id.layout_task_fake_header).getVisibility());
    }

    @Test
    public void webPagesOpenThe90DayInviteTheMallAndJdTasks() throws Exception {
        openHome();
        // The interface is called directly with the main screen, as a web page would call it.
        MyJavaScriptInterface page = new MyJavaScriptInterface(main); // as a page's "appInterface" calls it
        page.open90DayActivity();
        assertEquals(server.baseUrl() + "H5/invite90?user_id=1",
                started(Invite90dayActivity.class).getStringExtra("method"));
        page.openYYG();
        assertEquals(server.baseUrl() + "H5/yyg?user_id=1", started(WebSingleActivity.class).getStringExtra("url"));
        page.showTasks("jd");
        waitList("8,9");
        // The tab texts are joined by texts(): only the first is non-empty.
        assertEquals("订单|||||", texts(v(R.id.tabLayout))); // no Taobao label is left on the tabs
    }

    @Test
    public void decemberPopupStaysOnBack() {
        // Nothing in the app shows the popup yet; a bare activity holds it.
        FragmentActivity a = launch(FragmentActivity.class, null);
        new DecemberActDialogFragment().show(a.getSupportFragmentManager(), "");
        // The fragment's show is a pending transaction; running it now makes its dialog the latest
        // one, so the back press below reaches it.
        a.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
