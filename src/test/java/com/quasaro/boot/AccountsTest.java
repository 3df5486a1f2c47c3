/*
 * Drives the app end to end under Robolectric against the test server that AppTestBase starts.
 * Each test seeds or edits the server's stored user records through stateUser, logs in through the
 * real start screen, and clicks through the screens. It then checks both what the screens show and
 * what the server stored. loginAs first resets the in-memory data and the home page's static
 * filters, because both outlive a test's screens. fill is shared by the Taobao and JD bind tests,
 * which differ only in the view ids they pass.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountLoginActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountManageActivity;
import com.quasaro.boot.ui.activity.personinfo.BindJDAccountActivity;
import com.quasaro.boot.ui.activity.personinfo.BindTaoBaoAccountActivity;
import com.quasaro.boot.ui.activity.personinfo.PhoneLoginActivity;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.fragment.AddHomeFragment;
import com.quasaro.boot.ui.fragment.HomeFragment;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.dialogfragement.SelectRegionFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/** Account management, binding Taobao / JD buyer accounts, the home page once bound, phone login. */
public class AccountsTest extends AppTestBase {

    /** Logs in as after a fresh process: no data kept in memory, the home filters at their defaults. */
    private MainActivity loginAs(String name, String password) throws Exception {
        // Without this, data loaded by an earlier test would still be in memory and could show
        // before this login's answers arrive.
        DatasManager.clearData();
        // These are the same defaults HomeTest's @Before sets: platform "1", trade type "101".
        HomeFragment.plat = "1";
        HomeFragment.trade_type = "101";
        return startLoggedIn(name, password);
    }

