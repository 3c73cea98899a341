// Stands in for a kotlinx.coroutines internal (obfuscated he.q_2); only its type is used.
package he

interface q_2
