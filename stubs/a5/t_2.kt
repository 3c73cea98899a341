// Stands in for a Cloud Firestore internal (obfuscated a5.t_2, a pipeline's marker argument); only its type is used.
package a5

class t_2
