// Stand-in for a Cloud Firestore internal (obfuscated na.s: a pipeline, stages c; Firestore is not served)
package na;

import java.util.List;

public class s {
    public final List<ua.p_2> c;

    @SuppressWarnings("unchecked")
    public s(Object serializer, Object reader, List<?> stages, Object options) {
        this.c = (List<ua.p_2>) stages;
    }
}
