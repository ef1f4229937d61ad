// Play Billing stand-in, not the real library: see BillingClient.
package com.android.billingclient.api;

public class Purchase {
}
