// Stand-in for a Firebase measurement / Phenotype internal (obfuscated b_2: a measurement event (name, timestamp, params), cloneable; not served)
package com.google.android.gms.internal.measurement;

public class b_2 implements Cloneable {
    public String name;
    public long timestamp;
    public Object params;

    public b_2(String name, long timestamp, Object params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public b_2 clone() {
        return new b_2(name, timestamp, params);
    }
}
