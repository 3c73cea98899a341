// Stand-in for a Firebase measurement / Phenotype internal (obfuscated cb_2: Phenotype storage: context, file storage, flags, GMS info; not served)
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Supplier;

public class cb_2 {
    public Context b;
    public Supplier<Object> f;
    public Supplier<Object> h;
    public FlagStore g = new FlagStore();

    public String a() {
        return "Phenotype";
    }

    public static class FlagStore {
        public Flags b() {
            return new Flags();
        }

        public Config c() {
            return new Config();
        }
    }

    public static class Flags {
        public r0 c = new r0();
        public boolean a;
        public boolean h;
        public Collection<Object> b = new ArrayList<>();
        public Collection<String> f = new ArrayList<>();
        public Collection<String> g = new ArrayList<>();
        public String d = "";
        public String e = "";
        public Config k = new Config();
    }

    public static class Config {
        public int d() {
            return 0;
        }

        public boolean v() {
            return false;
        }

        public AbstractCollection<Object> A() {
            return new ArrayList<>();
        }

        public Object t() {
            return null;
        }
    }
}
