// Stands in for kotlinx-serialization-json's descriptor lambdas (obfuscated d.IntruderSettingsBindingBase, a kind); not the data-binding class.
package d

class IntruderSettingsBindingBase(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = kind
}
