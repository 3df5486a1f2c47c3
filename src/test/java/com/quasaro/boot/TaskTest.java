/*
 * Robolectric tests that run accepted tasks through TaskActivity's steps against the test server,
 * then check the completed screen and the order record the server stored. open and pick mirror a
 * progress row: after a stored login, DatasManager.taskStatus holds a TaskStatus with only its
 * order number, and TaskActivity loads the rest. grabAndOpen takes the full user path instead,
 * from grabbing on the home grid to tapping the new row on the progress page. Album picks are
 * answered by writing a real image to the cache, placing it in LocalImageHelper and returning
 * RESULT_OK for each pending start-for-result. Tests edit order records before opening a task, so
 * the activity's load sees the edit.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.StartActivity;
import com.quasaro.boot.ui.activity.task.complete.CompletedCompetingTaskDay1;
import com.quasaro.boot.ui.activity.task.complete.CompletedTaskActivity;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.fragment.AddHomeFragment;
import com.quasaro.boot.ui.fragment.HomeFragment;
import com.quasaro.boot.ui.fragment.taskProgress.ProgressSuperFragment;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DBHelper;
import com.quasaro.boot.utils.DateUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Doing an accepted task in TaskActivity, its steps, and the completed screens. */
public class TaskTest extends AppTestBase {

    /** Logs in through the start screen, then picks the task as a task-progress row does (taskStatus = row, no extras). */
    private void pick(String sn) throws Exception {
        // Storing the credentials lets the start screen log in by itself.
        new DBHelper(RuntimeEnvironment.getApplication()).saveUserData("13800000001", "pass1234");
        // Returns once the start screen has started its next activity, which follows the login.
        waitForStarted(launch(StartActivity.class, null));
        // Only the order number is set; every other field must come from TaskActivity's own load.
        TaskStatus row = new TaskStatus();
        row.setOrder_sn(sn);
        DatasManager.taskStatus = row;
    }

    /** Opens the task as a task-progress row does. */
    private TaskActivity open(String sn) throws Exception {
        pick(sn);
        // Started with no intent, so the task is known only through DatasManager.taskStatus.
        TaskActivity a = launch(TaskActivity.class, null);
        // tv_step_name exists only after the step layout is inflated, which happens after the
        // order loads.
        waitFor("the steps", () -> a.findViewById(R.id.tv_step_name) != null);
        return a;
    }

