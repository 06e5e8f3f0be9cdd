/*
 * Lazily creates one TmnlInjector and returns that same instance on every later call; the private
 * constructor throws to block instantiation.
 */
package nl.valsaro.cne.inject;

public final class Injection {
    private Injection() throws IllegalAccessException {
        throw new IllegalAccessException("Should not be instantiated");
    }

    private static Injector inject;

    public static Injector injector() {
        if (inject == null) {
            inject = new TmnlInjector();
        }
        return inject;
    }
}
