/*
 * Connects to the Play Billing service, fetches the in-app purchase history, consumes the purchase
 * token of each history record, and runs the caller's completion once a consume response has come
 * back for every record. Consume builds the client and drives the chain of callbacks.
 * ConsumeProduct uses the shared client field, so it only works after Consume has set that field.
 */
package io.elbelia.displaydialoglibrary;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper implements PurchasesUpdatedListener {

    /**
     * Replaced on every Consume call, so a second call leaves the first connection unreferenced.
     */
    private BillingClient client = null;

    public void Consume(final Context context, final Runnable completion) {
        // Registers this object as the purchases-updated listener, which only logs.
        client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d("Unity","OnBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("Unity", "OnBillingSetupFinished: " + billingResult.getResponseCode()+" - "+ billingResult.getDebugMessage());

                // On any other setup code, no history query is made and completion is not run.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    client.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                            Log.d("Unity", "OnPurchaseHistoryResponse: " + billingResult.getResponseCode() + " - "+ list.size() );
                            // Each callback adds its record here, so the list's size counts the
                            // consume responses received so far.
                            final List<PurchaseHistoryRecord> processedList = new ArrayList<>();
                            for(PurchaseHistoryRecord r : list) {
                                ConsumeProduct(r.getPurchaseToken(), new Runnable() {
                                    @Override
                                    public void run() {
                                        processedList.add(r);
                                        Log.d("Unity", "PRODUCT Consumed! " + processedList.size() + "/" + list.size());
                                        // The count includes failed consumes, because
                                        // ConsumeProduct runs its callback for any result code.
                                        // With three records, the third response makes the size 3,
                                        // which equals list.size(), so completion runs once. An
                                        // empty history never enters the loop, so completion is
                                        // not run.
                                        if(processedList.size() == list.size())
                                            completion.run();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    private void ConsumeProduct(String purchaseToken, final Runnable completion) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        Log.d("Unity", "Consuming...");

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                Log.d("Unity", "OnConsumeResponse: " + billingResult.getResponseCode() + " - " + billingResult.getDebugMessage() + " => " + s);
                // Runs whatever the response code is, so the caller sees a finished consume even
                // when it failed.
                completion.run();
            }
        };
        client.consumeAsync(consumeParams, listener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d("Unity","OnPurchaseUpdated: " + billingResult.getResponseCode() + " - "+ billingResult.getDebugMessage() );
    }
}
