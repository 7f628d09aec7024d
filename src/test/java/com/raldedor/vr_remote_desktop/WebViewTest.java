/*
 * Robolectric tests that start the app's WebView activity with an intent carrying an IP, a port
 * and a user, then check the page it loads, its wait dialog, the screens it opens and the
 * analytics hits it sends. Each test first calls start, which stores the controller, the activity
 * and the shadow of its view for the helpers to use. Hits are read back from log lines tagged
 * Analytics, so these checks depend on the tracker stub logging each hit as its tracking id
 * followed by its fields in sorted order.
 */
package com.raldedor.vr_remote_desktop;

import static android.view.KeyEvent.*;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private ActivityController<WebView> controller;
    private WebView activity;
    private ShadowWebView view;

    /**
     * A null user gives a free session. Each call replaces all three fields, so after a second
     * start the helpers see only the new activity.
     */
    private void start(String user) {
        controller = Robolectric.buildActivity(WebView.class,
                new Intent().putExtra("IP", "127.0.0.1").putExtra("Port", "8080").putExtra("User", user)).setup();
        activity = controller.get();
        view = shadowOf(activity.mXwalkView);
    }

    /**
     * Passes when any Analytics line logged so far contains hit, including lines logged by an
     * earlier start in the same test.
     */
    private static void assertTracked(String hit) {
        String hits = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(hits, hits.contains(hit));
    }

    private boolean keyFrom(int keys) {
        return Arrays.asList(activity.getResources().getStringArray(keys))
                .contains(view.getLastLoadedUrl().replace("http://127.0.0.1:8080?key=", ""));
    }

    /**
     * Builds the started screen from the same intent and compares its text with the string
     * resource; the cast needs that layout's root to be a TextView.
     */
    private void assertOpens(Class<? extends Activity> screen, int text) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        assertEquals(shown.getString(text), ((TextView) shadowOf(shown).getContentView()).getText().toString());
    }

    @Test
    public void opensSessionWithKeyOfUser() {
        start(null);
        assertTrue(shadowOf(activity.getWindow()).getFlag(FLAG_FULLSCREEN));
        assertSame(activity.mXwalkView, shadowOf(activity).getContentView());
        assertTrue(activity.mXwalkView.getSettings().getJavaScriptEnabled());
        assertEquals("Please Wait..", shadowOf(activity.progressDialog).getTitle());
        assertTrue(activity.progressDialog.isShowing());
        assertTrue(keyFrom(R.array.secure));
        assertTracked("Free User");
        // A second start with a user name must switch to the paid key array and log a Paid User
        // event.
        start("Paid123");
        assertTrue(keyFrom(R.array.paiduser));
        assertTracked("Paid User");
    }

    @Test
    public void pageLoadedDismissesDialog() {
        start(null);
        // The XWalkView stub wraps the activity's resource client in this WebViewClient, so the
        // call reaches the client's load-finished handler.
        view.getWebViewClient().onPageFinished(activity.mXwalkView, "");
        assertFalse(activity.progressDialog.isShowing());
        assertTracked("Session Start");
    }

    @Test
    public void loadErrorOpensErrorScreen() {
        start(null);
        // -2 is WebViewClient's host-lookup error code; the assertions only need some load error
        // to arrive.
        view.getWebViewClient().onReceivedError(activity.mXwalkView, -2, "", "");
        assertFalse(activity.progressDialog.isShowing());
        assertOpens(Error.class, R.string.error);
    }

    @Test
    public void sessionTimeOutOffersFullVersion() {
        start(null);
        ((WebView.JavaScriptInterface) view.getJavascriptInterface("check_status")).getSessionStatus();
        assertTracked("Session Time Out");
        assertOpens(Purchase_FullVersion.class, R.string.purchase);
    }

    @Test
    public void cancellingDialogFinishes() {
        start(null);
        activity.progressDialog.cancel();
        // Dialog.cancel posts its cancel message to the main looper, so the looper must run before
        // the activity can be seen finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyFinishesOtherKeysDoNot() {
        start(null);
        // The event is null, so the activity must decide from the key code alone; the || and &&
        // make the check fail if either the return value or the finishing state is wrong.
        assertFalse(activity.onKeyDown(KEYCODE_A, null) || activity.isFinishing());
        assertTrue(activity.onKeyDown(KEYCODE_BACK, null) && activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        assertTracked("User back button press");
    }

    @Test
    public void screenLifeReachesView() {
        start(null);
        // The XWalkView stub maps onShow, onHide and onDestroy onto the platform WebView's
        // onResume, onPause and destroy, which these shadow checks read.
        assertTrue(view.wasOnResumeCalled());
        // The tracker stub adds the screen name to each hit as screen, and sorted order puts it
        // before type.
        assertTracked("screen=Session Activity, type=screenview");
        controller.pause();
        assertTrue(view.wasOnPauseCalled());
        controller.destroy();
        assertTrue(view.wasDestroyCalled());
    }

    @Test
    public void hitsGoThroughOneTracker() {
        start(null);
        GoogleAnalytics_VRMYPC application = (GoogleAnalytics_VRMYPC) activity.getApplication();
        assertSame(application.getDefaultTracker(), application.getDefaultTracker());
        // A logged hit starts with the tracking id from the string resource, and action sorts
        // first among the event fields.
        assertTracked("UA-00000000-0 {action=Free User");
    }
}
