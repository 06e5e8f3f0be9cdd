package nl.elmeno.tmobile.capi.login.net;

import android.content.Context;
import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.login.impl.core.CapiAuthenticatorImpl;

/**
 * Static factory that returns the default implementation of CapiAuthenticator.
 */
public abstract class CapiAuthenticator$$CC {
	@NonNull
	public static CapiAuthenticator createAuthenticator$$STATIC$$(@NonNull final Context context) {
		return new CapiAuthenticatorImpl(context);
	}

}
