// Stand-in for a play-services telemetry internal (obfuscated f6.n_2: a telemetry data batch; not served)
package f6;

import java.util.List;

public class n_2 {
    public n_2(int kind, List<?> events) {
    }
}
