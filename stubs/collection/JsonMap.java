// Stand-in for Firebase App Check's JSON map type (internal): a HashMap of the token's claims.
package collection;

import java.util.HashMap;

public class JsonMap extends HashMap<String, Object> {
    public JsonMap(int initialCapacity) {
        super(initialCapacity);
    }
}
