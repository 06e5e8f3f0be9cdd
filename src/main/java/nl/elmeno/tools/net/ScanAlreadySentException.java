/*
 * Checked exception whose message is the given text, followed by phoneId and userId only when they
 * are positive, and by serverId in every case.
 */
package nl.elmeno.tools.net;

public class ScanAlreadySentException extends Throwable {

    ScanAlreadySentException(final int phoneId, final int userId, final String message, final int serverId) {
        super(getMessage(phoneId, userId, message, serverId));
    }

    /**
     * For example, message "sent", phoneId 0, userId 7 and serverId 3 produce "sent userId = 7
     * serverId = 3".
     */
    private static String getMessage(int phoneId, int userId, String message, int serverId) {
        StringBuilder sb = new StringBuilder(message);
        if (phoneId > 0) {
            sb.append(" phoneId = ");
            sb.append(phoneId);
        }

        if (userId > 0) {
            sb.append(" userId = ");
            sb.append(userId);
        }

        sb.append(" serverId = ");
        sb.append(serverId);

        return sb.toString();
    }
}
