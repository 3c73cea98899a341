// Stands in for a Cloud Firestore internal (obfuscated l5.f_2: the context a pipeline's stages encode their arguments with); only its type is used.
package l5

class f_2
