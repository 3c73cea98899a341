// Stand-in for a Cloud Firestore internal (obfuscated na.s: a pipeline; Firestore is not served)
package na;

import java.util.List;

public class s {
    public s(Object serializer, Object reader, List<?> stages, Object options) {
    }
}