    /**
     * Logs in, grabs the task the home page's type tab lists first (its goods named goods), then opens
     * the new order from its row on the task progress page's tab progressTab, as a user does.
     */
    private TaskActivity grabAndOpen(int typeTab, String goods, int progressTab) throws Exception {
        MainActivity main = startLoggedIn("13800000001", "pass1234");
        View home = AddHomeFragment.getDatas().get(0).getView();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(typeTab).select();
        GridView grid = HomeFragment.mFragments.get(0).getView().findViewById(R.id.mgv_tasks);
        // Also matching the first item's goods name makes sure the grid has loaded the chosen type
        // tab, not a list left from an earlier tab.
        waitFor("the tasks", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && goods.equals(((TextView)
                grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_home_task_name)).getText().toString()));
        int orders = server.state().getAsJsonArray("orders").size();
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.bt_home_task_grab));
        // Consumes the activity the grab started, so follow(main) below picks up the one the row
        // starts.
        waitForStarted(main); // the task opens; the user goes back and finds it on the progress page
        String sn = server.state().getAsJsonArray("orders").get(orders).getAsJsonObject().get("order_sn").getAsString();
        click(main.findViewById(R.id.subrg2));
        View page = AddHomeFragment.getDatas().get(1).getView();
        ((TabLayout) page.findViewById(R.id.progress_tabs)).getTabAt(progressTab).select();
        RecyclerView rv = ((ProgressSuperFragment) ((FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.progress_pager))
                .getAdapter()).getItem(progressTab)).rcview_all;
        // Waits until the shared tasks list contains the new order number before looking for its
        // row.
        waitFor("the new order's row", () -> rv.getAdapter() != null && DatasManager.tasks.stream().anyMatch(t -> sn.equals(t.getOrder_sn())));
        click(row(rv, sn).findViewById(R.id.bt));
        TaskActivity a = (TaskActivity) follow(main);
        cover(main);
        waitFor("the steps", () -> a.findViewById(R.id.tv_step_name) != null);
        return a;
    }

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when no dialog exists or it lacks the custom message view, so the
        // constant.equals(dialogText()) checks stay null-safe.
        TextView m = d == null ? null : d.findViewById(R.id.dialog_custom_message);
        return m == null ? null : m.getText().toString();
    }

    /** Picks a real picture in the album each open slot started, as LocalAlbum leaves it in LocalImageHelper. */
    private void pickAll(Activity a, boolean single) throws Exception {
        File f = new File(a.getCacheDir(), "shot.png");
        // javax.imageio writes a real 40x40 PNG on the test JVM, independent of Android's Bitmap.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        ShadowActivity s = Shadows.shadowOf(a);
        ShadowActivity.IntentForResult r;
        // Answers every pending start-for-result, so one call covers each album opened since the
        // last call.
        while ((r = s.getNextStartedActivityForResult()) != null) {
            // Also removes the same start from the plain started-activity queue, so later
            // nextStarted or follow calls do not see the album.
            s.getNextStartedActivity();
            LocalFile pick = new LocalFile("file://" + f.getAbsolutePath());
            // Single-pick slots read LocalImageHelper.folder, while multi-pick slots read the
            // checked items.
            if (single) {
                LocalImageHelper.folder = pick;
            } else {
                LocalImageHelper.getInstance().getCheckedItems().add(pick);
            }
            LocalImageHelper.getInstance().setResultOk(true);
            // Returns the result against the recorded intent, so onActivityResult gets the request
            // code the slot used.
            s.receiveResult(r.intent, Activity.RESULT_OK, null);
        }
    }

    /**
     * Depth-first walk that collects every view carrying the id, because several slots share
     * sdv_upload_image and findViewById returns only the first.
     */
    private void views(View v, int id, List<View> into) {
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views(((android.view.ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    /** Fills every shown screenshot slot through the album (multi-pick slots, then the competing single-pick ones). */
    private void pickShots(TaskActivity a) throws Exception {
        List<View> slots = new ArrayList<>();
        views(a.getWindow().getDecorView(), R.id.sdv_upload_image, slots);
        for (View v : slots) {
            // Skips slots in hidden steps or without a click handler; each click opens one album,
            // which pickAll answers before the next slot.
            if (v.isShown() && v.hasOnClickListeners()) {
                click(v);
                pickAll(a, false);
            }
        }
        // The competing-task slots; findViewById returns null in layouts that lack them.
        for (int id : new int[]{R.id.vScreenshot1, R.id.vScreenshot2, R.id.vScreenshot3}) {
            View v = a.findViewById(id);
            if (v != null && v.isShown()) {
                click(v);
                pickAll(a, true);
            }
        }
    }

    /**
     * An empty link is passed through unchanged, which lets a test check the prompt for a missing
     * link.
     */
    private void checkLink(TaskActivity a, String link) {
        View check = a.findViewById(R.id.bt_checkurl);
        ((EditText) a.findViewById(R.id.et_url)).setText(link);
        click(check);
    }

    @Test
    public void buyTaskRunsFromLoadToCompletedScreen() throws Exception {
        TaskActivity a = open("100101");
        assertEquals("tb_buyer01", ((TextView) a.findViewById(R.id.buyer_id)).getText().toString());
        // The buyer account confirmation is added as a fragment under this tag.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("ConfirmBuyerAccountFragment") != null);
        View submit = a.findViewById(R.id.bt_commit_task);
        checkLink(a, "https://item.example/G100101");
        waitFor("the check", () -> "核对成功！".equals(dialogText()));
        ((EditText) a.findViewById(R.id.etOrderNumber)).setText("P100101");
        ((EditText) a.findViewById(R.id.etPay)).setText("98.50");
        // Order number and amount alone do not unlock submit; a screenshot is also required.
        waitFor("submit still locked", () -> !submit.isEnabled());
        click(a.findViewById(R.id.sdv_upload_image));
        pickAll(a, false);
        waitFor("submit enabled", submit::isEnabled);
        click(submit);
        Activity done = follow(a);
        assertTrue(done instanceof CompletedTaskActivity);
        // Order 0 in the server state is 100101. Submitting stores status "3" and the entered pay
        // number.
        JsonObject o = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("3", o.get("order_status").getAsString());
        assertEquals("P100101", o.get("pay_sn").getAsString());
        assertTrue(((TextView) done.findViewById(R.id.comorder_id)).getText().toString().contains("100101"));
        // The copy button puts the bare order number on the clipboard.
        click(done.findViewById(R.id.bt_copy));
        ClipboardManager cm = (ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100101", cm.getText().toString());
    }

    @Test
    public void grabbedCompetingTaskChecksLinkAndAnswerAndNamesDay2() throws Exception {
        // Type tab 4 lists goods 7 first, and the new order appears on progress tab 1.
        TaskActivity a = grabAndOpen(4, "可接任务商品 7", 1); // 107, 待加购
        String sn = DatasManager.taskStatus.getOrder_sn();
        assertEquals("购买: 1 件", text(a, R.id.tv_bugnum));
        assertEquals("问题：店铺首页第一件商品的价格是多少？", text(a, R.id.tvQuestion));
        View submit = a.findViewById(R.id.bt_commit_task);
        checkLink(a, "");
        // An empty link is refused at once, without a server round trip, so no wait is needed.
        assertEquals("请输入商品链接！", dialogText());
        checkLink(a, "https://item.example/OTHER");
        waitFor("the wrong link", () -> "链接地址错误！".equals(dialogText()));
        checkLink(a, "https://item.example/GT7");
        waitFor("the check", () -> "核对成功！".equals(dialogText()));
        ((EditText) a.findViewById(R.id.etAnswer)).setText("58");
        click(a.findViewById(R.id.btCheckAnswer));
        waitFor("the wrong answer", () -> "回答错误！".equals(dialogText()));
        ((EditText) a.findViewById(R.id.etAnswer)).setText("45");
        click(a.findViewById(R.id.btCheckAnswer));
        waitFor("the answer", () -> "回答正确！".equals(dialogText()));
        // Passing the link and answer checks still leaves submit locked until the screenshots are
        // chosen.
        assertFalse(submit.isEnabled());
        pickShots(a);
        waitFor("submit enabled", submit::isEnabled);
        // Moves first_start_time 600 seconds back, so the task counts as ten minutes old and
        // passes the six-minute minimum that 100108 fails below.
        stateOrder(sn).addProperty("first_start_time", String.valueOf(System.currentTimeMillis() / 1000 - 600)); // ten minutes on
        click(submit);
        Activity done = follow(a);
        assertTrue(done instanceof CompletedCompetingTaskDay1);
        // Finishing day 1 sets day_index to "2".
        assertEquals("2", stateOrder(sn).get("day_index").getAsString());
        String day2 = stateOrder(sn).get("second_start_time").getAsString();
        // second_start_time is in seconds and must be more than 23 hours ahead.
        assertTrue(Long.parseLong(day2) > System.currentTimeMillis() / 1000 + 23 * 3600);
        String notice = text(done, R.id.tv_predict_time);
        // The notice shows day 2's start time as formatted by DateUtils.timedate, in parentheses.
        assertTrue(notice, notice.contains("(" + DateUtils.timedate(day2) + ")"));
    }

    @Test
    public void qnzgBargainFailureFallsBackToPayOrderAndEarlySubmitIsRefused() throws Exception {
        TaskActivity a = open("100107");
        // A bare goods code is accepted as the link.
        checkLink(a, "G100107");
        waitFor("the check", () -> "核对成功！".equals(dialogText()));
        // This layout hides the order-number step until the bargain fails.
        assertFalse(a.findViewById(R.id.etOrderNumber).isShown());
        pickShots(a);
        View submit = a.findViewById(R.id.bt_commit_task);
        waitFor("submit enabled", submit::isEnabled);
        click(submit);
        // The first submit answers with the bargain hint; confirming it shows the order-number
        // step as the fallback.
        waitFor("the bargain hint", () -> a.getSupportFragmentManager().findFragmentByTag("SweetHintFragment") != null);
        click(a.getSupportFragmentManager().findFragmentByTag("SweetHintFragment").getView().findViewById(R.id.bt_sweet_hint_confirm));
        assertTrue(a.findViewById(R.id.etOrderNumber).isShown());
        ((EditText) a.findViewById(R.id.etOrderNumber)).setText("P100107");
        ((EditText) a.findViewById(R.id.etPay)).setText("99");
        waitFor("submit enabled", submit::isEnabled);
        click(submit);
        assertTrue(follow(a) instanceof CompletedTaskActivity);

        // Order 100108 keeps its original start time, so submitting right away is refused for
        // being under six minutes.
        TaskActivity early = open("100108");
        checkLink(early, "https://item.example/G100108");
        ((EditText) early.findViewById(R.id.etOrderNumber)).setText("P1");
        ((EditText) early.findViewById(R.id.etPay)).setText("99");
        pickShots(early);
        View submit2 = early.findViewById(R.id.bt_commit_task);
        waitFor("submit enabled", submit2::isEnabled);
        click(submit2);
        waitFor("the refusal", () -> "完成任务时间小于6分钟，请按照任务要求浏览店铺其他商品".equals(dialogText()));
    }

    @Test
    public void competingDay2ChecksCompetitorLinksThenShowsOrderSteps() throws Exception {
        TaskActivity a = open("100702");
        Button next = a.findViewById(R.id.bt_commit_task);
        // Day 2 first shows the button as a next step, and it stays disabled until both competitor
        // links are checked.
        assertEquals("下一步", next.getText().toString());
        ((EditText) a.findViewById(R.id.etUrl1)).setText("https://item.example/C1");
        click(a.findViewById(R.id.btCheckUrl1));
        waitFor("the first check", () -> "竞品一已核对".equals(((TextView) a.findViewById(R.id.tvCheckUrl1)).getText().toString()));
        assertFalse(next.isEnabled());
        ((EditText) a.findViewById(R.id.etUrl2)).setText("https://item.example/C2");
        click(a.findViewById(R.id.btCheckUrl2));
        waitFor("the second check", () -> "竞品二已核对".equals(((TextView) a.findViewById(R.id.tvCheckUrl2)).getText().toString()));
        waitFor("next enabled", next::isEnabled);
        click(next);
        // Pressing next adds the order steps and turns the button into the submit button.
        waitFor("the order steps", () -> a.findViewById(R.id.etOrderNumber) != null);
        assertEquals("提交任务", next.getText().toString());
        // the submit check and the submitted data come from the steps on screen, each once
        java.lang.reflect.Field f = TaskActivity.class.getDeclaredField("mTaskSteps");
        f.setAccessible(true);
        List<?> parts = (List<?>) f.get(a);
        assertEquals(new java.util.HashSet<>(parts).size(), parts.size());
        for (Object part : parts) {
            assertTrue(part.getClass().getSimpleName(), ((android.support.v4.app.Fragment) part).isAdded());
        }
    }

    @Test
    public void taskWithNoStepLayoutSaysSoAndCloses() throws Exception {
        // Comment type 301 has no step layout, so loading fails with a notice.
        stateOrder("111601").addProperty("comments_type", "301");
        pick("111601");
        TaskActivity a = launch(TaskActivity.class, null);
        Dialog[] notice = new Dialog[1];
        // Scans every shown dialog rather than the latest one, since another dialog may have
        // opened after the notice.
        waitFor("the notice", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = d.findViewById(R.id.dialog_custom_message);
                if (m != null && "获取任务数据失败，请稍后再试".equals(m.getText().toString())) {
                    notice[0] = d;
                }
            }
            return notice[0] != null;
        });
        // The notice's negative button closes the activity.
        click(notice[0].findViewById(R.id.dialog_custom_negative));
        assertTrue(a.isFinishing());
    }

    @Test
    public void commentStepsTakeNoKeywordsAndDownloadsThatFailOrOutliveTheScreen() throws Exception {
        // Type 102 with an empty keyword list leaves the comment text to copy empty.
        stateOrder("111601").addProperty("comments_type", "102");
        stateOrder("111601").add("kwds_comments", new JsonArray());
        TaskActivity a = open("111601");
        assertEquals("", text(a, R.id.tv_comment_copy));

        stateOrder("111602").addProperty("comments_type", "202");
        stateOrder("111602").add("kwds_comments", new JsonArray());
        pick("111602");
        // setup() runs the activity's lifecycle up to resumed, so it can be paused, stopped and
        // destroyed by hand.
        ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class).setup();
        waitFor("the steps", () -> c.get().findViewById(R.id.v_1) != null && c.get().findViewById(R.id.v_1).isShown());
        synchronized (server) { // the stand-in holds the picture until the user has left
            c.get().findViewById(R.id.v_1).findViewById(R.id.down_textID).performClick();
            c.pause().stop().destroy();
        }
        // Waits, up to 15 s, for the download's answer to post work to the main looper after the
        // screen is gone.
        for (long end = System.currentTimeMillis() + 15000; Shadows.shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(20)) {
            assertTrue("timed out waiting for the picture", System.currentTimeMillis() < end);
        }
        // Running that work against the destroyed activity must not throw.
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the picture reaches the closed screen

        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.getParentFile().mkdirs();
        // Points picture downloads at a path that answers with a page.
        Constant.IMAGE_URL = server.baseUrl() + "H5/"; // the picture host answers with a page
        ShadowBitmapFactory.setAllowInvalidImageData(false); // which decodes to null, as on a device
        TaskActivity b = open("111602");
        click(b.findViewById(R.id.v_1).findViewById(R.id.down_textID));
        waitFor("the failure", () -> "请求超时".equals(lastToast()));
        // A failed decode must save nothing into DCIM/Camera.
        assertFalse(camera.exists() && camera.list().length > 0);
    }

    @Test
    public void stepsCopyCompetitorLinkChangeAddressAndDownloadCommentPicture() throws Exception {
        // Order 12 is 100105. After the two extra links, copy button 1 gives the first link, C3,
        // and copy button 3 gives the third, C5.
        com.google.gson.JsonArray links = server.state().getAsJsonArray("orders").get(12).getAsJsonObject().getAsJsonArray("link_url");
        links.add("https://item.example/C4");
        links.add("https://item.example/C5");
        TaskActivity a = open("100105");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        click(a.findViewById(R.id.btCopyUrl1));
        assertEquals("https://item.example/C3", cm.getText().toString());
        click(a.findViewById(R.id.btCopyUrl3));
        assertEquals("https://item.example/C5", cm.getText().toString());
        checkLink(a, "https://item.example/G100105");
        waitFor("the check", () -> "核对成功！".equals(dialogText()));
        ((EditText) a.findViewById(R.id.etOrderNumber)).setText("P100105");
        ((EditText) a.findViewById(R.id.etPay)).setText("99");
        // Choosing "not confirmed" opens the fields for a different receiver.
        click(a.findViewById(R.id.rbConfirmNot));
        assertTrue(a.findViewById(R.id.llModifyReceiverInfo).isShown());
        ((EditText) a.findViewById(R.id.etReceiverName)).setText("李四");
        ((EditText) a.findViewById(R.id.etReceiverPhone)).setText("13900000000");
        ((EditText) a.findViewById(R.id.etReceiverAddress)).setText("文二路 2 号");
        pickShots(a);
        View submit = a.findViewById(R.id.bt_commit_task);
        assertFalse("locked until a region is picked", submit.isEnabled());
        // The province is already set from the bound account, so only city item 0 and district
        // item 1 are picked here.
        click(a.findViewById(R.id.tvReceiverRegion)); // the bound account's province (浙江省) is chosen already
        View region = a.getSupportFragmentManager().findFragmentByTag("SelectRegionWithProvinceFragment").getView();
        ((android.widget.ListView) region.findViewById(R.id.lv_region_city)).performItemClick(null, 0, 0);
        ((android.widget.ListView) region.findViewById(R.id.lv_region_district)).performItemClick(null, 1, 0);
        waitFor("submit enabled", submit::isEnabled);
        click(submit);
        assertTrue(follow(a) instanceof CompletedTaskActivity);
        JsonObject sent = server.state().getAsJsonArray("orders").get(12).getAsJsonObject().getAsJsonObject("submitted_pay_order");
        String got = "";
        // Joins the submitted fields with "|", so one assertion checks every field together with
        // is_address_ext = "1".
        for (String k : new String[]{"is_address_ext", "province", "city", "region", "address", "receive_name", "receive_mobile"}) {
            got += sent.get(k).getAsString() + "|";
        }
        assertEquals("1|浙江省|杭州市|西湖区|文二路 2 号|李四|13900000000|", got);

        File dcim = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM");
        // With DCIM present, the download succeeds and writes one file to DCIM/Camera.
        dcim.mkdirs(); // present on a device
        TaskActivity c = open("111602");
        click(c.findViewById(R.id.v_1).findViewById(R.id.down_textID));
        waitFor("the download", () -> "下载成功".equals(lastToast()));
        assertEquals(1, new File(dcim, "Camera").list().length);
    }

    @Test
    public void taskPastItsDeadlineCloses() throws Exception {
        // cancel_time is in seconds and lies one minute in the past, so order 100101 is already
        // expired when it opens.
        server.state().getAsJsonArray("orders").get(0).getAsJsonObject()
                .addProperty("cancel_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        TaskActivity a = open("100101");
        waitFor("the expiry", () -> "当前任务已过期".equals(lastToast()) && a.isFinishing());
    }

    @Test
    public void otherLayoutsRunToTheirCompletedScreens() throws Exception {
        // Each pair is an order number and the simple name of the completed screen it should
        // reach; only 100301 ends on a return-task screen.
        String[][] runs = {{"100103", "CompletedTaskActivity"}, {"100104", "CompletedTaskActivity"},
                {"100501", "CompletedTaskActivity"}, {"100601", "CompletedTaskActivity"},
                {"100105", "CompletedTaskActivity"}, {"100106", "CompletedTaskActivity"},
                {"100301", "CompletedReturnTaskActivity1"}, {"100302", "CompletedTaskActivity"},
                {"111601", "CompletedTaskActivity"}, {"111602", "CompletedTaskActivity"}};
        for (String[] run : runs) {
            TaskActivity a = open(run[0]);
            // Only layouts with a goods link or an order-number step fill them, so one loop covers
            // every layout.
            if (a.findViewById(R.id.et_url) != null) { // 103 day 2 has no goods check
                checkLink(a, "https://item.example/G" + run[0]);
                waitFor("the check of " + run[0], () -> "核对成功！".equals(dialogText()));
            }
            if (a.findViewById(R.id.etOrderNumber) != null) {
                ((EditText) a.findViewById(R.id.etOrderNumber)).setText("P" + run[0]);
                ((EditText) a.findViewById(R.id.etPay)).setText("99");
            }
            pickShots(a);
            View submit = a.findViewById(R.id.bt_commit_task);
            waitFor("submit of " + run[0], submit::isEnabled);
            click(submit);
            // Compares class names by suffix, so the table can hold simple names.
            assertTrue(run[0], follow(a).getClass().getName().endsWith(run[1]));
        }
    }
}
