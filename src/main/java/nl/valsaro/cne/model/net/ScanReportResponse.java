/*
 * Reply to a scan report that adds a url field to AppResponse; getUrl returns it as received, or
 * null if it is absent.
 */
package nl.valsaro.cne.model.net;

public class ScanReportResponse extends AppResponse {
        @SuppressWarnings("unused")
        String url;

        @SuppressWarnings("unused")
        public String getUrl() {
                return url;
        }
}
