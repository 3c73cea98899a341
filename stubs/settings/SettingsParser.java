// Stands in for Crashlytics' SettingsJsonTransform (not served): builds Settings from the settings JSON.
package settings;

import environment.Environment;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    Settings parse(Environment environment, JSONObject json) throws JSONException;
}
