/*
 * EXPOSES STRING VALUES THAT COME FROM A NATIVE LIBRARY. THE STATIC BLOCK LOADS THAT LIBRARY ONCE,
 * WHEN THE CLASS IS FIRST INITIALIZED
 */
package vn.fenbeno.utils;

public class HidingUtil
{
    static
    {
        // IF THE LIBRARY CANNOT BE LOADED, UnsatisfiedLinkError STOPS CLASS INITIALIZATION AND NO
        // METHOD HERE CAN BE CALLED
        System.loadLibrary("appvnptpay");
    }

    /**
     * EVERY METHOD IS AN INSTANCE METHOD, SO A CALLER NEEDS A HidingUtil OBJECT
     */
    public native String decryptKey(String encryptedKey);

    public native String getAESKey();

    public native String getBearKeyPro();

    public native String getPathUrlPro();

    public native String getSecretKeyCollection();

    public native String getSecretKeyMas();

    public native String getSecretKeyPayment();

    public native String getSecretKeyWallet();
}
