/*
 * Callback contract with five hooks: start, complete, cancel, error, release.
 */
package app.speech.listener;

public interface SpeechCallback {
    void onCancel();

    void onComplete();

    void onError(Exception exc);

    void onRelease();

    void onStart();
}
