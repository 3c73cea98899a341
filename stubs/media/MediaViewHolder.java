// Stand-in for the Mobile Ads SDK's MediaView holder (internal; not served).
package media;

import android.os.RemoteException;

public class MediaViewHolder {
    public Delegate delegate;

    public interface Delegate {
        void h3(Object wrappedScaleType) throws RemoteException;
    }
}
