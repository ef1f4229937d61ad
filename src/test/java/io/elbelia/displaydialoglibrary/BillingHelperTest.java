/*
 * Drives BillingHelper.Consume against the billing store and checks three outcomes: all stored
 * tokens are consumed with one completion, an empty history gives no completion, and a purchase
 * written later is logged under the Unity tag.
 */
package io.elbelia.displaydialoglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same file and mode the billing client opens, so writes here are the purchases it
     * sees.
     */
    private final SharedPreferences store = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
    private final AtomicInteger completions = new AtomicInteger();

    @Test
    public void consumesEveryPurchaseThenCompletesOnce() {
        store.edit().putString("token1", "gems").putString("token2", "coins").commit();
        new BillingHelper().Consume(context, completions::incrementAndGet);
        assertTrue(store.getAll().isEmpty());
        assertEquals(1, completions.get());
    }

    @Test
    public void emptyHistoryNeverCompletes() {
        new BillingHelper().Consume(context, completions::incrementAndGet);
        assertEquals(0, completions.get());
    }

    @Test
    public void logsPurchaseMadeWhileConnected() {
        new BillingHelper().Consume(context, completions::incrementAndGet);
        store.edit().putString("token1", "gems").commit();
        // Writing a token after Consume fires the client's change listener, so the expected log
        // line carries response code 0 and the empty debug message.
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.equals("OnPurchaseUpdated: 0 - ")));
    }
}
