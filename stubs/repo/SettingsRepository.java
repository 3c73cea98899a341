// Stand-in for a Firebase internal repository (not served).
package repo;

import config.Settings;

public class SettingsRepository {
    public SettingsRepository(Settings settings) {
    }
}
