// Stands in for Firebase Sessions' SessionSubscriber (obfuscated u9.h_2; not served); Dependency only holds one.
package u9

interface h_2
