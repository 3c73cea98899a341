// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (internal to kotlinx-coroutines), as the
// obfuscated name the code uses: only its collect context `b` is read.
package je

import kotlin.coroutines.CoroutineContext

class t_2(@JvmField val b: CoroutineContext)
