// Stand-in for a Firebase internal settings type (not served).
package config;

public class Settings {
}
