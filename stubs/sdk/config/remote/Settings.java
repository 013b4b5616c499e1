// Stand-in for a type of the renamed remote-settings SDK (not served): type only, for the in-tree app.* fragment; nothing in the app uses it.
package sdk.config.remote;

public interface Settings {
}
