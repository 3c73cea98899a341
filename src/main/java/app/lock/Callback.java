/*
 * Receives a completion signal and string messages.
 */
package app.lock;

public interface Callback {
    public void onComplete();
    public void onMessage(String str);
}
