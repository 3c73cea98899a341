// Stands in for Navigation's NavHostFragment as TaskRunner reaches it: its graph id (c, private in the served library).
package fragment

import androidx.fragment.app.Fragment

open class NavHostFragment : Fragment() {
    var c = 0
}