    /**
     * User 1's Taobao binding is set to status "3" with a reason, and a JD binding is built from
     * it with status "2". The screen must map "3" to the frozen label with the bare reason, and
     * "2" to the failed-review label with the reason after a prefix.
     */
    @Test
    public void accountManagementShowsBuyerAndBankStates() throws Exception {
        JsonObject tb = stateUser("1").getAsJsonObject("binding_taobao");
        tb.addProperty("binding_status", "3");
        tb.addProperty("binding_reason", "违规操作");
        // The copy keeps the Taobao record's other fields, while the JD edits below leave the
        // Taobao record as it was.
        JsonObject jd = tb.deepCopy();
        jd.addProperty("binding_name", "jd_buyer01");
        jd.addProperty("binding_status", "2");
        jd.addProperty("binding_reason", "截图不清晰");
        stateUser("1").add("binding_jd", jd);
        MainActivity main = loginAs("13800000001", "pass1234");
        // The mine page's second grid: 账户管理 is its fourth cell.
        main.vp.setCurrentItem(4);
        waitFor("the mine page", () -> main.findViewById(R.id.new_mine_gridView2) != null);
        GridView grid = main.findViewById(R.id.new_mine_gridView2);
        // Position 3 is the fourth cell, counting from zero; the same number is passed as the item
        // id.
        grid.performItemClick(null, 3, 3);
        AccountManageActivity a = (AccountManageActivity) follow(main);
        // The layout exists before the user data arrives from the network, so the wait is on the
        // JD name text rather than on the view alone.
        waitFor("the user data", () -> a.findViewById(R.id.buyer_account_jd) != null
                && "jd_buyer01".equals(text(a, R.id.buyer_account_jd)));
        assertEquals("已冻结", text(a, R.id.auditing_state));
        // The freeze reason is looked up inside the Taobao block, so the lookup is scoped to that
        // container.
        assertEquals("违规操作", ((TextView) a.findViewById(R.id.account_manage_taobao).findViewById(R.id.tv_freezereason)).getText().toString());
        assertEquals("审核失败", text(a, R.id.auditing_state_jd));
        assertEquals("审核未通过：截图不清晰", text(a, R.id.state_desc_jd));
        assertEquals("已绑定", text(a, R.id.account_manage_bank_state));
        click(a.findViewById(R.id.btn_band_buyer_jd));
        // Only the started intent is checked; the JD bind screen itself is not opened here.
        assertEquals(BindJDAccountActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
    }

    /** Fills the form shared by both bind screens; each screenshot slot gets a picked picture. */
    private void fill(Activity a, int account, int receiver, int address, int phone, int region, int sex) throws Exception {
        ((EditText) a.findViewById(account)).setText("buyer_new");
        ((EditText) a.findViewById(receiver)).setText("李四");
        ((EditText) a.findViewById(address)).setText("文三路1号");
        ((EditText) a.findViewById(phone)).setText("13900000000");
        // The sex row opens a picker dialog, and its second option is clicked.
        click(a.findViewById(sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_option2));
        // The region row shows SelectRegionFragment, which is found by its tag.
        click(a.findViewById(region));
        SelectRegionFragment f = (SelectRegionFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("SelectRegionFragment");
        // Province, city and district are picked in that order, each taking its first item. The
        // main looper is idled after every pick, so work posted by that pick runs before the next
        // list is read.
        for (int id : new int[]{R.id.lv_region_province, R.id.lv_region_city, R.id.lv_region_district}) {
            ListView lv = f.getView().findViewById(id);
            lv.performItemClick(null, 0, 0);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // A real 60x80 PNG is written to disk, so the file URI handed over as the picked picture
        // points to a readable image.
        File pic = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridLayout grid = a.findViewById(R.id.upload_grid_ID);
        // Each upload slot is clicked, which starts the album screen. The test then plays the
        // album's part: it sets LocalImageHelper's folder and result flag and delivers RESULT_OK
        // with no data intent. The picture therefore reaches the bind screen only through those
        // statics, which must be set before receiveResult.
        for (int i = 0; i < grid.getChildCount(); i++) {
            click(grid.getChildAt(i));
            Intent album = waitForStarted(a);
            LocalImageHelper.folder = new LocalFile(Uri.fromFile(pic).toString());
            LocalImageHelper.getInstance().setResultOk(true);
            Shadows.shadowOf(a).receiveResult(album, Activity.RESULT_OK, null);
        }
    }

    /**
     * User 2 starts with no buyer account, so the empty state and the bind screen's guide image
     * are both visible.
     */
    @Test
    public void bindTaobaoAccountGoesUnderReview() throws Exception {
        loginAs("13800000002", "pass5678");
        // Opened from the mine page's 账户管理 as in the test above.
        AccountManageActivity manage = launch(AccountManageActivity.class, null);
        waitFor("the empty state", () -> manage.findViewById(R.id.empty_buyer) != null);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.empty_buyer).getVisibility());
        click(manage.findViewById(R.id.btn_band_buyer));
        BindTaoBaoAccountActivity a = (BindTaoBaoAccountActivity) follow(manage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_guid).getVisibility());
        click(a.findViewById(R.id.bind_taobao_button));
        // Submitting the empty form is refused with a toast asking for the Taobao account, and no
        // request is checked.
        assertEquals("请输入淘宝账号", lastToast());
        fill(a, R.id.bind_taobao_account_name, R.id.bind_taobao_account_receiver, R.id.bind_taobao_account_address,
                R.id.bind_taobao_account_phoneNumber, R.id.rl_choose_city, R.id.rl_choose_sex);
        ((EditText) a.findViewById(R.id.bind_taobao_account_trueName)).setText("李四");
        ((EditText) a.findViewById(R.id.etHuabeiQuota)).setText("2000");
        click(a.findViewById(R.id.bind_taobao_button));
        // The server's answer comes on another thread, so the wait polls until the screen
        // finishes. After that the server's record must hold the new name with status "0".
        waitFor("the answer", a::isFinishing);
        assertEquals("已提交审核，请耐心等待", lastToast());
        JsonObject b = stateUser("2").getAsJsonObject("binding_taobao");
        assertEquals("buyer_new", b.get("binding_name").getAsString());
        assertEquals("0", b.get("binding_status").getAsString());
        // Back on account management, the reload shows the review.
        AccountManageActivity again = launch(AccountManageActivity.class, null);
        waitFor("the review state", () -> "审核中".equals(text(again, R.id.auditing_state)));
    }

