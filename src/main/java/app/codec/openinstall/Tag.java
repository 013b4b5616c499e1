/*
 * Creates instances from a name, which the constructor does not keep.
 */
package app.codec.openinstall;

public class Tag {
    private Tag(String name) {
    }

    public static Tag of(String name) {
        return new Tag(name);
    }
}
