/*
 * Opens a full-screen Crosswalk web view at a host and port taken from the launching intent,
 * adding a key picked at random from one of two string-array resources chosen by the User extra. A
 * spinner dialog stays up while the page loads; the resource client dismisses it when loading
 * finishes or fails, and on failure it also starts the Error activity. Cancelling the dialog or
 * pressing back finishes the activity. Lifecycle callbacks are passed on to the view, and
 * analytics events go out through the application's shared tracker.
 */
package com.raldedor.vr_remote_desktop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class WebView extends AppCompatActivity {

    XWalkView mXwalkView;
    ProgressDialog progressDialog;
    /**
     * randomStr holds the key picked in onCreate and sent as the key query parameter.
     */
    String randomStrPaid, randomStr;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the view is attached as content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mXwalkView = new XWalkView(this);
        // Obtain the shared Tracker instance.
        GoogleAnalytics_VRMYPC application = (GoogleAnalytics_VRMYPC) getApplication();
        // The cast requires the app's Application class to be GoogleAnalytics_VRMYPC; otherwise it
        // throws ClassCastException.
        mTracker = application.getDefaultTracker();
        mTracker.enableAdvertisingIdCollection(true);
        setContentView(mXwalkView);

        Bundle extras = getIntent().getExtras();
         /* The variables will have the data we sent. */
        String ip = extras.getString("IP");
        String port = extras.getString("Port");
        String checkuser = extras.getString("User");
        // A null User extra, or any value other than this exact string, takes the free branch.
        if (checkuser != null && (checkuser.equals("Paid123"))) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SessionActivity")
                    .setAction("Paid User")
                    .build());
            String[] secure = getResources().getStringArray(R.array.paiduser);
            Random ran = new Random();
            // nextInt(length) yields an index from 0 to length-1, so a five-entry array gives 0 to
            // 4; an empty array makes nextInt throw IllegalArgumentException.
            randomStr = secure[ran.nextInt(secure.length)];
        } else {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SessionActivity")
                    .setAction("Free User")
                    .build());
            String[] secure = getResources().getStringArray(R.array.secure);
            Random ran = new Random();
            randomStr = secure[ran.nextInt(secure.length)];
        }
        JavaScriptInterface jsInterface = new JavaScriptInterface(this);
        mXwalkView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered before load, so the page's script can call
        // check_status.getSessionStatus().
        mXwalkView.addJavascriptInterface(jsInterface, "check_status");
        mXwalkView.getSettings().setUseWideViewPort(true);
        mXwalkView.getSettings().setLoadWithOverviewMode(true);
        // A cached response is used when one exists, even if it is stale; the network is used only
        // on a cache miss.
        mXwalkView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mXwalkView.setResourceClient(new ResourceClient(mXwalkView));
        mXwalkView.load("http://" + ip + ":" + port + "?key=" + randomStr, null);

        // The dialog is shown after loading begins; only ResourceClient callbacks, a cancel or the
        // back key dismiss it.
        showProgressDialogWithTitle();

    }

    private void showProgressDialogWithTitle() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setTitle("Please Wait..");
        progressDialog
                .setMessage("Connecting with your PC.Make sure that VRMYPC window application is running on your desktop. ");
        progressDialog.show();
        // Because the dialog is cancelable, the back key cancels it while it shows, and this
        // listener then closes the activity instead of leaving a blank view.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Reports load outcomes for the view: success records a session start, and failure hands off
     * to the Error screen.
     */
    class ResourceClient extends XWalkResourceClient {

        public ResourceClient(XWalkView xwalkView) {
            super(xwalkView);
        }

        @Override
        public void onLoadStarted(XWalkView view, String url) {
            super.onLoadStarted(view, url);
        }

        @Override
        public void onLoadFinished(XWalkView view, String url) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SessionActivity")
                    .setAction("Session Start")
                    .build());
           // The progress dialog was created in onCreate before any load callback can fire, so it
           // is non-null here.
           progressDialog.dismiss();
            super.onLoadFinished(view, url);
        }

        @Override
        public void onReceivedLoadError(XWalkView view, int errorCode, String description,String url) {
            progressDialog.dismiss();
            // The Error activity is started on top; this activity is not finished and stays on the
            // back stack.
            Intent intent = new Intent(getApplicationContext(), Error.class);
            startActivity(intent);

        }


    }

    class MyUIClient extends XWalkUIClient {

        MyUIClient(XWalkView view) {
            super(view);
        }

        void onFullscreenToggled(XWalkView view, String url) {

        }
    }

    class MyResourceClient extends XWalkResourceClient {

        MyResourceClient(XWalkView view) {
            super(view);
        }

        @Override
        public WebResourceResponse shouldInterceptLoadRequest(XWalkView view,
                                                              String url) {
            // Returns the superclass result, so request handling stays unchanged.
            return super.shouldInterceptLoadRequest(view, url);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled;
        // Back is consumed here: any visible dialog is dismissed and the activity finishes, and
        // returning true keeps the superclass from handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SessionActivity")
                    .setAction("User back button press")
                    .build());
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mXwalkView != null) {
            // Timers are paused and the view hidden while the activity is in the background;
            // onResume reverses both.
            mXwalkView.pauseTimers();
            mXwalkView.onHide();
        }
    }

    @Override
    protected void onResume() {
        // A screen view is sent on every resume, including the first one after onCreate.
        mTracker.setScreenName("Session Activity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        super.onResume();
        if (mXwalkView != null) {
            mXwalkView.resumeTimers();
            mXwalkView.onShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mXwalkView != null) {
            mXwalkView.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded so the view can handle activities it started.
        if (mXwalkView != null) {
            mXwalkView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (mXwalkView != null) {
            mXwalkView.onNewIntent(intent);
        }
    }

    public class JavaScriptInterface {
        private Activity activity;

        public JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * Called from page script when the session times out: it records the event and opens the
         * full-version purchase screen through the outer activity.
         */
        @JavascriptInterface
        public void getSessionStatus() {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SessionActivity")
                    .setAction("Session Time Out")
                    .build());
            Intent intent = new Intent(getApplicationContext(), Purchase_FullVersion.class);
            startActivity(intent);

        }

    }
}
