// Stand-in for Google UMP's com.google.android.ump.FormError (the consent SDK isn't served by Maven Central).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
