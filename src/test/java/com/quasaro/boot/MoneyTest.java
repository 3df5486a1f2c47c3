/*
 * Robolectric tests drive the app's money screens against a test server whose JSON state
 * (server.state(), stateUser) they both seed beforehand and check afterwards. Each test reaches
 * the mine tab through mine(), which clears cached data, logs in and waits for the points figure,
 * and then opens a screen from a button or from a grid cell through cell(). The helpers read
 * dialogs through ShadowDialog: showing() matches a custom dialog's message, enterPassword() fills
 * the newest password dialog, and progressShown() looks for a ZProgressHUD still on screen.
 * networkFailsFor() points Constant.BASE_URL at an unreachable address for one step, and
 * leaveBeforeTheAnswer() destroys an activity before its request returns.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasaro.boot.bean.capitalbean.PointModel;
import com.quasaro.boot.bean.capitalbean.WithDrawalMode;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.ui.activity.personinfo.BankDetailSubCityActivity;
import com.quasaro.boot.ui.activity.personinfo.BindAlipayActivity;
import com.quasaro.boot.ui.activity.personinfo.BindUpmpActivity;
import com.quasaro.boot.ui.activity.personinfo.WithdrawActivity;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdraw points, withdraw principal, capital records, cancel/see a withdrawal, bind the bank card. */
public class MoneyTest extends AppTestBase {

    /** From the start with a saved account to the mine tab, whose user_info answer fills the card (bankBean). */
    private Activity mine(String user, String pwd, String points) throws Exception {
        // Without this, a user cached by an earlier test could fill the mine page before this
        // login's answer arrives.
        DatasManager.clearData(); // a fresh process
        Activity main = startLoggedIn(user, pwd);
        click(main.findViewById(R.id.subrg5));
        // The tab is only usable once tv_point holds the expected points, which shows that the
        // user's own data has arrived, for example "1500" for user 1 and "0" for user 2.
        waitFor("the mine page", () -> points.equals(text(main, R.id.tv_point)));
        return main;
    }

    /** Opens a cell of the mine page's second grid (2 = withdrawal records, 3 = account management). */
    private Activity cell(Activity main, int i) {
        ((GridView) main.findViewById(R.id.new_mine_gridView2)).performItemClick(null, i, i);
        // The grid click starts a new activity, and follow() returns that activity so the caller
        // can work on the opened screen.
        return follow(main);
    }

    /** A custom dialog showing this text (a progress dialog may be on top of it). */
    private boolean showing(String text) {
        // The shown-dialogs list can also hold dialogs that were already dismissed, and a progress
        // dialog may be the newest one. So every dialog is checked for isShowing and for the
        // message view, instead of checking only the latest.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.dialog_custom_message);
            if (d.isShowing() && m != null && text.equals(m.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the most recent dialog, which must be the password prompt opened by the preceding
     * commit click.
     */
    private void enterPassword(String pwd) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_pwd_edit)).setText(pwd);
        click(d.findViewById(R.id.input_pwd_commit));
    }

    /**
     * Reads the TextView with this id inside any view or activity root, so it serves for screens,
     * list rows and dialog content alike.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * User 1's mine page shows 1500 points, and the withdrawable-points button opens the points
     * withdrawal screen.
     */
    private Activity openPoints() throws Exception {
        Activity main = mine("13800000001", "pass1234", "1500");
        click(main.findViewById(R.id.ketixianfudian));
        return follow(main);
    }

