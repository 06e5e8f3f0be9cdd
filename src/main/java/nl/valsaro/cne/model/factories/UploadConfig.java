/*
 * Carries the three upload settings as immutable public strings; the port stays text, exactly as
 * typed, and nothing here checks it.
 */
package nl.valsaro.cne.model.factories;

/**
 * Where the raw-TCP server upload goes: host, port and path, as the debug screen edits them.
 */
public class UploadConfig {

    public final String host;
    public final String port;
    public final String path;

    public UploadConfig(String host, String port, String path) {
        this.host = host;
        this.port = port;
        this.path = path;
    }
}
