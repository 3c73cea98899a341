// Stands in for kotlinx-serialization-json's JsonElement (obfuscated ve.i_2).
package ve

abstract class i_2
