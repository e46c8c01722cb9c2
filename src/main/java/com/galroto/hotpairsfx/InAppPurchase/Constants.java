/*
 * Holds the in-app billing settings: the public key string, product ids for the subscription
 * plans, the request code for the purchase flow and a build flag.
 */
package com.galroto.hotpairsfx.InAppPurchase;

public class Constants {

    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static final String SKU_THREEMONTH= "";

    public static final String SKU_SIXMONTH= "";

    public static final String SKU_MONTHLY="hotpairfx_monthly";

    public static final String SKU_YEARLY="hotpairfx_yearly";

   /**
    * SKU_SUBSCRIPTION and SKU_TEST hold the same product id string.
    */
   public static final String SKU_SUBSCRIPTION = "android.test.purchased";  // subscription id

    //Purchase of an item by a test user using static SKUs
    public static final String SKU_TEST = "android.test.purchased";


    /**
     * Must differ from other request codes used by the same activity, so the purchase result can
     * be told apart.
     */
    public static final int REQUEST_BUY_SUBSCRIPTION = 10;

    public static final boolean TEST_BUILD = true;
}
