/*
 * Callback with a single method, signalling that a purchase check has finished.
 */
package com.galroto.hotpairsfx.InAppPurchase.listeners;

public interface BillingCheckerListener {

    void onPurchaseCheckDone();
}
