// Stands in for datastore's dataStoreFile (obfuscated x9.t1_2.o; the datastore-android artifact isn't in the build):
// the named file under the app's files/datastore directory.
package x9

import android.content.Context
import java.io.File

object t1_2 {
    fun o(context: Context, fileName: String): File = File(context.applicationContext.filesDir, "datastore/$fileName")
}
