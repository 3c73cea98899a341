// Stand-in for a play-services telemetry internal (obfuscated f6.o_2: client options; not served)
package f6;

public class o_2 {
    public final String api;

    public o_2(String api) {
        this.api = api;
    }
}
