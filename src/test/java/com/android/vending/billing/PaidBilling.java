package com.android.vending.billing;

/**
 * Test code alone may make the billing stand-in paid.
 */
public class PaidBilling {

    public static void own(String sku) {
        BillingService.owned.add(sku);
    }

    public static void reset() {
        BillingService.owned.clear();
    }
}
