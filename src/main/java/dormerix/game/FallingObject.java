/*
 * Pools road objects and settles what each one does on reaching the runner. create reuses the last
 * released object, or makes one, and resets all its fields; release hands it back. collectState
 * counts the outcome in Game.player's GameStats and returns the code for its caller to act on.
 */
package dormerix.game;

import dormerix.util.Rand;
import java.util.Vector;

// Something on the road coming towards the runner, who stands at distance 35. Pooled.
// Types: 0-2 obstacles, 3 coin, 4 letter token, 5 trolley, 6 magnet, 7 x2, 8 coin rain,
// 9 shield, 10 pizza, 11 pet, 12 bonus, 13 item box, 14-15 scenery, 16 the runner.
public final class FallingObject {
    private static Vector pool = new Vector();
    private static final int boxItems[] = {0, 2, 3, 4};

    public int type;
    public float x;
    public float height;
    public float distance;
    public boolean attracted;

    public static FallingObject create(int type, float x, float height, float distance) {
        // Reuses the last pooled object; removeElement then takes that same object out of the
        // pool.
        FallingObject fo = pool.isEmpty() ? new FallingObject() : (FallingObject) pool.lastElement();
        pool.removeElement(fo);
        fo.type = type;
        fo.x = x;
        fo.height = height;
        fo.distance = distance;
        fo.attracted = false;
        return fo;
    }

    public static void release(FallingObject fo) {
        pool.addElement(fo);
    }

    // The runner meets it: < 0 taken (removed), > 0 a crash, 0 it passes.
    public final int collectState() {
        Runner runner = Game.player;
        GameStats run = runner.run;
        // Lanes sit 0.66 apart, so a gap under 0.33 means the same lane: a runner at 0 misses an
        // object at 0.66.
        boolean inLane = Math.abs(x - runner.x) < 0.33f;
        boolean inAir = runner.getHeight() > 10.0f;
        if (type <= 2) {
            if (!inLane) {
                run.obstaclesAvoided += 1;
                return 0;
            }
            if (inAir) {
                run.obstaclesJumped += 1;
                return 0;
            }
            // A running shield (powerup 3) or a boost smashes the obstacle instead of crashing.
            if (runner.count(3) > 0 || runner.boostTime > 0) {
                return -1;
            }
            runner.crashed = true;
            return 1;
        }
        // A trolley is never taken: on the ground in its lane, it launches the runner at climb
        // 0.32.
        if (type == 5) {
            if (inLane && !inAir) {
                runner.jump(0.32f);
                run.trolleyDistance += 1;
            }
            return 0;
        }
        // A pickup needs the same lane and a height gap of at most 25; scenery is never met.
        if (type >= 14 || !inLane || Math.abs(height - runner.getHeight()) > 25.0f) {
            return 0;
        }
        if (type == 4) {
            run.letters += 1;
        } else if (type == 6) {
            run.magnets += 1;
        } else if (type == 7) {
            run.firstPowerUps += 1;
        } else if (type == 8) {
            run.secondPowerUps += 1;
        } else if (type == 9) {
            run.thirdPowerUps += 1;
        } else if (type == 10 && runner.pizzas < 3) {
            runner.pizzas += 1;
            if (runner.pizzas == 1) {
                run.firstCarried += 1;
            } else if (runner.pizzas == 2) {
                run.secondCarried += 1;
            } else {
                run.thirdCarried += 1;
            }
        } else if (type == 11) {
            run.petsRescued += 1;
        } else if (type == 12) {
            runner.addBonus(1);
            run.scoreBonus += 1;
        } else if (type == 13) {
            Wallet.items[boxItems[Rand.nextInt(4)]] += 1;
        }
        // Types 6 to 9 map to powerups 0 to 3, so x2 (7) starts powerup 1.
        if (type >= 6 && type <= 9) {
            runner.activatePowerup(type - 6);
        }
        return -1;
    }
}
