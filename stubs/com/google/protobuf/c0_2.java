// Stand-in for protobuf-javalite's GeneratedMessageLite.Builder as compiled (obfuscated c0_2): copy-on-write d(), instance b, build b()
package com.google.protobuf;

public class c0_2 {
    public Object b = new Object();

    public void d() {
    }

    public Object b() {
        return b;
    }
}
