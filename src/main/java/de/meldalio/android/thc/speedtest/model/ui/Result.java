/*
 * Empty abstract base extended by the ping, round-trip and transfer result types.
 */
package de.meldalio.android.thc.speedtest.model.ui;

public abstract class Result {
}
