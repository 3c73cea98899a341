// Stands in for Firestore's pipeline evaluation context (obfuscated va.i_2), not served: the pipeline its stages run in.
package va

class i_2(val pipeline: Any)
