/*
 * Covers the message list, the app's web screens and their JavaScript bridge, the activity centre
 * page, the full-size picture screen and the share poster, all run against the server held by the
 * base class. Web screens are read through their shadow WebView: web finds the view in
 * about_fragmentID, loaded returns its last loaded address, and bridge fetches the object
 * registered as appInterface so tests can call the page-side methods directly. The poster tests
 * install FileMediaStore so that saving an image file into the gallery works. Tests that save
 * pictures create DCIM on external storage first, and the failing-save test leaves it out.
 */
package com.quasaro.boot;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.evenbus.WebEvent;
import com.quasaro.boot.ui.activity.BigImageActivity;
import com.quasaro.boot.ui.activity.WebActivity;
import com.quasaro.boot.ui.activity.WebActivityRefresh;
import com.quasaro.boot.ui.activity.WebSignActivity;
import com.quasaro.boot.ui.activity.WebSingleActivity;
import com.quasaro.boot.ui.activity.sharePoster.SharePosterActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.jauker.BadgeView;
import com.quasaro.boot.ui.widget.webview.MyJavaScriptInterface;
import com.quasaro.boot.utils.Constant;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, web pages, the activity centre, a picture full size, the share poster. */
public class MessagesWebTest extends AppTestBase {

    /**
     * Robolectric's ImageDecoder opens no file: MediaStore.Images.Media.insertImage(path) decodes
     * the saved file here with BitmapFactory, then adds it as the bitmap overload does.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FileMediaStore extends ShadowMediaStore.ShadowImages.ShadowMedia {
        /**
         * Replaces the path overload of insertImage by decoding the file with BitmapFactory and
         * handing the bitmap to the bitmap overload. A path that does not decode to a bitmap
         * throws FileNotFoundException, the exception the method declares.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
                throws FileNotFoundException {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                throw new FileNotFoundException(imagePath);
            }
            return MediaStore.Images.Media.insertImage(cr, bitmap, name, description);
        }
    }

    /**
     * Takes the WebView as the first child of the about_fragmentID container, so these helpers
     * expect each web screen to keep one view there; the refresh event test checks that a replaced
     * page still leaves exactly one child.
     */
    private static WebView web(Activity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.about_fragmentID)).getChildAt(0);
    }

    private static String loaded(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    private static MyJavaScriptInterface bridge(Activity a) {
        // If nothing is registered under appInterface this returns null, and any bridge call in a
        // test then fails with a NullPointerException.
        return (MyJavaScriptInterface) shadowOf(web(a)).getJavascriptInterface("appInterface");
    }

    /**
     * Indexes the server's messages array from zero, so message(8) is the ninth message.
     */
    private JsonObject message(int i) {
        return server.state().getAsJsonArray("messages").get(i).getAsJsonObject();
    }

    @Test
    public void messagesPageByPageAndTapMarksReadAndOpensIt() throws Exception {
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        click(m.findViewById(R.id.subrg4));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                m.findViewById(R.id.message_center_list)).getRefreshableView();
        // The first page must hold 11 rows; the count is polled because the list fills from a
        // network answer.
        waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        // Builds row 9 straight from the adapter without scrolling, so its unread icon can be
        // checked; the same view is reused for the click further down.
        View row9 = list.getAdapter().getView(9, null, list);
        assertEquals(R.mipmap.system_notread, shadowOf(((ImageView) row9.findViewById(R.id.message_center_state))
                .getDrawable()).getCreatedFromResId());
        // Scrolls to the last row and waits until the list cannot scroll further down, because the
        // pull only asks for more once the end of the list is reached.
        list.setSelection(10);
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
        // A negative distance drags the list's parent upward, which is the pull-up that loads the
        // next page.
        drag((View) list.getParent(), -600);
        waitFor("page 2", () -> list.getAdapter().getCount() == 13);
        // A reload that reset the list would put the first visible position back at 0.
        assertTrue(list.getFirstVisiblePosition() > 0); // still where the user pulled, not back at the top
        list.setSelection(12);
        waitFor("the end of page 2", () -> !list.canScrollVertically(1));
        // A second pull at the end of page 2 must find nothing more: the footer's loading text is
        // hidden, while the list's parent stays visible and the empty view stays hidden.
        drag((View) list.getParent(), -600);
        ArrayList<View> loading = new ArrayList<>();
        ((View) list.getParent()).findViewsWithText(loading, "正在加载...", View.FIND_VIEWS_WITH_TEXT);
        waitFor("no page 3", () -> loading.get(0).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.message_nodata).getVisibility());

        // List position 9 matches the server's message at index 8, as the wait below checks. After
        // the tap the tab badge must drop to 3 and the message page opens at H5/message9.
        list.performItemClick(row9, 9, 9);
        waitFor("message 9 read on the server", () -> message(8).get("is_reading").getAsInt() == 1);
        BadgeView badge = null;
        ViewGroup tab = (ViewGroup) m.findViewById(R.id.subrg4).getParent();
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof BadgeView) badge = (BadgeView) tab.getChildAt(i);
        }
        assertEquals("3", badge.getText().toString());
        Activity page = follow(m);
        assertEquals(Constant.BASE_URL + "H5/message9", loaded(page));
    }

    @Test
    public void webPageLinksErrorPageHistoryAndPictureInput() {
        // Opens a single web screen on one page and pushes history entries by hand, since the
        // shadow WebView loads nothing and keeps no history of its own.
        Activity w = launch(WebSingleActivity.class, new Intent().putExtra("url", Constant.BASE_URL + "H5/normal_question"));
        WebView wv = web(w);
        ShadowWebView s = shadowOf(wv);
        s.pushEntryToHistory(Constant.BASE_URL + "H5/normal_question");
        // A link under BASE_URL stays in the WebView, so shouldOverrideUrlLoading returns false;
        // the outside link further down returns true and goes to the system as an ACTION_VIEW
        // intent.
        assertFalse(s.getWebViewClient().shouldOverrideUrlLoading(wv, Constant.BASE_URL + "H5/breaklaw_question"));
        wv.loadUrl(Constant.BASE_URL + "H5/breaklaw_question");
        s.pushEntryToHistory(Constant.BASE_URL + "H5/breaklaw_question"); // the link's page has loaded
        // With two history entries Back is taken by the page: onKeyDown returns true and goBack
        // runs once instead of the screen closing.
        assertTrue(w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, s.getGoBackInvocations());
        assertTrue(s.getWebViewClient().shouldOverrideUrlLoading(wv, "https://jq.qq.com/?k=1"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(w).getNextStartedActivity().getAction());

        // A failed load swaps in the bundled error page, and the bridge's reload then goes back to
        // the address that failed.
        s.getWebViewClient().onReceivedError(wv, -2, "offline", Constant.BASE_URL + "H5/normal_question");
        assertEquals("file:///android_asset/error.html", loaded(w));
        bridge(w).reload();
        assertEquals(Constant.BASE_URL + "H5/normal_question", loaded(w));

        // An array of arrays gives the callback lambda a place to store the chosen URIs.
        Uri[][] picked = new Uri[1][];
        s.getWebChromeClient().onShowFileChooser(wv, (ValueCallback<Uri[]>) v -> picked[0] = v, null);
        Intent chooser = shadowOf(w).getNextStartedActivity();
        // Delivers a result for the chooser intent; the activity must pass its data URI on to the
        // page's file chooser callback.
        shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("content://media/1", picked[0][0].toString());
    }

    @Test
    public void signRulesInviteAndOtherWebScreens() {
        // The sign screen's toolbar button calls the page's popup function by loading a
        // javascript: address.
        Activity sign = launch(WebSignActivity.class, new Intent().putExtra("method", Constant.BASE_URL + "H5/sign?user_id=1"));
        click(((RqfToolbar) sign.findViewById(R.id.web_toolBar)).getBtcommit());
        assertEquals("javascript:popup()", loaded(sign));
        // openInvite starts another web screen on the path resolved against BASE_URL, with the
        // given title in its toolbar.
        bridge(sign).openInvite("H5/invite_list", "我的邀请");
        Activity invite = follow(sign);
        assertEquals(Constant.BASE_URL + "H5/invite_list", loaded(invite));
        assertEquals("我的邀请", ((RqfToolbar) invite.findViewById(R.id.web_toolBar)).getTitleView().getText().toString());
        // AboutAppInfoActivity's website link passes "url".
        Activity about = launch(WebActivity.class, new Intent().putExtra("url", "http://www.vendor.example/"));
        assertEquals("http://www.vendor.example/", loaded(about));
        // WebActivityRefresh builds a signed API address from the method name and the current
        // user, so a user with an id is set first. Only the prefix and the presence of a sign
        // parameter are checked.
        DatasManager.setUser(new Gson().fromJson("{\"user_id\":\"1\"}", User.class));
        Activity signed = launch(WebActivityRefresh.class, new Intent().putExtra("method", "member.invite.get"));
        assertTrue(loaded(signed).startsWith(Constant.BASE_URL + "?method=member.invite.get&"));
        assertTrue(loaded(signed).contains("&sign="));
        // A second screen of each kind keeps its own address; a refresh event replaces each page.
        launch(WebActivity.class, new Intent().putExtra("url", "http://www.other.example/"));
        launch(WebActivityRefresh.class, new Intent().putExtra("method", "member.other.get"));
        bridge(about).reload();
        assertEquals("http://www.vendor.example/", loaded(about));
        WebView old = web(about);
        // A WebEvent posted on the default bus reaches each open web screen: the old WebView is
        // destroyed and a new one replaces it, so each container still has one child. The refresh
        // screen keeps loading its own first method.
        EventBus.getDefault().post(new WebEvent());
        assertEquals(1, ((ViewGroup) about.findViewById(R.id.about_fragmentID)).getChildCount());
        assertTrue(shadowOf(old).wasDestroyCalled());
        assertEquals(1, ((ViewGroup) signed.findViewById(R.id.about_fragmentID)).getChildCount());
        assertTrue(loaded(signed).startsWith(Constant.BASE_URL + "?method=member.invite.get&"));
    }

    @Test
    public void activityCentreLoadsWithProgressAndPullToRefresh() throws Exception {
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        click(m.findViewById(R.id.tab_act_center));
        // The activity centre web view loads the invite page with the logged-in user's id in the
        // query.
        WebView wv = m.findViewById(R.id.web_invite);
        assertEquals(Constant.BASE_URL + "H5/invite_cash?user_id=1", shadowOf(wv).getLastLoadedUrl());
        View bar = m.findViewById(R.id.ex_progressBar);
        // Progress below 100 shows the bar; progress 100 hides it and also ends the swipe refresh.
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        SwipeRefreshLayout swipe = m.findViewById(R.id.swipe_container);
        // Robolectric does not run the pull gesture's spinner: the pull's end calls the listener.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is switched on first so that the later progress 100 has a state to clear;
        // isRefreshing being false at the end shows the finished load stopped it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        assertEquals(1, shadowOf(wv).getReloadInvocations());
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void pictureFromPageShownFullSizeAndSavedOnLongPress() {
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        Activity page = launch(WebSingleActivity.class, new Intent().putExtra("method", "H5/message1"));
        // showBigImage opens BigImageActivity for the picture; a long press there saves it, and
        // exactly one file must appear in DCIM/Camera.
        bridge(page).showBigImage(Constant.IMAGE_URL + "poster.png");
        Activity big = follow(page);
        big.findViewById(R.id.img_big_image).performLongClick();
        waitFor("the picture saved", () -> "图片保存成功".equals(lastToast()));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
    }

    @Test
    public void pictureNotSavedWithoutStorageSaysSo() {
        Activity big = launch(BigImageActivity.class, new Intent().putExtra("img_url", Constant.IMAGE_URL + "poster.png"));
        big.findViewById(R.id.img_big_image).performLongClick(); // no DCIM folder to save into
        // Waits for any toast and then checks its text, so a wrong message fails at once instead
        // of timing out.
        waitFor("the save answered", () -> lastToast() != null);
        assertEquals("图片保存失败", lastToast());
    }

    @Test
    @Config(shadows = FileMediaStore.class)
    public void sharePosterFromSignInClaimsTheDayAndReloadsSignIn() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        MainActivity m = startLoggedIn("13800000001", "pass1234");
        // v_lottery opens the sign-in web screen; its address is kept so the reload after sharing
        // can be compared with it.
        click(m.findViewById(R.id.v_lottery));
        Activity sign = follow(m);
        String signUrl = loaded(sign);
        click(((RqfToolbar) sign.findViewById(R.id.web_toolBar)).getBtcommit()); // the rules, then the page's share link
        // Reads the sign page from the server over its own address to prove the page really offers
        // the sharePoster(2) link that the test then calls through the bridge.
        assertTrue(new java.util.Scanner(new java.net.URL(signUrl).openStream(), "UTF-8").useDelimiter("\\A").next()
                .contains("javascript:appInterface.sharePoster(2)"));
        bridge(sign).sharePoster(2);
        Activity poster = follow(sign);
        RecyclerView cards = poster.findViewById(R.id.recyclerView);
        // Waits for five cards with the second one laid out, because findViewByPosition returns
        // null for a view that has not been laid out.
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 5
                && cards.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("截止今日获得红包3元", ((TextView) cards.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tv_my_income)).getText().toString());
        // Share writes the poster as a JPEG under DCIM/Camera through insertImage, which needs
        // FileMediaStore, and starts a chooser. The server then grants the red envelope, and the
        // sign page's last load is its own address again.
        click(poster.findViewById(R.id.bt_share));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/myshare5011.jpg").length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(poster).getNextStartedActivity().getAction());
        waitFor("the red envelope", () -> "红包领取成功".equals(lastToast()));
        assertEquals("6", stateUser("1").get("red_envelope_total").getAsString());
        assertEquals(signUrl, loaded(sign));
    }

    @Test
    @Config(shadows = FileMediaStore.class)
    public void sharePosterTapBeforeTheCardsAndAPosterSavedOnAnEarlierDay() throws Exception {
        // No login runs in this test, so the user is set directly.
        DatasManager.setUser(new Gson().fromJson("{\"user_id\":\"1\",\"account_id\":\"501\"}", User.class));
        String base = Constant.BASE_URL;
        Constant.BASE_URL = "http://127.0.0.1:1/"; // the server cannot be reached
        // The cards fail to load, so tapping share must start nothing.
        Activity failed = launch(SharePosterActivity.class, new Intent());
        waitFor("the load failed", () -> "网络异常，请稍后再试".equals(lastToast()));
        click(failed.findViewById(R.id.bt_share));
        assertNull(shadowOf(failed).getNextStartedActivity());

        // Constant.BASE_URL is a static field, so it is put back before the next launch; otherwise
        // the broken address would stay for the rest of the run.
        Constant.BASE_URL = base;
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/myshare5011.jpg");
        saved.getParentFile().mkdirs();
        // Writes a small valid JPEG under the same name the earlier share test finds, dated one
        // day back (86400000 ms). Sharing must rewrite the file instead of reusing it, and a newer
        // lastModified proves the rewrite.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        saved.setLastModified(System.currentTimeMillis() - 86400000L); // the card as shared a day ago
        long yesterday = saved.lastModified();
        Activity poster = launch(SharePosterActivity.class, new Intent());
        RecyclerView cards = poster.findViewById(R.id.recyclerView);
        waitFor("the cards", () -> cards.getLayoutManager() != null && cards.getLayoutManager().findViewByPosition(1) != null);
        click(poster.findViewById(R.id.bt_share));
        assertTrue(saved.lastModified() > yesterday);
    }
}
