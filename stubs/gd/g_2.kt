// Stands in for an obfuscated exception (gd.g_2) thrown by Room's internals.
package gd

class g_2(val kind: Int) : RuntimeException()
