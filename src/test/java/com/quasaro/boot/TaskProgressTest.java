/*
 * Robolectric tests that drive the task-progress page of MainActivity through its widgets and
 * check what the test server's order records hold afterwards. openTab logs in, shows the page and
 * selects a tab, and stores the activity and pager in fields. tab, rows, row, reused, pull and
 * allPages all read those fields, so openTab must run first. rows waits on a tab's RecyclerView
 * adapter count, and pull sends a touch drag to load the next page or to refresh. Tests that edit
 * an order through stateOrder do so before openTab, so that the page's first load sees the change.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.activity.task.commenttype.TakeOverVideoDetail;
import com.quasaro.boot.ui.activity.task.commenttype.TakeoverDetail;
import com.quasaro.boot.ui.activity.task.commenttype.TakeoverPicDetail;
import com.quasaro.boot.ui.activity.task.complete.ReciverComplete;
import com.quasaro.boot.ui.fragment.AddHomeFragment;
import com.quasaro.boot.ui.fragment.NewMineFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressSuperFragment;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The task-progress page (MainActivity page 1): orders by state, copy, continue, receipt, refunds, labels. */
public class TaskProgressTest extends AppTestBase {

    /**
     * Set by openTab; tests use it to click the bottom bar and to catch the activities it starts.
     */
    private MainActivity main;
    /**
     * The progress page's ViewPager; tab(i) takes each tab's fragment from its adapter.
     */
    private ViewPager pager;

    /** Logs user 1 in through the start screen, opens the task-progress page and taps tab i. */
    private void openTab(int i) throws Exception {
        main = startLoggedIn("13800000001", "pass1234");
        // Shows the task-progress page, whose fragment is entry 1 of AddHomeFragment.getDatas().
        click(main.findViewById(R.id.subrg2));
        View page = AddHomeFragment.getDatas().get(1).getView();
        pager = page.findViewById(R.id.progress_pager);
        ((TabLayout) page.findViewById(R.id.progress_tabs)).getTabAt(i).select();
    }

