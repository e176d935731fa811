/*
 * Holds the 24 public int counters of a run and handles them all through reflection over the
 * public fields. add, write and read walk the same field array, so they always agree on the order.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

// What a run counts; Wallet.stats holds the lifetime sums. Every field is a count,
// so runs are added, saved and loaded field by field.
public final class GameStats {
    public int distance, coins, runCoins, jumps, obstaclesJumped, obstaclesAvoided, slides, letters,
        trolleyDistance, magnets, firstPowerUps, secondPowerUps, thirdPowerUps, firstCarried,
        secondCarried, thirdCarried, petsRescued, scoreBonus, invincibleDistance, dashAttacks,
        longBoostsUsed, shortBoostsUsed, bonusesUsed, shieldsUsed;

    /**
     * Only the public fields are listed; this private static array is not one of them.
     */
    private static Field fields[] = GameStats.class.getFields();

    private int get(int i) {
        try {
            return fields[i].getInt(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void set(int i, int value) {
        try {
            fields[i].setInt(this, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sums field by field; for example, a distance of 100 plus a run's 250 gives 350. Sums past
     * Integer.MAX_VALUE wrap to negative.
     */
    public final void add(GameStats run) {
        for (int i = 0; i < fields.length; ++i) {
            set(i, get(i) + run.get(i));
        }
    }

    /**
     * Writes 4 bytes for each field, 96 bytes in all.
     */
    final void write(DataOutputStream out) throws IOException {
        for (int i = 0; i < fields.length; ++i) {
            out.writeInt(get(i));
        }
    }

    /**
     * Expects exactly as many ints as write produced; a stream that ends early makes readInt throw
     * EOFException.
     */
    final void read(DataInputStream in) throws IOException {
        for (int i = 0; i < fields.length; ++i) {
            set(i, in.readInt());
        }
    }
}
