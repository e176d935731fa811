/*
 * Builds a set of three goals from two 24-entry tables and advances them from game statistics.
 * setupMission picks three consecutive goal types from a mission number and scales their targets.
 * updateProgress compares each open goal with a lifetime GameStats and a current-run GameStats.
 * claim lets the player pay from Wallet to finish a goal outright. goalTypes, goalValues, progress
 * and completed are parallel arrays, where index 0 to 2 names the same goal in each. read and
 * write share one fixed field order.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class MissionTracker {
    /**
     * Starting target for each goal type, indexed by type 0 to 23; setupMission adds
     * goalIncrements to it, scaled by the mission cycle.
     */
    private static int baseGoals[] = {
        1,
        200,
        30,
        1,
        3,
        1000,
        1,
        30,
        2,
        1,
        2,
        5000,
        5,
        1000,
        20,
        2,
        30,
        5,
        50,
        2,
        5,
        2000,
        35,
        2
    };
    /**
     * Added to the matching baseGoals entry once for each full cycle of eight mission numbers; a
     * zero entry keeps that type's target fixed, as with types 0, 3, 6 and 9.
     */
    private static int goalIncrements[] = {
        0,
        100,
        20,
        0,
        2,
        1000,
        0,
        20,
        1,
        0,
        1,
        3000,
        3,
        1000,
        20,
        1,
        20,
        3,
        30,
        1,
        2,
        1000,
        20,
        1
    };
    /**
     * Public table of 24 text identifiers, the same count as the two goal tables.
     */
    public static String missionNames[] = {
        "TID_MISSION_0", 
        "TID_MISSION_14", 
        "TID_MISSION_17",
        "TID_MISSION_1", 
        "TID_MISSION_6",
        "TID_MISSION_15", 
        "TID_MISSION_2", 
        "TID_MISSION_16",
        "TID_MISSION_4",
        "TID_MISSION_3",
        "TID_MISSION_7", 
        "TID_MISSION_20",
        "TID_MISSION_8", 
        "TID_MISSION_12", 
        "TID_MISSION_22",
        "TID_MISSION_9", 
        "TID_MISSION_18",
        "TID_MISSION_10", 
        "TID_MISSION_23",
        "TID_MISSION_11",
        "TID_MISSION_25",
        "TID_MISSION_13", 
        "TID_MISSION_19", 
        "TID_MISSION_24"
    };
    /**
     * Goal type per slot, 0 to 23; updateProgress reads a statistic only for these values and does
     * nothing for any other.
     */
    public int goalTypes[] = new int[3];
    public int goalValues[] = new int[3];
    /**
     * Set once a goal is reached or claimed; only setupMission, read or copyFrom can clear it
     * again.
     */
    private boolean completed[] = new boolean[3];
    /**
     * For every type except 0, this holds the best value seen so far and only moves upward while
     * the goal is open.
     */
    public int progress[] = new int[3];
    /**
     * Cost of claim; setupMission and copyFrom set it to 600, while read restores the saved value.
     */
    public int claimPrice;

    /**
     * Reads in the order write produces: three types, three targets, the claim price, three
     * progress values and three flags. Exceptions are swallowed, so a short stream updates the
     * fields read so far and leaves the rest as they were.
     */
    public final void read(DataInputStream in) {
        try {
            goalTypes[0] = in.readInt();
            goalTypes[1] = in.readInt();
            goalTypes[2] = in.readInt();
            goalValues[0] = in.readInt();
            goalValues[1] = in.readInt();
            goalValues[2] = in.readInt();
            claimPrice = in.readInt();
            progress[0] = in.readInt();
            progress[1] = in.readInt();
            progress[2] = in.readInt();
            completed[0] = in.readBoolean();
            completed[1] = in.readBoolean();
            completed[2] = in.readBoolean();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the thirteen values in the order read expects; a failing stream stops silently part
     * way through.
     */
    public final void write(DataOutputStream out) {
        try {
            out.writeInt(goalTypes[0]);
            out.writeInt(goalTypes[1]);
            out.writeInt(goalTypes[2]);
            out.writeInt(goalValues[0]);
            out.writeInt(goalValues[1]);
            out.writeInt(goalValues[2]);
            out.writeInt(claimPrice);
            out.writeInt(progress[0]);
            out.writeInt(progress[1]);
            out.writeInt(progress[2]);
            out.writeBoolean(completed[0]);
            out.writeBoolean(completed[1]);
            out.writeBoolean(completed[2]);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the four goal arrays slot by slot but not the other tracker's price, which is reset
     * to 600 instead.
     */
    public final void copyFrom(MissionTracker tracker) {
        for (int i = 0; i < 3; ++i) {
            this.goalTypes[i] = tracker.goalTypes[i];
            this.goalValues[i] = tracker.goalValues[i];
            this.progress[i] = tracker.progress[i];
            this.completed[i] = tracker.completed[i];
        }
        this.claimPrice = 600;
    }

    public final void setupMission(int id) {
        // Multiplying by 3 and wrapping at 24 gives a typeBase of 0, 3, … 21, so typeBase + 2
        // stays inside the tables; id must not be negative, since a negative remainder would index
        // below zero.
        int typeBase = id * 3 % 24;
        this.goalTypes[0] = typeBase;
        this.goalTypes[1] = typeBase + 1;
        this.goalTypes[2] = typeBase + 2;
        // id / 8 counts completed cycles of eight missions: for id = 9, typeBase is 3 and the
        // count is 1, giving targets 1 + 0 = 1, 3 + 2 = 5 and 1000 + 1000 = 2000.
        this.goalValues[0] = baseGoals[typeBase] + id / 8 * goalIncrements[typeBase];
        this.goalValues[1] = baseGoals[typeBase + 1] + id / 8 * goalIncrements[typeBase + 1];
        this.goalValues[2] = baseGoals[typeBase + 2] + id / 8 * goalIncrements[typeBase + 2];
        this.claimPrice = 600;
        this.progress[0] = 0;
        this.progress[1] = 0;
        this.progress[2] = 0;
        this.completed[0] = false;
        this.completed[1] = false;
        this.completed[2] = false;
    }

    /**
     * index must be 0 to 2, or the array access throws.
     */
    public final boolean isCompleted(int index) {
        return completed[index];
    }

    public final boolean allCompleted() {
        return completed[0] && completed[1] && completed[2];
    }

    /**
     * Checks the shared Wallet.balance against this tracker's price; an equal balance is enough.
     */
    public final boolean canAffordClaim() {
        return Wallet.balance >= claimPrice;
    }

    /**
     * Deducts the price through Wallet.addMoney and fills progress to the target. It does nothing
     * if the balance is short or the goal is already done, so repeating the call never charges
     * twice. With a balance of 700, the goal completes and 100 remains.
     */
    public final void claim(int index) {
        if (canAffordClaim() && !completed[index]) {
            Wallet.addMoney(-claimPrice);
            progress[index] = goalValues[index];
            completed[index] = true;
        }
    }

    /**
     * Progress from play is detected only here, so this must run after the statistics change.
     */
    public final void updateProgress(GameStats lifetime, GameStats run) {
        int lifetimeStat, shiftstat;
        // Except for type 0, a statistic replaces progress only when it is larger, and the goal
        // completes once that best value reaches the target.
        for (int i = 0; i < 3; ++i) {
            // Finished goals are skipped, so their progress stays frozen.
            if (!completed[i]) {
                if (goalTypes[i] == 0)
                {
                    // Type 0 keeps no partial progress: progress is untouched until the summed
                    // coins reach the target, then jumps straight to it.
                    lifetimeStat = lifetime.coins + run.coins;
                    if (lifetimeStat >= goalValues[i]) {
                        progress[i] = goalValues[i];
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 1)
                {
                    // Only the current run's distance counts, so one run must reach the target; a
                    // shorter later run cannot lower the stored best.
                    shiftstat = run.distance;
                    if (shiftstat > progress[i]) {
                        progress[i] = shiftstat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 2)
                {
                    shiftstat = lifetime.secondPowerUps + run.secondPowerUps;
                    if (shiftstat > progress[i]) {
                        progress[i] = shiftstat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 3)
                {
                    lifetimeStat = lifetime.obstaclesJumped + run.obstaclesJumped;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 4)
                {
                    lifetimeStat = lifetime.letters + run.letters;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 5)
                {
                    lifetimeStat = lifetime.distance + run.distance;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 6)
                {
                    lifetimeStat = lifetime.scoreBonus + run.scoreBonus;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 7)
                {
                    // Sums the three power-up kinds from the current run only; the lifetime values
                    // play no part.
                    lifetimeStat = run.firstPowerUps + run.secondPowerUps + run.thirdPowerUps;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 8)
                {
                    lifetimeStat = lifetime.magnets + run.magnets;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 9)
                {
                    lifetimeStat = lifetime.jumps + run.jumps;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 10)
                {
                    // Current-run letters only, unlike type 4, which adds the lifetime count.
                    lifetimeStat = run.letters;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 11)
                {
                    lifetimeStat = lifetime.invincibleDistance + run.invincibleDistance;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 12)
                {
                    lifetimeStat = lifetime.obstaclesAvoided + run.obstaclesAvoided;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 13)
                {
                    lifetimeStat = lifetime.slides + run.slides;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 14)
                {
                    // Current-run runCoins only; type 18 adds the lifetime value of the same
                    // field.
                    lifetimeStat = run.runCoins;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 15)
                {
                    lifetimeStat = run.obstaclesAvoided;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                } else if (goalTypes[i] == 16)
                {
                    // Totals the three carried counts of the current run; type 22 follows only
                    // secondCarried, summed with the lifetime value.
                    lifetimeStat = run.firstCarried + run.secondCarried + run.thirdCarried;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 17) {
                    lifetimeStat = lifetime.petsRescued + run.petsRescued;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 18) {
                    lifetimeStat = lifetime.runCoins + run.runCoins;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 19) {
                    // Current-run pets only, while type 17 totals lifetime and run.
                    lifetimeStat = run.petsRescued;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 20) {
                    lifetimeStat = lifetime.trolleyDistance + run.trolleyDistance;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 21) {
                    lifetimeStat = lifetime.dashAttacks + run.dashAttacks;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 22) {
                    lifetimeStat = lifetime.secondCarried + run.secondCarried;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
                else if (goalTypes[i] == 23) {
                    // Current-run trolleyDistance only, the single-run form of type 20.
                    lifetimeStat = run.trolleyDistance;
                    if (lifetimeStat > progress[i]) {
                        progress[i] = lifetimeStat;
                    }
                    if (progress[i] >= goalValues[i]) {
                        completed[i] = true;
                    }
                }
            }
        }
    }
}