    private ProgressSuperFragment tab(int i) {
        // Callers use the fragment's rcview_all, refresh_layout and tv_nodata fields directly, so
        // the cast fails for a tab whose fragment is not a ProgressSuperFragment.
        return (ProgressSuperFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The orders tab i shows once its list holds n rows. */
    private List<TaskStatus> rows(int i, int n) {
        // The count must equal n exactly, so a list that holds more rows than n keeps the wait
        // going. The returned list is the app-wide DatasManager.tasks, which the tests treat as
        // the list the tab loaded last.
        waitFor("tab " + i + " to hold " + n + " rows", () -> tab(i).rcview_all.getAdapter() != null
                && tab(i).rcview_all.getAdapter().getItemCount() == n);
        return DatasManager.tasks;
    }

    /** The row of tab i showing order sn. */
    private View row(int i, String sn) {
        // Delegates to the shared row(RecyclerView, sn) lookup, scoped to this tab's list.
        return row(tab(i).rcview_all, sn);
    }

    /** Tab i's row view of order from, bound again to order to (of the same kind), as the list reuses views. */
    private View reused(int i, String from, String to) {
        // Builds holders by hand instead of reading the list's attached children, so rows off
        // screen can be reached as well.
        RecyclerView rv = tab(i).rcview_all;
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = null;
        for (String sn : new String[] {from, to}) {
            for (int p = 0; p < a.getItemCount(); p++) {
                // Each position gets a fresh holder, so the row text read next cannot be left over
                // from another order.
                RecyclerView.ViewHolder f = a.createViewHolder(rv, a.getItemViewType(p));
                a.bindViewHolder(f, p);
                if (text(f.itemView.findViewById(R.id.tv_order_sn)).endsWith(sn)) {
                    // Keeps the first match. For reused(0, "400103", "400101"), h is the holder
                    // made for 400103, and the second pass binds that same holder to 400101's
                    // position.
                    h = h == null ? f : h;
                    // Binding h rather than f is what yields a view that shows from first and then
                    // to. On the first pass this only repeats the bind just made.
                    a.bindViewHolder(h, p);
                    break;
                }
            }
        }
        return h.itemView;
    }

    /** Drags the list of tab i by dy pixels (up = negative: load more; down = positive: refresh). */
    private void pull(int i, float dy) {
        View layout = tab(i).refresh_layout;
        // Scrolls to the last row for an upward drag, so the gesture counts as load-more, and to
        // the first row for a downward drag, so it counts as a refresh.
        tab(i).rcview_all.scrollToPosition(dy < 0 ? tab(i).rcview_all.getAdapter().getItemCount() - 1 : 0);
        // Runs the posted scroll before any touch arrives.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            // The y values run 500, 500 + dy/2, 500 + dy, 500 + dy. For dy = -800 that gives 500,
            // 100, -300, -300 at x = 10, all with the same down and event time.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[k], 10, 500 + dy * Math.min(k, 2) / 2, 0));
        }
    }

    private String state(String sn) {
        // Reads the order's status string from the server's order record, not from the screen.
        return stateOrder(sn).get("order_status").getAsString();
    }

    private static String text(View v) {
        // Works for any TextView subclass, such as Button or EditText; other views throw on the
        // cast.
        return ((TextView) v).getText().toString();
    }

    private void allPages() {
        // Tab 0 shows 10 rows, then 20 after one upward drag and 25 after the next, so the last
        // page holds the remaining 5.
        rows(0, 10);
        pull(0, -800);
        rows(0, 20);
        pull(0, -800);
        rows(0, 25);
    }

    private void dialogButton(int id, String text) {
        // Checks the button's label before clicking it, so a dialog showing the wrong buttons
        // fails on its text.
        View b = ShadowDialog.getLatestDialog().findViewById(id);
        assertEquals(text, text(b));
        click(b);
    }

    @Test
    public void tabsListTheirStatePageByPageAndMineOpensATab() throws Exception {
        openTab(0);
        allPages();
        // A downward drag after paging resets the list to its first 10 rows.
        pull(0, 800);
        rows(0, 10);
        click(main.findViewById(R.id.subrg2));
        ((TabLayout) AddHomeFragment.getDatas().get(1).getView().findViewById(R.id.progress_tabs)).getTabAt(2).select();
        // Every row on tab 2 must have status "0" and an is_cart_order other than "1".
        for (TaskStatus s : rows(2, 10)) {
            assertTrue(s.getOrder_sn(), "0".equals(s.getOrder_status()) && !"1".equals(s.getIs_cart_order()));
        }
        // Mine's order grid: 待收货 opens the task-progress page on that tab.
        click(main.findViewById(R.id.subrg5));
        GridView grid = AddHomeFragment.getDatas().get(4).getView().findViewById(R.id.new_mine_gridView);
        // Grid position 2 is the 待收货 entry on the mine page.
        grid.performItemClick(null, 2, 0);
        // The started intent carries showTaskProgress = true, and the pager then sits on item 3.
        assertTrue(waitForStarted(main).getBooleanExtra("showTaskProgress", false));
        assertEquals(3, pager.getCurrentItem());
        rows(3, 4);
        // A tab shown again keeps its list.
        TabLayout tabs = AddHomeFragment.getDatas().get(1).getView().findViewById(R.id.progress_tabs);
        // settle runs between the switches so each tab change is fully applied before the next
        // step reads the list.
        settle(main);
        tabs.getTabAt(0).select();
        settle(main);
        rows(0, 10);
    }

    @Test
    public void refreshAfterAnEmptyFirstLoadStopsItsSpinner() throws Exception {
        // Hands these four orders to user 2, so user 1's first load of tab 3 comes back empty.
        String[] sns = {"200101", "200102", "200103", "200104"};
        for (String sn : sns) {
            stateOrder(sn).addProperty("user_id", "2");
        }
        openTab(3);
        waitFor("the empty text", () -> tab(3).tv_nodata.getVisibility() == View.VISIBLE);
        for (String sn : sns) {
            // Returns the orders to user 1 after the empty text is shown, so the next refresh has
            // rows to load.
            stateOrder(sn).addProperty("user_id", "1");
        }
        pull(3, 800);
        rows(3, 4);
        assertEquals(View.GONE, tab(3).refresh_layout.getChildAt(0).getVisibility()); // the top spinner
    }

    @Test
    public void refundTabGoneBeforeItsAnswer() throws Exception {
        openTab(4);
        // The tab leaves its screen before the server answers.
        Fragment refunds = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        // commitNow removes the fragment at once, while its request is still outstanding.
        refunds.getFragmentManager().beginTransaction().remove(refunds).commitNow();
        // Waits 1.5 s of wall time so the answer can arrive after the fragment is gone; the test
        // passes as long as handling it throws nothing.
        long end = System.currentTimeMillis() + 1500;
        waitFor("the answer", () -> System.currentTimeMillis() > end);
        assertEquals(null, refunds.getActivity());
    }

    @Test
    public void copyOrderNumber() throws Exception {
        openTab(3);
        rows(3, 4);
        click(row(3, "200102").findViewById(R.id.tv_copy));
        // The clipboard must hold the bare order number.
        assertEquals("200102", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制到剪贴板", lastToast());
    }

    @Test
    public void continueWaitingOrderAndDay2BeforeItsTime() throws Exception {
        // second_start_time is in epoch seconds and lies two hours ahead, so order 100702's second
        // day has not yet opened.
        stateOrder("100702").addProperty("second_start_time", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
        openTab(2);
        rows(2, 10);
        click(row(2, "100101").findViewById(R.id.bt));
        assertEquals(TaskActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        // Continuing a row stores that row as DatasManager.taskStatus before TaskActivity opens.
        assertEquals("100101", DatasManager.taskStatus.getOrder_sn());
        pull(2, -800);
        // The second page brings tab 2 to 14 rows, among them 100702.
        rows(2, 14);
        View day2 = row(2, "100702");
        assertTrue(text(day2.findViewById(R.id.tv_notice)).startsWith("任务第二天开始时间为"));
        click(day2.findViewById(R.id.bt));
        String msg = dialogMessage();
        assertTrue(msg, msg.startsWith("第二天回访任务在") && msg.endsWith("后可接"));
        // Tapping too early shows only the dialog and starts no activity.
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void confirmReceiptWithScreenshotMovesTheOrderOn() throws Exception {
        openTab(3);
        rows(3, 4);
        // Order 200104 has not been shipped, so its button is disabled and its notice says so.
        assertFalse(row(3, "200104").findViewById(R.id.bt).isEnabled());
        assertEquals("商家未发货！", text(row(3, "200104").findViewById(R.id.tv_notice)));
        // Each of 200102, 200103 and 200101 opens a different receipt screen: picture, video or
        // plain.
        click(row(3, "200102").findViewById(R.id.bt));
        assertEquals(TakeoverPicDetail.class.getName(), waitForStarted(main).getComponent().getClassName());
        click(row(3, "200103").findViewById(R.id.bt));
        assertEquals(TakeOverVideoDetail.class.getName(), waitForStarted(main).getComponent().getClassName());
        click(row(3, "200101").findViewById(R.id.bt));
        Activity detail = follow(main);
        assertTrue(detail instanceof TakeoverDetail);
        assertEquals("任务编号：200101", text(detail.findViewById(R.id.tv_task_number)));
        // Commit stays disabled until a screenshot is chosen.
        assertFalse(detail.findViewById(R.id.bt_commit_task).isEnabled());
        // The user picks the review screenshot in the album.
        click(detail.findViewById(R.id.v_screenshot1).findViewById(R.id.sdv_upload_image));
        // Keeps the album intent so the result can be delivered against it.
        Intent album = nextStarted(detail);
        File shot = new File(detail.getCacheDir(), "shot.png");
        // Writes a real 60x80 PNG, so that loading the picked file finds an actual image.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Fills the app's album singleton the way the album screen leaves it, then returns
        // RESULT_OK to the detail screen.
        LocalImageHelper.getInstance().getCheckedItems().add(new LocalFile("file://" + shot.getPath()));
        LocalImageHelper.getInstance().setResultOk(true);
        Shadows.shadowOf(detail).receiveResult(album, Activity.RESULT_OK, null);
        click(detail.findViewById(R.id.bt_commit_task));
        Activity done = follow(detail);
        assertTrue(done instanceof ReciverComplete);
        // After the receipt is confirmed, the order's status becomes "5".
        assertEquals("5", state("200101"));
        assertTrue(text(done.findViewById(R.id.tv_text)).contains("返款金额：99.00元"));
        rows(3, 3); // the 待收货 list reloaded without it
    }

    @Test
    public void refundTabGroupsOrdersRejectAndConfirm() throws Exception {
        // Clears 300102's trade type so the reused row view has no text of its own to show.
        stateOrder("300102").addProperty("trade_type_des", "");
        openTab(4);
        ExpandableListView list = AddHomeFragment.getDatas().get(1).getView().findViewById(R.id.elistview);
        waitFor("the refund groups", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // Group 0 holds 300101 and group 1 holds 300102, one child each.
        assertEquals("300101", ((TaskStatus) a.getChild(0, 0)).getOrder_sn());
        assertEquals("300102", ((TaskStatus) a.getChild(1, 0)).getOrder_sn());
        // The platform-refund row's view, reused for the merchant one, shows neither's icon nor type.
        View reused = a.getChildView(1, 0, false, a.getChildView(0, 0, false, null, list), list);
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.iv_plat_refund).getVisibility());
        assertEquals("", text(reused.findViewById(R.id.tvTradeTypeDesc)));
        // Platform refund: reject with the amount paid (empty and too much are refused first).
        click(a.getChildView(0, 0, false, null, list).findViewById(R.id.bt));
        // The checks run in this order: empty input is refused, then 199.01 is refused as more
        // than the amount paid plus 100, then "." is refused like empty input, and 120 is
        // accepted.
        dialogButton(R.id.dialog_custom_negative, "金额不符，驳回");
        dialogButton(R.id.dialog_edit_negative, "确认");
        assertEquals("请输入的实际垫付金额！", lastToast());
        EditText pay = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_input);
        pay.setText("199.01");
        dialogButton(R.id.dialog_edit_negative, "确认");
        assertEquals("输入的金额需要小于等于当前实付金额+100元！", lastToast());
        // A lone decimal point is treated as no amount, not parsed as a number.
        pay.setText(".");
        dialogButton(R.id.dialog_edit_negative, "确认");
        assertEquals("请输入的实际垫付金额！", lastToast());
        pay.setText("120");
        dialogButton(R.id.dialog_edit_negative, "确认");
        waitFor("the rejection", () -> "驳回成功".equals(lastToast()));
        // A rejection sets status "6".
        assertEquals("6", state("300101"));
        // After the rejection the list gets a new adapter, so waiting for an adapter other than a
        // marks the reload.
        waitFor("the list without it", () -> list.getExpandableListAdapter() != a);
        // Merchant refund: confirm. The mine page's pull reads the user again; the card stays.
        User before = DatasManager.getUser();
        ((NewMineFragment) AddHomeFragment.getDatas().get(4)).onRefresh();
        waitFor("the mine page's user", () -> DatasManager.getUser() != before);
        ExpandableListAdapter b = list.getExpandableListAdapter();
        click(b.getChildView(1, 0, false, null, list).findViewById(R.id.bt));
        // The confirm dialog names the bank card of the user just reloaded.
        assertTrue(dialogMessage(), dialogMessage().contains("已退至您的银行卡：6222020000000000001，"));
        dialogButton(R.id.dialog_custom_positive, "确认本金无误");
        waitFor("the confirmation", () -> "确认成功".equals(lastToast()));
        // A merchant refund confirmation sets status "7".
        assertEquals("7", state("300102"));
        // With both refunds handled, the refund tab shows its empty text.
        TextView empty = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.tv_nodata);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void otherStatesShowTheirLabels() throws Exception {
        // Both orders lose their trade type so that a reused view has to clear the type it showed
        // before.
        stateOrder("400101").addProperty("trade_type_des", "");
        stateOrder("200102").addProperty("trade_type_des", "");
        openTab(0);
        allPages();
        // A reused row view shows no type for an order without one.
        assertEquals("", text(reused(0, "400103", "400101").findViewById(R.id.tvTradeTypeDesc)));
        assertEquals("", text(reused(0, "200101", "200102").findViewById(R.id.tvTradeTypeDesc)));
        // A lone decimal point as the amount paid is asked for again.
        click(row(0, "300101").findViewById(R.id.bt));
        dialogButton(R.id.dialog_custom_negative, "金额不符，驳回");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_input)).setText(".");
        dialogButton(R.id.dialog_edit_negative, "确认");
        assertEquals("请输入的实际垫付金额！", lastToast());
        // Each state shows its own label on the row's button.
        assertEquals("已完成", text(row(0, "400101").findViewById(R.id.bt)));
        assertEquals("已取消", text(row(0, "400102").findViewById(R.id.bt)));
        assertEquals("已返款,待确认", text(row(0, "300102").findViewById(R.id.bt)));
        assertEquals("确认收货", text(row(0, "200101").findViewById(R.id.bt)));
    }
}
