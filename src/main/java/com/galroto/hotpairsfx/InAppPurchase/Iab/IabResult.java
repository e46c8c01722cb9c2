package com.galroto.hotpairsfx.InAppPurchase.Iab;

/**
 * The outcome of a billing operation: the billing service's response code and a message for the
 * user.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
