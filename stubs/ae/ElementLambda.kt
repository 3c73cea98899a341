// Stands in for kotlinx-serialization's descriptor lambdas (ae.ElementLambda, a kind; compiled lambdas of the library):
// kind 7 writes element i as "name: serial name".
package ae

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementLambda(val owner: Any, val kind: Int) : (Int) -> CharSequence {
    override fun invoke(index: Int): CharSequence {
        val descriptor = owner as SerialDescriptor
        return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
    }
}
