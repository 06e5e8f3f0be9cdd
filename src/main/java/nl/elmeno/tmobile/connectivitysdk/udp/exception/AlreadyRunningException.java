/*
 * Unchecked IllegalStateException subtype that adds no message or members of its own.
 */
package nl.elmeno.tmobile.connectivitysdk.udp.exception;

public class AlreadyRunningException extends IllegalStateException{
}
