// Stands in for the parts of androidx.navigation's NavController that DeferredNavAction reaches (private there): the
// back callback and its flag, the destinations on the back stack, the context and the navigator provider.
package app.navigation;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavigatorProvider;

import java.util.ArrayList;

public class NavController {
	public final Context context;
	public final Host host = new Host();
	public final ArrayList destinations = new ArrayList();
	public OnBackPressedCallback backCallback;
	public boolean backCallbackEnabled = true;

	public NavController(Context context) {
		this.context = context;
	}

	public int destinationCount() {
		return destinations.size();
	}

	public static final class Host {
		public NavigatorProvider navigatorProvider = new NavigatorProvider();
	}
}
