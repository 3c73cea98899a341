// Stands in for a Room internal (obfuscated y2.f_2): its database a, open (k) and in a transaction (n).
package y2

class f_2 {
    class Database {
        fun k() = false
        fun n() = false
    }

    val a = Database()
}
