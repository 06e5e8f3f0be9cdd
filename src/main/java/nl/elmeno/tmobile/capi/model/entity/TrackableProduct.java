/*
 * Contract for a product exposing a code, a name and a purchase price chosen by a VAT flag.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;

public interface TrackableProduct {

    @NonNull
    String getCode();

    @NonNull
    String getName();

    int getPurchasePrice(boolean inclVat);

}
