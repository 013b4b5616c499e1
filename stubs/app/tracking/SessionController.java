// Stand-in for the install-tracking SDK internals under app.* (not served): only what the in-tree app.* fragment uses; nothing in the app calls it.
package app.tracking;

public class SessionController {
    public interface SessionSource {
    }
}
