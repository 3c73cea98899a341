// Stands in for a Room internal (obfuscated y2.q_2); only its type is used.
package y2

class q_2
