/*
 * Checked exception whose only constructor takes a detail message.
 */
package app.speech.error;

public class NetworkException extends Exception {
    public NetworkException(String detailMessage) {
        super(detailMessage);
    }
}
