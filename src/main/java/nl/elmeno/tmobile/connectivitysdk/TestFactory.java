/*
 * Builds a TcpTest bound to the given callback.
 */
package nl.elmeno.tmobile.connectivitysdk;

public interface TestFactory {
    TcpTest createTest(TcpTest.Callback callback);
}
