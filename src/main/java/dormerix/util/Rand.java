/*
 * Shares one static Random among all callers.
 */
package dormerix.util;

import java.util.Random;

public final class Rand {
    private static Random random = new Random();

    // Never negative.
    public static int nextInt() {
        // The unsigned shift clears the sign bit, giving 0 to 2^31 - 1.
        return random.nextInt() >>> 1;
    }

    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
