/* Stand-in for Play services' com.google.android.gms.common.api.Api (the Play services host isn't here): names an API. */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The options of an API that takes none. */
    public static final class NoOptions {
    }
}
