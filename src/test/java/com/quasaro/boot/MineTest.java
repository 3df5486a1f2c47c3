/*
 * Drives the mine tab and the screens opened from it against the test server. openMine logs in,
 * switches to the tab and waits until the points from the user_info answer are shown, so each test
 * starts from a loaded page. Most tests change the server's user or version state first, act on
 * the screen, then check the text shown, the intent started, a toast, or the server state that
 * results. The profile editors are reached from one profile activity through follow after a click.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.WebActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountLoginActivity;
import com.quasaro.boot.ui.fragment.ChangedAddressFragment;
import com.quasaro.boot.ui.fragment.NewMineFragment;
import com.quasaro.boot.ui.widget.jauker.BadgeView;
import com.quasaro.boot.utils.DBHelper;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mine page, its grids and extras, personal information, the editors, settings. */
public class MineTest extends AppTestBase {

    /** Starts the app with a saved account and opens the mine tab once its user_info answer is shown. */
    private MainActivity openMine() throws Exception {
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        click(m.findViewById(R.id.subrg5));
        // Polled because the text comes from a network answer; 1500 is the points value the server
        // holds for this user.
        waitFor("the points", () -> "1500".equals(text(m, R.id.tv_point)));
        return m;
    }

    @Test
    public void minePageShowsAccountAndSameAccountDialog() throws Exception {
        // Marks the first message unread so the badge has a non-zero count to show.
        server.state().getAsJsonArray("messages").get(0).getAsJsonObject().addProperty("is_reading", 0);
        MainActivity m = openMine();
        ViewGroup tab = (ViewGroup) m.findViewById(R.id.subrg4).getParent();
        String badge = null;
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof BadgeView) badge = ((BadgeView) tab.getChildAt(i)).getText().toString();
        }
        // The badge must not read "0" and must equal the message_count the app keeps for the
        // current user.
        assertTrue(!"0".equals(badge) && badge.equals(DatasManager.getUser().getMessage_count()));
        // Joins four values with spaces in one assert, so a mismatch shows all of them at once.
        assertEquals("13800000001 300 800 350", text(m, R.id.user_nameID) + " " + text(m, R.id.tv_f_point)
                + " " + text(m, R.id.tv_w_point) + " " + text(m, R.id.deposit_with));
        assertTrue(text(m, R.id.tv_user_grade).length() > 0);
        // With logged_in_elsewhere set on the server, calling onRefresh as a swipe would fetch
        // user_info again, and that answer must bring up the same-account dialog.
        stateUser("1").addProperty("logged_in_elsewhere", "true");
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment) ((NewMineFragment) f).onRefresh(); // the swipe
        }
        waitFor("the same-account dialog", () -> m.getString(R.string.sameuserlogin).equals(dialogMessage()));
    }

    @Test
    public void gridsOpenRecordsHelpPagesAndWithdrawal() throws Exception {
        MainActivity m = openMine();
        GridView grid = m.findViewById(R.id.new_mine_gridView2);
        // Grid items are clicked by position with a null view: position 2 of the second grid must
        // open CapitalRecordActivity with select 2, and position 5 the help page, whose full
        // address travels in "method".
        grid.performItemClick(null, 2, 2);
        Intent i = waitForStarted(m);
        assertEquals("com.quasaro.boot.ui.activity.personinfo.CapitalRecordActivity", i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("select", 0));
        grid.performItemClick(null, 5, 5);
        i = waitForStarted(m);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(server.baseUrl() + "H5/normal_question", i.getStringExtra("method"));
        ((GridView) m.findViewById(R.id.new_mine_gridView)).performItemClick(null, 2, 2);
        assertTrue(waitForStarted(m).getBooleanExtra("showTaskProgress", false));
        // The withdrawable amount opens WithdrawActivity with selectFB set to 1.
        click(m.findViewById(R.id.ketixianfudian));
        i = waitForStarted(m);
        assertEquals("com.quasaro.boot.ui.activity.personinfo.WithdrawActivity", i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("selectFB", 0));
    }

    @Test
    public void gradeRulesHuabeiQuotaAndPasswordBanner() throws Exception {
        // is_changepass "0" on the server makes the change-password banner visible.
        stateUser("1").addProperty("is_changepass", "0");
        MainActivity m = openMine();
        assertEquals(android.view.View.VISIBLE, m.findViewById(R.id.setting_view).getVisibility());
        click(m.findViewById(R.id.setting_btn));
        assertTrue(waitForStarted(m).getComponent().getClassName().endsWith("ChangePwdActivity"));
        click(m.findViewById(R.id.tv_grade_rule));
        // The quota dialog is expected in the fragment manager by now; the value typed into it
        // must reach binding_taobao.huabei_quota on the server.
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("GradeRuleFragment") != null);
        DialogFragment quota = (DialogFragment) m.getSupportFragmentManager()
                .findFragmentByTag("InputHuabeiQuotaDialogFragment");
        ((EditText) quota.getDialog().findViewById(R.id.et_huabei_quota)).setText("3000");
        click(quota.getDialog().findViewById(R.id.bt_huabei_submit));
        waitFor("the quota saved", () -> "3000".equals(stateUser("1").getAsJsonObject("binding_taobao")
                .get("huabei_quota").getAsString()));
    }

    @Test
    public void profileShowsContactsAndUploadsCameraPicture() throws Exception {
        MainActivity m = openMine();
        click(m.findViewById(R.id.new_mine_my_head_numID));
        Activity p = follow(m);
        assertEquals("wx_demo", text(p, R.id.my_personal_weixin));
        assertEquals("10001", text(p, R.id.my_personal_qq));
        click(p.findViewById(R.id.my_personal_headIcon));
        // The first picker option starts the camera; the result sent back carries an 8 by 8 bitmap
        // in "data", which the profile uploads.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_option1));
        Intent camera = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(p).receiveResult(camera, Activity.RESULT_OK, photo);
        waitFor("the new avatar", () -> "成功修改头像！".equals(lastToast()));
        // The avatar kept for the user must be the server's images path plus the file name the
        // server stored.
        assertEquals(server.baseUrl() + "images/" + stateUser("1").get("avatar").getAsString(), DatasManager.getUser().getAvatar());
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void editorsSendPasswordsWeChatAndQq() throws Exception {
        MainActivity m = openMine();
        click(m.findViewById(R.id.new_mine_my_head_numID));
        Activity p = follow(m);
        click(p.findViewById(R.id.rl_login_password));
        Activity e = follow(p);
        // An empty old password is refused before any request, so the toast is checked at once
        // without waiting.
        click(e.findViewById(R.id.btn_change_pwd));
        assertEquals("请输入原密码", lastToast());
        type(e, R.id.et_old_pwd, "bad");
        type(e, R.id.et_new_pwd, "newpass1");
        type(e, R.id.et_confirm_pwd, "newpass1");
        click(e.findViewById(R.id.btn_change_pwd));
        // A wrong old password is refused by the server; the correct one then changes the password
        // held there.
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        type(e, R.id.et_old_pwd, "pass1234");
        click(e.findViewById(R.id.btn_change_pwd));
        waitFor("the change", () -> "密码修改成功".equals(lastToast()));
        assertEquals("newpass1", stateUser("1").get("password").getAsString());
        // The withdrawal password editor needs the login password, which is now the new one.
        click(p.findViewById(R.id.my_personal_info3));
        e = follow(p);
        type(e, R.id.et_login_pwd, "newpass1");
        type(e, R.id.et_new_withdraw_pwd, "654321");
        type(e, R.id.et_confirm_withdraw_pwd, "654321");
        click(e.findViewById(R.id.btn_change_withdraw_pwd));
        waitFor("the withdrawal password", () -> "654321".equals(stateUser("1").get("withdraw_password").getAsString()));
        click(p.findViewById(R.id.my_personal_info5));
        e = follow(p);
        // The WeChat editor uses the field id change_qq_editText as well.
        type(e, R.id.change_qq_editText, "wx_new_id");
        click(e.findViewById(R.id.change_weixin_commit));
        // The WeChat editor finishes at once after commit, so its saved value is checked on the
        // server together with the QQ value below.
        assertTrue(e.isFinishing());
        click(p.findViewById(R.id.my_personal_info6));
        e = follow(p);
        type(e, R.id.change_qq_editText, "123456789");
        click(e.findViewById(R.id.change_qq_commit));
        waitFor("both saved", () -> "123456789".equals(stateUser("1").get("qq").getAsString())
                && "wx_new_id".equals(stateUser("1").get("weixin").getAsString()));
        // A fresh profile instance reads the values again, so seeing the new WeChat and QQ shows
        // they were stored, not just typed.
        Activity again = launch(p.getClass(), null); // the user opens the profile again
        assertEquals("wx_new_id", text(again, R.id.my_personal_weixin));
        assertEquals("123456789", text(again, R.id.my_personal_qq));
    }

    @Test
    public void addressEditorChecksLengthAndCloses() {
        // No screen of the app hosts the address editor; a bare activity holds it.
        FragmentActivity a = launch(FragmentActivity.class, null);
        // commitNow adds the fragment synchronously, so its views can be found on the next line.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChangedAddressFragment()).commitNow();
        type(a, R.id.change_qq_editText, "abcd");
        click(a.findViewById(R.id.change_adress_commit));
        assertEquals("请输入正确的地址！", lastToast());
        type(a, R.id.change_qq_editText, "浙江省杭州市西湖路1号");
        click(a.findViewById(R.id.change_adress_commit));
        assertEquals("修改成功!", lastToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsCacheVersionFeedbackAboutAndLogOut() throws Exception {
        MainActivity m = openMine();
        server.state().getAsJsonObject("version").addProperty("version_code", 99); // a newer build appears
        server.state().getAsJsonObject("version").addProperty("url", server.baseUrl() + "app.apk");
        click(m.findViewById(R.id.new_mine_setting_image));
        Activity s = follow(m);
        assertTrue(text(s, R.id.tv_cache).startsWith("清除缓存("));
        click(s.findViewById(R.id.clear_cache_ID));
        // The cache toast has the cleared size in the middle, so only its start and end are
        // checked.
        assertTrue(lastToast().startsWith("清除缓存") && lastToast().endsWith("成功"));
        click(s.findViewById(R.id.version_info_ID));
        // The version_code set on the server is higher than the app's own, so the version check
        // must offer the update.
        waitFor("the update dialog", () -> "是否下载并安装新版本？".equals(dialogMessage()));
        click(s.findViewById(R.id.error_back_ID));
        Activity f = follow(s);
        type(f, R.id.error_editID, "页面打不开");
        click(f.findViewById(R.id.confim_change));
        // has() guards the lookup because the feedback array does not exist on the server until
        // the first feedback arrives.
        waitFor("the feedback kept", () -> server.state().has("feedback") && "页面打不开".equals(server.state()
                .getAsJsonArray("feedback").get(0).getAsJsonObject().get("problem_detail").getAsString()));
        click(s.findViewById(R.id.about_linglang_ID));
        Activity about = follow(s);
        waitFor("the service links", () -> "网站：http://www.vendor.example/".equals(text(about, R.id.tv_address))
                && "QQ：800000002".equals(text(about, R.id.tv_qq)));
        click(about.findViewById(R.id.about_website));
        Activity web = follow(about);
        android.webkit.WebView wv = (android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.about_fragmentID)).getChildAt(0);
        assertEquals("http://www.vendor.example/", Shadows.shadowOf(wv).getLastLoadedUrl());
        // The QQ link opens the udesk page with the user's mobile number as the data of the
        // started intent.
        click(about.findViewById(R.id.about_qqnumber));
        assertEquals(server.baseUrl() + "H5/udesk?mobile=13800000001",
                Shadows.shadowOf(about).getNextStartedActivity().getDataString());
        // Logging out goes to AccountLoginActivity and clears the stored user, so readUserData
        // returns null.
        click(s.findViewById(R.id.bt_exit));
        assertEquals(AccountLoginActivity.class.getName(), waitForStarted(s).getComponent().getClassName());
        assertNull(new DBHelper(s).readUserData());
    }

    @Test
    public void avatarLongPressBlursTheHeaderAndAgainRestoresIt() throws Exception {
        // The avatar is set on the server so the header has a picture to blur.
        stateUser("1").addProperty("avatar", "face.png");
        MainActivity m = openMine();
        android.widget.ImageView album = m.findViewById(R.id.albumArt);
        android.view.View head = m.findViewById(R.id.new_mine_my_head_numID);
        head.performLongClick();
        // The first long press swaps in a TransitionDrawable for the blurred header; the second
        // puts the bg_center1 resource back.
        waitFor("the blurred header", () -> album.getDrawable() instanceof android.graphics.drawable.TransitionDrawable);
        head.performLongClick();
        assertEquals(R.drawable.bg_center1, Shadows.shadowOf(album.getDrawable()).getCreatedFromResId());
    }
}
