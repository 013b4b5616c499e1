// Stand-in for a type of the renamed download SDK (not served): type only, for the in-tree com.ss.android fragment; nothing in the app uses it.
package sdk.download.core.model.api.config;

public class UserInfo {
}
