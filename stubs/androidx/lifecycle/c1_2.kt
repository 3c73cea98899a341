// Stands in for lifecycle's ViewModelProvider.Factory as compiled (obfuscated c1_2); only its type is used.
package androidx.lifecycle

interface c1_2
