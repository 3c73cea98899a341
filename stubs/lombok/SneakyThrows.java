// Stands in for Lombok's @SneakyThrows (source-only; Lombok's processor isn't in the build, and no method carrying
// it here throws a checked exception).
package lombok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SneakyThrows {
}
