// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every load answers on
// the main thread with an ad, and a shown ad reports shown, (reward,) dismissed, as if watched and closed.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** The extras bundles of the request, each under its adapter's class name. */
    Bundle getNetworkExtras() {
        return networkExtras;
    }

    public static final class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
