/*
 * Checked exception that carries an IabResult. Every constructor ends in the (IabResult,
 * Exception) one, which uses the result's message as the exception message and keeps the result
 * for getResult.
 */
package com.galroto.hotpairsfx.InAppPurchase.Iab;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    /**
     * Builds the IabResult from the code and text first, then delegates.
     */
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (result) associated with this exception. */
    public IabResult getResult() { return mResult; }

}
