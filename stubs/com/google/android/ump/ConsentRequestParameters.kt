// Stand-in for Google UMP's com.google.android.ump.ConsentRequestParameters (not served): no settings.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}
