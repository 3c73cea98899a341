// Stands in for Firebase Remote Config's interop interface (not served); only its type is used.
package interop

interface RemoteConfigInterop
