/*
 * Implements the public API by wiring one CapiClient to a network client and exposing resource and
 * action objects built on that client. A test URL selects the mock network client, and otherwise
 * the real HTTP client is used. Most methods forward to the client, while error and timing
 * listeners reach only the real HTTP client.
 */
package nl.elmeno.tmobile.capi.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.impl.core.CapiHttpClientV2;
import nl.elmeno.tmobile.capi.impl.core.CapiMockClient;
import nl.elmeno.tmobile.capi.impl.core.CapiNetInterface;
import nl.elmeno.tmobile.capi.net.CapiActions;
import nl.elmeno.tmobile.capi.net.CapiCache;
import nl.elmeno.tmobile.capi.net.CapiErrorListener;
import nl.elmeno.tmobile.capi.net.CapiInterface;
import nl.elmeno.tmobile.capi.net.CapiResources;
import nl.elmeno.tmobile.capi.net.CapiTimingListener;
import nl.elmeno.tmobile.capi.net.CapiToken;
import nl.elmeno.tmobile.capi.net.CapiTokenListener;

import rx.Observable;

public class CapiImpl implements CapiInterface {

    private static final String TAG = "CapiImpl";

    private final CapiResourcesImpl resources;
    private final CapiActionsImpl actions;
    private final CapiClient client;
    /**
     * Stays null in mock mode, so setErrorListener and setTimingListener do nothing there.
     */
    private CapiHttpClientV2 httpClient = null;

    /**
     * The same disable observable goes to the HTTP client and to CapiClient, whose queue stays
     * paused until it emits false. The initial token reaches only the real HTTP client; the mock
     * client gets none.
     */
    public CapiImpl(@NonNull Context context, @NonNull String baseUrl, @Nullable CapiToken token, @Nullable String testUrl, Observable<Boolean> disableObervable) {
        CapiNetInterface capiHttpClient;

        if (testUrl != null) {
            // Use the mock client instead of real network access
            httpClient = null;
            capiHttpClient = new CapiMockClient(context, testUrl);
        } else {
            httpClient = new CapiHttpClientV2(context, token, disableObervable);
            capiHttpClient = httpClient;
        }

        client = new CapiClient(capiHttpClient, baseUrl, disableObervable);
        resources = new CapiResourcesImpl(client);
        actions = new CapiActionsImpl(client);

    }

    @NonNull
    @Override
    public CapiResources resources() {
        return resources;
    }

    @NonNull
    @Override
    public CapiActions actions() {
        return actions;
    }

    @Override
    public void setErrorListener(@Nullable CapiErrorListener errorListener) {
        if (httpClient != null) {
            httpClient.setErrorListener(errorListener);
        }
    }

    @Override
    public void setTimingListener(@Nullable CapiTimingListener listener) {
        if (httpClient != null) {
            httpClient.setTimingListener(listener);
        }
    }

    @Override
    public void setTokenListener(@Nullable CapiTokenListener tokenListener) {
        client.setTokenListener(tokenListener);
    }

    @Override
    public void setToken(@Nullable CapiToken token) {
        client.setToken(token);
    }

    /**
     * Goes straight to the model, which copies already stored responses into a non-null cache.
     */
    @Override
    public void setCache(@Nullable CapiCache cache) {
        client.getModel().setCache(cache);
    }

    /**
     * Clears the client's request lists and cancels running network work, leaving the queue's
     * disabled state as it was.
     */
    @Override
    public void reset() {
        client.reset();
    }

    @Override
    public boolean isOnline() {
        return client.isOnline();
    }

    @Override
    public boolean areProductsResourcesOnline() {
        return client.areProductsResourcesOnline();
    }

    @Override
    public boolean isProductsOnline() {
        return client.isProductsOnline();
    }

    @Nullable
    @Override
    public Date lastUpdateDate() {
        return client.getLastUpdateDate();
    }

}
