// Stand-in for the Play Billing client and its store, not the real library. The store is the
// context's SharedPreferences "billing", token to product id: empty, so unpaid, until a test writes.
package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode { int OK = 0, ITEM_NOT_OWNED = 8; }

    public interface SkuType { String INAPP = "inapp"; }

    private final SharedPreferences store;
    private final PurchasesUpdatedListener purchasesListener;
    // Kept, as SharedPreferences holds listeners weakly.
    private SharedPreferences.OnSharedPreferenceChangeListener storeListener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        store = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
        purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Reports setup finished before returning, where the library connects and calls back
     * asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        storeListener = (prefs, token) -> {
            if (prefs.contains(token))
                purchasesListener.onPurchasesUpdated(ok(), List.of(new Purchase()));
        };
        store.registerOnSharedPreferenceChangeListener(storeListener);
        listener.onBillingSetupFinished(ok());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (String token : store.getAll().keySet())
            records.add(new PurchaseHistoryRecord(token));
        listener.onPurchaseHistoryResponse(ok(), records);
    }

    /**
     * Calls back before returning, not asynchronously as in the library.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.purchaseToken;
        boolean owned = store.contains(token);
        store.edit().remove(token).commit();
        listener.onConsumeResponse(owned ? ok() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, ""), token);
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with no checks; the library's build() throws when no listener is set or pending
         * purchases are not enabled.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
