/*
 * Empty class with no members, state or behavior.
 */
package app.speech.observer;

public class ObserverStub {
}
