// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor<Context> (a value read from the
// app's context for Firebase's platform info), which NotificationPermissionCallback implements.
package app.resolvers

import android.content.Context

interface ContextValueResolver {
    fun resolve(context: Context): String
}
