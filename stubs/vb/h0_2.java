// Stand-in for a Cloud Firestore internal (obfuscated vb.h0_2: a pipeline stage message; Firestore is not served)
package vb;

import java.util.ArrayList;
import java.util.List;

public class h0_2 {
    public String x() {
        return "";
    }

    public List<Object> w() {
        return new ArrayList<>();
    }
}
