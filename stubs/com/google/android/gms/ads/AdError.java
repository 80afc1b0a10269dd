// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every load answers on
// the main thread with an ad, and a shown ad reports shown, (reward,) dismissed, as if watched and closed.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
