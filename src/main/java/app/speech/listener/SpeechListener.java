/*
 * Empty class with no members, state or behavior.
 */
package app.speech.listener;

public class SpeechListener {
}
