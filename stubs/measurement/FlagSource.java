// Stands in for the measurement SDK's flag supplier interface (obfuscated; the tree names it
// measurement.FlagSource): zza() gives the flag's value.
package measurement;

public interface FlagSource {
    Object zza();
}
