// Stands in for an androidx.activity internal (obfuscated d.h0_2) built over a d.j0_2.
package d

class h0_2(val a: j0_2)
