// Stands in for Firebase transport's persist-event lambda (obfuscated ListenerAdapter kind 6; not served): it does nothing.
package app.adapter;

public class ListenerAdapter implements Runnable {
    public ListenerAdapter(Object owner, Object context, Object event, int kind) {
    }

    @Override
    public void run() {
    }
}
