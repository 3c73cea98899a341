// Stand-in for the Mobile Ads SDK's client settings (internal; not served): every flag reads as off / 0.
package adconfig;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(Object key) {
            return "fb".equals(key) ? (Object) 0 : Boolean.FALSE;
        }
    }
}
