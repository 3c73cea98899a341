// Stands in for a library class (obfuscated sb.g_2) that BackgroundTask2 kind 5 only casts its payload
// to; nothing else is used.
package sb

class g_2
