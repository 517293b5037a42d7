/*
 * Checked exception with only the default constructor and no state.
 */
package app.speech.error;

public class PlaybackException extends Exception {
}