    /**
     * This is the JD variant of the test above: the same form and the same stored result under
     * binding_jd, without the empty-form check.
     */
    @Test
    public void bindJdAccountGoesUnderReview() throws Exception {
        loginAs("13800000002", "pass5678");
        BindJDAccountActivity a = launch(BindJDAccountActivity.class, null);
        fill(a, R.id.bind_jd_account_name, R.id.bind_jd_account_receiver, R.id.bind_jd_account_address,
                R.id.bind_jd_account_phoneNumber, R.id.bind_jd_choose_address_line, R.id.rl_jd_choose_sex);
        click(a.findViewById(R.id.bind_jd_button));
        waitFor("the answer", a::isFinishing);
        JsonObject b = stateUser("2").getAsJsonObject("binding_jd");
        assertEquals("buyer_new", b.get("binding_name").getAsString());
        assertEquals("0", b.get("binding_status").getAsString());
    }

    /**
     * User 2's Taobao binding is replaced with an approved one that allows 2 tasks. The platform
     * cell must show that allowance, and grabbing the first task must go straight to TaskActivity
     * with no bind prompt.
     */
    @Test
    public void boundAccountShowsAllowanceAndGrabsWithoutBinding() throws Exception {
        // User 2's Taobao account as the review leaves it: approved, 2 tasks allowed today.
        JsonObject b = new JsonObject();
        b.addProperty("binding_name", "buyer_new");
        b.addProperty("binding_status", "1");
        b.addProperty("brush_order_number", "2");
        stateUser("2").add("binding_taobao", b);
        MainActivity main = loginAs("13800000002", "pass5678");
        waitFor("the allowance", () -> {
            // The first platform cell is built by the adapter's getView rather than taken from the
            // screen, so the check does not depend on layout having run.
            GridView plats = AddHomeFragment.getDatas().get(0).getView().findViewById(R.id.grid_task);
            View cell = plats.getAdapter().getView(0, null, plats);
            return "今日可接2单".equals(((TextView) cell.findViewById(R.id.tv_tasks)).getText().toString());
        });
        waitFor("the task list", () -> HomeFragment.mFragments.get(0).getView() != null
                && ((GridView) HomeFragment.mFragments.get(0).getView().findViewById(R.id.mgv_tasks)).getCount() > 0);
        GridView tasks = HomeFragment.mFragments.get(0).getView().findViewById(R.id.mgv_tasks);
        click(tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.bt_home_task_grab));
        assertEquals(TaskActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
    }

    /**
     * This runs with no saved account: the test opens the login screen, switches to phone login
     * and sends a code. It types the code the server recorded for that number and expects
     * MainActivity, with the stored user's id "1".
     */
    @Test
    public void phoneLoginWithSentCode() {
        DatasManager.clearData(); // a fresh process
        AccountLoginActivity login = launch(AccountLoginActivity.class, null);
        click(login.findViewById(R.id.login_by_phone));
        PhoneLoginActivity a = (PhoneLoginActivity) follow(login);
        ((EditText) a.findViewById(R.id.login_phone)).setText("13800000001");
        click(a.findViewById(R.id.btn_send_code));
        // The code is read only after the send toast appears, so it is sure to exist on the
        // server.
        waitFor("the code", () -> "验证码已发送".equals(lastToast()));
        ((EditText) a.findViewById(R.id.login_code)).setText(server.lastCode("13800000001"));
        click(a.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
        assertEquals("1", DatasManager.getUser().getUser_id());
    }
}
