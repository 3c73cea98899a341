// Stands in for a Room internal (obfuscated y2.a_2); only its type is used.
package y2

class a_2
