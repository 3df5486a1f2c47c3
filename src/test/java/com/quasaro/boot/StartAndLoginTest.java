/*
 * Robolectric tests cover StartActivity's choice of the next screen and the account login form.
 * The start-up tests prepare a saved account in DBHelper or remove the network, launch
 * StartActivity, and check which activity it starts and which toast appears. login() fills and
 * submits AccountLoginActivity, and the tests then check the started screen, the saved account or
 * the shown messages.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.ui.activity.StartActivity;
import com.quasaro.boot.ui.activity.personinfo.AccountLoginActivity;
import com.quasaro.boot.utils.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Starting the app (update check, saved login) and logging in with account and password. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * Gives the class name of the activity that the given one starts.
     */
    private String startedFrom(Activity a) {
        return waitForStarted(a).getComponent().getClassName();
    }

    @Test
    public void startWithSavedAccountOpensMainScreen() throws Exception {
        // The account is saved before launch, so the start screen logs in by itself and fills
        // DatasManager with user 1.
        new DBHelper(RuntimeEnvironment.getApplication()).saveUserData("13800000001", "pass1234");
        StartActivity start = launch(StartActivity.class, null);
        assertEquals(MainActivity.class.getName(), startedFrom(start));
        assertEquals("1", DatasManager.getUser().getUser_id());
    }

    @Test
    public void startWithoutAccountOpensLogin() {
        StartActivity start = launch(StartActivity.class, null);
        assertEquals(AccountLoginActivity.class.getName(), startedFrom(start));
    }

    @Test
    public void startWithRefusedAccountOpensLogin() throws Exception {
        // A saved password the server refuses sends the user to login, with the refusal as a
        // toast.
        new DBHelper(RuntimeEnvironment.getApplication()).saveUserData("13800000001", "wrong");
        StartActivity start = launch(StartActivity.class, null);
        assertEquals(AccountLoginActivity.class.getName(), startedFrom(start));
        assertEquals("用户名或者密码错误", lastToast());
    }

    @Test
    public void startWithoutNetworkOpensLogin() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start screen shows the no-network toast and goes straight to
        // login.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity start = launch(StartActivity.class, null);
        assertEquals("无网络连接", lastToast());
        assertEquals(AccountLoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    private AccountLoginActivity login(String name, String password) {
        AccountLoginActivity a = launch(AccountLoginActivity.class, null);
        ((EditText) a.findViewById(R.id.login_account)).setText(name);
        ((EditText) a.findViewById(R.id.login_password)).setText(password);
        click(a.findViewById(R.id.btn_login));
        return a;
    }

    @Test
    public void loginOpensMainScreenAndSavesAccount() {
        AccountLoginActivity a = login("13800000001", "pass1234");
        assertEquals(MainActivity.class.getName(), startedFrom(a));
        // A successful login saves the account name in the local database.
        assertEquals("13800000001", new DBHelper(a).readUserData().getUser_name());
    }

    @Test
    public void wrongPasswordShowsRefusal() {
        login("13800000001", "nope");
        // The refusal after the login form uses a different message text from the refusal raised
        // at start-up.
        waitFor("the refusal", () -> "用户名或密码错误".equals(lastToast()));
    }

    @Test
    public void emptyFieldsShowTheirMessageAndSendNothing() {
        // An empty account name shows its message in not_found_name.
        AccountLoginActivity a = login("", "x");
        TextView name = a.findViewById(R.id.not_found_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("登录账号不能为空", name.getText().toString());
        a = login("13800000001", "");
        // An empty password puts its message into input_pwd, and no activity is started.
        assertEquals("您输入的密码为空", text(a, R.id.input_pwd));
        assertNull(nextStarted(a));
    }
}
