/*
 * Continuation called with the guid once a login has been verified.
 */
package com.kf.framework.callback;

public abstract class VerifyUserCallback {
    public abstract void onVerified(String guid);
}
