/*
 * checkNotNull throws IllegalArgumentException, not NullPointerException, with the given message.
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
