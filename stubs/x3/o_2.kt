// Stands in for a WorkManager internal (obfuscated x3.o_2); only its type is used.
package x3

class o_2
