/*
 * Walks the recharge screen through a PayPal top-up and then a Google Play top-up, against a stub
 * server and a BillingClient whose purchases the test reads and marks paid through static calls.
 * The single test waits for the three products and the zero balance, then pays by each method in
 * turn. Each pause and resume brings the screen back and triggers its checks. The waits use
 * PersonalTest's waitFor, while idle here only moves the main looper. The helpers lay out the
 * product list so its rows exist, read GooglePay's private busy flag, and gather every TextView's
 * text.
 */
package com.evveza.adreader.pay;

import static com.evveza.adreader.PersonalTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.ui.recharge.RechargeActivity;
import com.evveza.common.net.ServerHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The recharge screen lists the server's products; a PayPal order stays unpaid and the screen says
 * the top-up failed; a Google Play purchase stays pending and credits nothing; once the store has it
 * paid (the test's own call), the screen's next check consumes it, the server credits the coins and
 * the balance shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RechargeTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void purchasesEndUnpaidUntilPaidThenCreditCoins() throws Exception {
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter only exists once the product list has arrived, so both the null check and
        // the count of three are needed.
        waitFor("timed out", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Measures and lays out the list so its rows are attached as children before their texts
        // are read or clicked.
        layout(list);
        assertTrue(texts(list).containsAll(List.of("0.99", "4.99", "9.99")));
        View screen = activity.getWindow().getDecorView();
        // The balance text is searched across the whole window, because it is not part of the
        // list.
        waitFor("timed out", () -> texts(screen).contains("Balance: 0 coins"));
        ((CheckBox) activity.findViewById(R.id.iv_select_icon_login)).setChecked(false);

        // PayPal: the order opens its payment page, stays unpaid, and the screen says so.
        activity.findViewById(R.id.fl_right_container).performClick();
        idle(2000); // past the screen's double-tap guard
        layout(list);
        // Tapping a product row after choosing PayPal starts an order whose payment page opens as
        // a new activity.
        list.getChildAt(0).performClick();
        Intent[] page = new Intent[1];
        // The one-element array lets the lambda keep the first activity started. Once it is set,
        // the short-circuit stops the lambda from draining further intents.
        waitFor("timed out", () -> page[0] != null || (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The extras are checked as text, so the test only depends on the stub's payment path and
        // its trade_no query appearing somewhere in them.
        assertTrue(String.valueOf(page[0].getExtras()).contains("/stub/pay?trade_no="));
        // A pause and resume stands for coming back from the payment page. The screen then checks
        // the order, which is still unpaid.
        controller.pause().resume();
        waitFor("timed out", () -> activity.getString(R.string.recharge_error_and_try).equals(ShadowToast.getTextOfLatestToast()));

        // Google Play: the purchase stays pending and credits nothing ... (the resume started the
        // store's check for unpaid purchases; a purchase begun while it runs is dropped, so it ends first)
        waitFor("timed out", () -> !googlePayProcessing());
        activity.findViewById(R.id.fl_left_container).performClick();
        idle(2000);
        layout(list);
        list.getChildAt(1).performClick();
        // Waits until the billing client reports state 2 for the coins_550 purchase. The extra
        // second that follows gives a wrongly applied credit time to show before the balance is
        // read.
        waitFor("timed out", () -> state("coins_550") == 2);
        idle(1000);
        assertTrue(texts(screen).contains("Balance: 0 coins"));

        // ... until the store has it paid: the screen's next check consumes it and the server credits it.
        Purchase paid = BillingClient.setPaid("coins_550");
        // The store side is switched to paid by the test itself; the assertion confirms that a
        // purchase for the product was found to mark.
        assertNotNull(paid);
        // As before the purchase, the store's running check must have ended before the resume
        // starts the next one.
        waitFor("timed out", () -> !googlePayProcessing());
        controller.pause().resume();
        waitFor("timed out", () -> texts(screen).contains("Balance: 550 coins"));
        assertEquals(activity.getString(R.string.recharge_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Measures the list as exactly 1080 px wide and at most 1920 px tall, then lays it out at its
     * measured height, so the RecyclerView creates its visible rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static boolean googlePayProcessing() {
        try {
            // isProcessing is a private static field, so reflection reads it with a null target. A
            // missing field fails the test with an AssertionError instead of a checked exception.
            Field processing = GooglePay.class.getDeclaredField("isProcessing");
            processing.setAccessible(true);
            return processing.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gives the state of the last listed purchase that contains the product, or 0 when no purchase
     * lists it.
     */
    private static int state(String productId) {
        int state = 0;
        for (Purchase p : BillingClient.purchases()) {
            if (p.getProducts().contains(productId)) state = BillingClient.purchaseStateOf(p.getPurchaseToken());
        }
        return state;
    }

    static void idle(long ms) {
        // Unlike idle in SplashAdTest, this one has no real-time sleep: only app time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Collects, depth-first and in child order, the text of every TextView in the tree, including
     * empty ones.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
