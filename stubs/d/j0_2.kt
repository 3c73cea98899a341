// Stands in for an androidx.activity internal (obfuscated d.j0_2); only its type is used.
package d

class j0_2
