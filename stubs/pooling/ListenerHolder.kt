// Stands in for poolingcontainer's PoolingContainerListenerHolder (internal to that library): the
// listeners a view keeps under its holder tag.
package pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

class ListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
