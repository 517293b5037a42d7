/*
 * Checked exception whose only constructor takes a message string.
 */
package app.speech.error;

public class SpeechException extends Exception {
    public SpeechException(String message) {
        super(message);
    }
}
