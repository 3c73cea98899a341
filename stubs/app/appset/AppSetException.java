// Stand-in for play-services-appset's AppSetException (not served)
package app.appset;

public class AppSetException extends Exception {
    public AppSetException(String message) {
        super(message);
    }
}