    @Test
    public void withdrawPointsLowersTheBalance() throws Exception {
        Activity w = openPoints();
        // Before the withdrawal the screen shows 1200 withdrawable points, 2 chances left and user
        // 1's bound card number.
        assertEquals("1200", text(w, R.id.withdraw_ketixian_fudianNumber));
        assertEquals("2", text(w, R.id.withdraw_chance_number));
        assertEquals("6222020000000000001", text(w, R.id.withdraw_account_number));
        ((EditText) w.findViewById(R.id.withdraw_ready_fudian)).setText("300");
        // The screen shows 240 as the money for 300 points as soon as the amount is typed, before
        // anything is submitted.
        assertEquals("240", text(w, R.id.withdraw_true_money));
        click(w.findViewById(R.id.withdraw_fudian_commit));
        enterPassword("123456");
        waitFor("success", () -> showing("提现成功"));
        // The server state drops from 1200 to 900, which is 1200 minus the 300 withdrawn.
        assertEquals("900", stateUser("1").get("can_user_point").getAsString());
    }

    @Test
    public void pointAmountRulesAndWrongPasswordAreRefused() throws Exception {
        Activity w = openPoints();
        EditText amount = w.findViewById(R.id.withdraw_ready_fudian);
        // 150 points is below the minimum of 200, so the refusal shows as a custom dialog message.
        amount.setText("150");
        click(w.findViewById(R.id.withdraw_fudian_commit));
        assertTrue(showing("提现的符点不能低于200"));
        amount.setText("250");
        click(w.findViewById(R.id.withdraw_fudian_commit));
        // The not-a-multiple-of-100 refusal is a dialog title rather than a message, so showing()
        // would not find it and the title is read from the latest dialog's content.
        assertEquals("提现的符点数必须为100的整数倍", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content),
                R.id.dialog_custom_title));
        amount.setText("300");
        click(w.findViewById(R.id.withdraw_fudian_commit));
        // 300 points passes both rules, so only the wrong password "000000" is left to be refused,
        // and the balance must stay at 1200.
        enterPassword("000000");
        waitFor("refusal", () -> showing("您输入的密码有误"));
        assertEquals("1200", stateUser("1").get("can_user_point").getAsString());
    }

    @Test
    public void withdrawPrincipalOfChosenOrders() throws Exception {
        Activity main = mine("13800000001", "pass1234", "1500");
        click(main.findViewById(R.id.ketixianbenjin));
        Activity w = follow(main);
        // The principal list has loaded once the header shows the 88 yuan that can be withdrawn.
        waitFor("orders", () -> text(w, R.id.withdraw_benjin_showView).equals("可提现本金：88元"));
        ((ExpandableListView) w.findViewById(R.id.withdraw_benjin_expandListView)).performItemClick(null, 1, 0);
        assertEquals("已选1单，共88元", text(w, R.id.withdraw_benjin_expand));
        click(w.findViewById(R.id.withdraw_benjin_commit));
        enterPassword("123456");
        waitFor("success", () -> showing("提现成功"));
        // Once the withdrawn order is gone, the empty-list prompt v_textprompt becomes visible.
        waitFor("list emptied", () -> w.findViewById(R.id.v_textprompt).getVisibility() == View.VISIBLE);
        // The seeded state holds 2 withdrawals, and the principal withdrawal adds the third.
        assertEquals(3, server.state().getAsJsonArray("withdrawals").size());
    }

    /**
     * Each records page is a fragment, so its lv_capital list is reached through the pager
     * adapter's fragment for that page and that fragment's view.
     */
    private ListView list(Activity a, int page) {
        ViewPager pager = a.findViewById(R.id.capital_record_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.lv_capital);
    }

    @Test
    public void capitalRecordsShowPointsDepositsAndWithdrawals() throws Exception {
        // The seed has 3 point records, and with 10 more there are 13. With 10 rows per page, as
        // the assertions below show, that is one full page and a second page of 3.
        JsonArray points = server.state().getAsJsonObject("records").getAsJsonArray("point");
        for (int i = 0; i < 10; i++) { // two pages of points
            JsonObject r = points.get(0).getAsJsonObject().deepCopy();
            // Each copy gets its own order number, from "50000" to "50009", so the set check below
            // can tell duplicates apart.
            r.addProperty("order_sn", "5000" + i);
            points.add(r);
        }
        Activity a = cell(mine("13800000001", "pass1234", "1500"), 2);
        // Opening the records screen from cell 2 lands on page 2, the withdrawals list.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.capital_record_pager)).getCurrentItem());
        waitFor("six lists", () -> list(a, 0).getAdapter() != null && list(a, 1).getAdapter() != null
                && list(a, 2).getAdapter() != null && list(a, 3).getAdapter() != null
                && list(a, 4).getAdapter() != null && list(a, 5).getAdapter() != null);
        // Each list has its rows plus the "more" footer; pulling up at the end loads the next page.
        ListView p = list(a, 0);
        // 10 point rows plus the "more" footer make 11.
        assertEquals(11, p.getAdapter().getCount());
        // The drag is repeated up to ten times, stopping once the footer is the last visible row,
        // so the pull-up that loads the next page happens at the list's end.
        for (int i = 0; i < 10 && p.getLastVisiblePosition() < p.getCount() - 1; i++) {
            drag(p, -300);
            settle(a);
        }
        // 13 rows plus the footer make 14 once the second page is appended.
        waitFor("the second page", () -> p.getCount() == 14);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < 13; i++) {
            shown.add(((PointModel.ResDataBean.DataBean) p.getAdapter().getItem(i)).getOrder_sn());
        }
        // 13 distinct order numbers show that the second page added the 3 remaining records and
        // repeated none of the first 10.
        assertEquals(13, shown.size());
        // Seeded state: 1 deposit plus footer gives 2, and 2 withdrawals plus footer gives 3.
        assertEquals(2, list(a, 1).getAdapter().getCount());
        assertEquals(3, list(a, 2).getAdapter().getCount());
        // Commission, member-fee and reward records, newest first.
        String[] descs = {"任务: 400102已完成，佣金收入", "续费会员 一个月", "新手任务奖励"};
        for (int i = 0; i < 3; i++) {
            // Pages 3, 4 and 5 hold the commission, member-fee and reward lists, in that order,
            // matching descs.
            ListView l = list(a, 3 + i);
            assertEquals(3, l.getAdapter().getCount());
            // Row 0 is the newest record, so its description must match the expected latest entry
            // of each list.
            assertEquals(descs[i], text(l.getAdapter().getView(0, null, l), R.id.tv_capital_desc));
        }
    }

    @Test
    public void cancelPendingWithdrawalAndSeeItsOrders() throws Exception {
        Activity a = cell(mine("13800000001", "pass1234", "1500"), 2);
        waitFor("withdrawals", () -> list(a, 2).getAdapter() != null);
        ListView l = list(a, 2);
        // Row 0 of the withdrawals list is a pending withdrawal with a cancel button, and the
        // positive button of the confirm dialog sends the cancellation.
        click(l.getAdapter().getView(0, null, l).findViewById(R.id.cancel_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_positive));
        waitFor("cancelled", () -> "撤销成功".equals(lastToast()));
        assertEquals("已撤销", text(l.getAdapter().getView(0, null, l), R.id.tv_handle_state));
        // After the cancellation the user's withdrawable points in the server state read 1400
        // instead of 1200.
        assertEquals("1400", stateUser("1").get("can_user_point").getAsString());

        // Row 1 is a withdrawal with orders, and its detail screen shows a refunded state and 1
        // order.
        click(l.getAdapter().getView(1, null, l).findViewById(R.id.ll_capital));
        Activity detail = follow(a);
        waitFor("detail", () -> "已退款".equals(text(detail, R.id.info_states)));
        assertEquals("1", text(detail, R.id.withdraw_record_detail_numbers));
        click(detail.findViewById(R.id.ll_detail));
        Activity missions = follow(detail);
        // The detail row leads to a list of missions whose first entry carries mission number
        // 400101.
        assertEquals("任务编号：400101", text(((ListView) missions.findViewById(R.id.mission_list_view)).getAdapter()
                .getView(0, null, null), R.id.item_mission_order_sn));
    }

    /** Opens a picker from the form's row and takes the list's row (a province goes on to its cities). */
    private void pick(Activity form, int row, int position) {
        click(form.findViewById(row));
        Activity picker = follow(form);
        // Each round picks a row. If that click started another activity, it is launched as
        // BankDetailSubCityActivity and the loop goes on. When nothing was started, the choice
        // went back to the form and the loop ends.
        while (picker != null) {
            ListView l = picker.findViewById(R.id.bank_detail_list);
            waitFor("list", () -> l.getAdapter() != null);
            l.performItemClick(null, position, 0);
            Intent next = nextStarted(picker);
            // The sub-city screen is launched by hand with the intent that was started, because
            // the click only records that intent.
            picker = next == null ? null : launch(BankDetailSubCityActivity.class, next);
        }
    }

    /** User 2 has no card; the holder name comes from a Taobao binding that gives no province. */
    private Activity openCardForm() throws Exception {
        // Giving the binding an empty province checks that the card form still works when that
        // field is blank. Its true name is what the bound card stores as account_name.
        JsonObject tb = new JsonObject();
        tb.addProperty("binding_status", "1");
        tb.addProperty("alipay_true_name", "李四");
        tb.addProperty("province", "");
        stateUser("2").add("binding_taobao", tb);
        // User 2 starts with 0 points and no bound card, and cell 3 is account management.
        Activity manage = cell(mine("13800000002", "pass5678", "0"), 3);
        click(manage.findViewById(R.id.account_manage_bank_button));
        return manage;
    }

    @Test
    public void bindBankCardWithPickedBankCityAndBranch() throws Exception {
        Activity manage = openCardForm();
        Activity b = follow(manage);
        // Row 0 in each picker chooses the bank, then a province and its city, and then the
        // branch.
        pick(b, R.id.rl_bank_name, 0);
        pick(b, R.id.rl_bank_city, 0);
        // The picked province and city are shown with a space between them, while the read-only
        // view of a bound card shows them joined.
        assertEquals("浙江省 杭州市", text(b, R.id.tv_bank_city));
        pick(b, R.id.rl_bank_address, 0);
        assertEquals("西湖支行", text(b, R.id.tv_bank_add));
        ((EditText) b.findViewById(R.id.ID_card)).setText("12345");
        ((EditText) b.findViewById(R.id.phone_no)).setText("13800000002");
        // An empty card number is refused before the ID card is checked.
        click(b.findViewById(R.id.submit_examine));
        assertEquals("请输入银行卡号", lastToast());
        ((EditText) b.findViewById(R.id.bankcardnum)).setText("6222020000000000002");
        click(b.findViewById(R.id.submit_examine));
        // "12345" fails the ID card format check, so no request is sent.
        assertEquals("身份证格式错误！", lastToast());
        ((EditText) b.findViewById(R.id.ID_card)).setText("110101199003071233"); // user 1's
        click(b.findViewById(R.id.submit_examine));
        waitFor("2031", () -> showing(b.getString(R.string.idcardbanded)));
        ((EditText) b.findViewById(R.id.ID_card)).setText("33010619900101123X");
        click(b.findViewById(R.id.submit_examine));
        // A number that is not yet used goes through, and the server stores the bank under user
        // 2's account.
        waitFor("stored", () -> showing("已提交提现账号信息"));
        JsonObject bank = stateUser("2").getAsJsonObject("account").getAsJsonObject("bank");
        // Province and city come from the picker, account_name from the binding's true name and
        // bank_name from the picked bank.
        assertEquals("浙江省/杭州市/李四/工商银行", bank.get("province").getAsString() + "/" + bank.get("city").getAsString()
                + "/" + bank.get("account_name").getAsString() + "/" + bank.get("bank_name").getAsString());
        // The success dialog's negative button leads on to BindAlipayActivity, the next binding
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_negative));
        assertEquals(BindAlipayActivity.class.getName(), waitForStarted(b).getComponent().getClassName());
    }

    @Test
    public void boundCardShowsReadOnly() throws Exception {
        Activity manage = cell(mine("13800000001", "pass1234", "1500"), 3);
        click(manage.findViewById(R.id.account_manage_bank_button));
        Activity b = follow(manage);
        // User 1 already has a card, so the form shows the stored city with no space and hides the
        // submit button.
        assertEquals("浙江省杭州市", text(b, R.id.tv_bank_city));
        assertEquals(View.GONE, b.findViewById(R.id.submit_examine).getVisibility());
    }

    @Test
    public void eachPointsWithdrawalCountsDownTheChances() throws Exception {
        Activity w = openPoints();
        // Its view is made again for the same fragment (as when it comes back from a back stack).
        android.support.v4.app.FragmentManager fm = ((WithdrawActivity) w).getSupportFragmentManager();
        // Detaching and then attaching rebuilds the fragment's view. The countdown must still work
        // through the new views after that.
        fm.beginTransaction().detach(((WithdrawActivity) w).getFragmentFudian()).commitNow();
        fm.beginTransaction().attach(((WithdrawActivity) w).getFragmentFudian()).commitNow();
        EditText amount = w.findViewById(R.id.withdraw_ready_fudian);
        amount.setText("300");
        click(w.findViewById(R.id.withdraw_fudian_commit));
        enterPassword("123456");
        waitFor("success", () -> showing("提现成功"));
        // One success lowers the chances from 2 to 1.
        assertEquals("1", text(w, R.id.withdraw_chance_number));
        Thread.sleep(1100); // the password dialog's button takes no second tap within a second
        amount.setText("300");
        click(w.findViewById(R.id.withdraw_fudian_commit));
        enterPassword("123456");
        // The second request is known to be done once the server's balance is 600, that is 1200
        // minus two withdrawals of 300.
        waitFor("second withdrawal", () -> "600".equals(stateUser("1").get("can_user_point").getAsString()));
        // The cached user's withdrawal_sum reaches "2", and after that the screen shows 0 chances
        // and disables the commit button.
        waitFor("counted", () -> "2".equals(DatasManager.getUser().getWithdrawal_sum()));
        assertEquals("0", text(w, R.id.withdraw_chance_number));
        assertFalse(w.findViewById(R.id.withdraw_fudian_commit).isEnabled());
    }

    @Test
    public void failedRequestsCloseTheirProgress() throws Exception {
        Activity main = mine("13800000001", "pass1234", "1500");
        click(main.findViewById(R.id.ketixianfudian));
        Activity w = follow(main);
        ((EditText) w.findViewById(R.id.withdraw_ready_fudian)).setText("300");
        click(w.findViewById(R.id.withdraw_fudian_commit));
        // The same user session is reused for all three steps, and each step must end with the
        // network-failure toast and no progress dialog left on screen.
        networkFailsFor(() -> enterPassword("123456"));

        click(main.findViewById(R.id.ketixianbenjin));
        Activity p = follow(main);
        waitFor("orders", () -> text(p, R.id.withdraw_benjin_showView).equals("可提现本金：88元"));
        ((ExpandableListView) p.findViewById(R.id.withdraw_benjin_expandListView)).performItemClick(null, 1, 0);
        click(p.findViewById(R.id.withdraw_benjin_commit));
        networkFailsFor(() -> enterPassword("123456"));

        // Opening a withdrawal's detail sends a request that also has to fail cleanly.
        Activity a = cell(main, 2);
        waitFor("withdrawals", () -> list(a, 2).getAdapter() != null);
        ListView l = list(a, 2);
        networkFailsFor(() -> {
            click(l.getAdapter().getView(1, null, l).findViewById(R.id.ll_capital));
            follow(a);
        });
    }

    /** With the network gone, the step's request fails: its message shows and no progress stays on screen. */
    private void networkFailsFor(Runnable step) {
        // Port 1 on the local host has no listener, so every request in the step fails to connect.
        Constant.BASE_URL = "http://127.0.0.1:1/";
        // Earlier toasts are cleared so that lastToast() can only match the toast raised by this
        // step.
        ShadowToast.reset();
        step.run();
        waitFor("the failure", () -> "网络连接失败，请稍后重试".equals(lastToast()));
        assertFalse(progressShown());
        // The server's address is put back so that the next step reaches the test server again.
        Constant.BASE_URL = server.baseUrl();
    }

    /** The user leaves the screen (back) before its request is answered; the answer is then handled. */
    private void leaveBeforeTheAnswer(ActivityController<?> c, java.util.function.BooleanSupplier handled) {
        // finish() followed by pause, stop and destroy copies the back key while the request is
        // still pending.
        c.get().finish();
        c.pause().stop().destroy();
        // The answer may only be handled after the activity is gone, so the test waits for the
        // caller's condition that shows it was handled.
        waitFor("the answer", handled);
    }

    /**
     * Only a ZProgressHUD that is still showing counts. Custom message dialogs are ignored.
     */
    private static boolean progressShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ZProgressHUD && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void leavingBeforeThePointsWithdrawalAnswers() throws Exception {
        Activity main = mine("13800000001", "pass1234", "1500");
        click(main.findViewById(R.id.ketixianfudian));
        // The activity is built through a controller from the started intent, so that the test can
        // destroy it at will.
        ActivityController<WithdrawActivity> wc = Robolectric.buildActivity(WithdrawActivity.class, waitForStarted(main)).setup();
        ((EditText) wc.get().findViewById(R.id.withdraw_ready_fudian)).setText("300");
        click(wc.get().findViewById(R.id.withdraw_fudian_commit));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_pwd_edit)).setText("123456");
        // performClick is called directly so that the request starts while the screen still exists
        // and is left pending for the leave step.
        d.findViewById(R.id.input_pwd_commit).performClick();
        // Leaving must still close the progress dialog, and the server must still apply the
        // withdrawal, bringing the balance to 900.
        leaveBeforeTheAnswer(wc, () -> !progressShown());
        assertEquals("900", stateUser("1").get("can_user_point").getAsString());
    }

    @Test
    public void leavingBeforeTheCardBindingAnswers() throws Exception {
        Activity manage = openCardForm();
        ActivityController<BindUpmpActivity> bc = Robolectric.buildActivity(BindUpmpActivity.class, waitForStarted(manage)).setup();
        Activity b = bc.get();
        pick(b, R.id.rl_bank_name, 0);
        pick(b, R.id.rl_bank_city, 0);
        pick(b, R.id.rl_bank_address, 0);
        ((EditText) b.findViewById(R.id.bankcardnum)).setText("6222020000000000002");
        ((EditText) b.findViewById(R.id.ID_card)).setText("33010619900101123X");
        ((EditText) b.findViewById(R.id.phone_no)).setText("13800000002");
        b.findViewById(R.id.submit_examine).performClick();
        // A non-empty account_id on the cached user shows that the binding answer was handled
        // after the screen had closed.
        leaveBeforeTheAnswer(bc, () -> !StringUtils.isEmpty(DatasManager.getUser().getAccount_id()));
        // The success dialog is not shown for a screen that is already destroyed.
        assertFalse(showing("已提交提现账号信息"));
    }

    @Test
    public void pickerRowsOfEntriesWithoutNameShowNoOtherName() throws Exception {
        // A bank with an empty bank_name and a branch entry with an empty province are added as
        // the last entries of their lists.
        JsonObject bank = new JsonObject();
        bank.addProperty("bank_name", "");
        bank.addProperty("bank_short_name", "XB");
        server.state().getAsJsonArray("banks").add(bank);
        JsonObject place = server.state().getAsJsonArray("bank_branches").get(0).getAsJsonObject().deepCopy();
        place.addProperty("province", "");
        server.state().getAsJsonArray("bank_branches").add(place);
        Activity manage = cell(mine("13800000002", "pass5678", "0"), 3);
        click(manage.findViewById(R.id.account_manage_bank_button));
        Activity b = follow(manage);
        click(b.findViewById(R.id.rl_bank_name));
        ListView banks = follow(b).findViewById(R.id.bank_detail_list);
        waitFor("banks", () -> banks.getAdapter() != null);
        int last = banks.getAdapter().getCount() - 1;
        // The last row is built on the recycled view of row 0, which already shows a name. It must
        // come out empty, so an entry without a name has to clear the reused text.
        assertEquals("", text(banks.getAdapter().getView(last, banks.getAdapter().getView(0, null, banks), banks), R.id.tv_item));
        banks.performItemClick(null, 0, 0);
        click(b.findViewById(R.id.rl_bank_city));
        ListView provinces = follow(b).findViewById(R.id.bank_detail_list);
        waitFor("provinces", () -> provinces.getAdapter() != null);
        last = provinces.getAdapter().getCount() - 1;
        // The same check applies to the province picker: the copied branch with an empty province
        // shows an empty row and not row 0's province.
        assertEquals("", text(provinces.getAdapter().getView(last, provinces.getAdapter().getView(0, null, provinces), provinces),
                R.id.tv_item));
    }

    @Test
    public void depositAndWithdrawalRecordsPageThroughEveryRow() throws Exception {
        JsonArray deposits = server.state().getAsJsonObject("records").getAsJsonArray("deposit_list");
        JsonArray withdrawals = server.state().getAsJsonArray("withdrawals");
        // Deposits start at 1 and gain 12 copies, and withdrawals start at 2 and gain 11 copies,
        // so both lists end with 13 rows.
        for (int i = 0; i < 12; i++) { // 13 deposits, 13 withdrawals: a full page and one of three
            JsonObject d = deposits.get(0).getAsJsonObject().deepCopy();
            d.addProperty("order_sn", "6000" + i);
            deposits.add(d);
            if (i < 11) {
                JsonObject w = withdrawals.get(0).getAsJsonObject().deepCopy();
                // Withdrawals are told apart by withdrawal_id ("7000" to "70010"), while deposits
                // are told apart by order_sn.
                w.addProperty("withdrawal_id", "700" + i);
                withdrawals.add(w);
            }
        }
        Activity a = cell(mine("13800000001", "pass1234", "1500"), 2);
        waitFor("both lists", () -> list(a, 1).getAdapter() != null && list(a, 2).getAdapter() != null);
        // Page 1 is deposits and page 2 is withdrawals, and each follows the same flow: 11
        // entries, pull up to the end, then 14 entries.
        for (int page = 1; page <= 2; page++) {
            ListView l = list(a, page);
            assertEquals(11, l.getCount());
            for (int i = 0; i < 10 && l.getLastVisiblePosition() < l.getCount() - 1; i++) {
                drag(l, -300);
                settle(a);
            }
            // The last three rows are on the list, each record once.
            waitFor("the second page of list " + page, () -> l.getCount() == 14);
            java.util.Set<String> shown = new java.util.HashSet<>();
            for (int i = 0; i < 13; i++) {
                Object r = l.getAdapter().getItem(i);
                // The row types differ by page, so the key is order_sn for deposits and
                // withdrawal_id for withdrawals.
                shown.add(page == 1 ? ((PointModel.ResDataBean.DataBean) r).getOrder_sn()
                        : ((WithDrawalMode.ResDataBean.DataBean) r).getWithdrawal_id());
            }
            assertEquals(13, shown.size());
        }
    }
}
