// Stand-in for a type of the renamed download SDK (not served): type only, for the in-tree com.ss.android fragment; nothing in the app uses it.
package downloadsdk.api.base.base.base.event;

public class DownloadModel {
}
