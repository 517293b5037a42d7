/*
 * Observer contract with five hooks: start, complete, cancel, error, release.
 */
package app.speech.observer;

public interface SpeechObserver {
    void onCancel();

    void onComplete();

    void onError(Exception exc);

    void onRelease();

    void onStart();
}
