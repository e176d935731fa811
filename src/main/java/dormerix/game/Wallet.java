/*
 * Holds the player's lasting progress in statics and moves it to and from a file. Game.end adds a
 * run's coins and stats here, then calls nextMission. save writes fields in a fixed order that
 * load must read back the same way, with stats and tracker writing their own parts last.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

// The player's lasting progress: coins, jets, items, lifetime stats and missions,
// saved to the file named by the property dormerix.save (default ~/.dormerix.sav).
public final class Wallet {
    public static int balance;
    /**
     * Indexed by jet number: price, then the speed, boost percent and power-up seconds each jet
     * adds; owned uses the same index.
     */
    public static JetInfo jets[] = {
        new JetInfo(0, 0, 0, 0),
        new JetInfo(1000, 1, 10, 1),
        new JetInfo(2500, 2, 20, 2),
        new JetInfo(5000, 3, 35, 3),
        new JetInfo(10000, 5, 50, 5)
    };
    public static boolean owned[] = {true, false, false, false, false};
    public static int selectedJet;
    // Items: 0 shield, 2 long boost, 3 short boost, 4 bonus.
    static int items[] = new int[5];
    public static GameStats stats = new GameStats();
    public static MissionTracker tracker = new MissionTracker();
    public static int mission;

    public static void addMoney(int amount) {
        balance += amount;
    }

    public static int getMoney() {
        return balance;
    }

    public static boolean isOwned(int jet) {
        return owned[jet];
    }

    public static int getItemCount(int item) {
        return items[item];
    }

    public static void useItem(int item) {
        items[item] -= 1;
    }

    // All three goals done: the next mission.
    public static void nextMission() {
        // Only a mission with every goal done advances; otherwise the tracker keeps its progress.
        if (tracker.allCompleted()) {
            mission += 1;
            tracker.setupMission(mission);
        }
    }

    private static String file() {
        return System.getProperty("dormerix.save", System.getProperty("user.home") + "/.dormerix.sav");
    }

    public static void save() {
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file()));
            // The order is balance, selected jet, mission, five owned/item pairs, then stats and
            // tracker.
            out.writeInt(balance);
            out.writeInt(selectedJet);
            out.writeInt(mission);
            for (int i = 0; i < 5; ++i) {
                out.writeBoolean(owned[i]);
                out.writeInt(items[i]);
            }
            stats.write(out);
            tracker.write(out);
            out.close();
        } catch (IOException e) {
            System.out.println("Progress not saved: " + e);
        }
    }

    // Without a save file, a new player starts on the first mission.
    public static void load() {
        // Mission 0 is set up first, so without a file a new player has its goals; a file then
        // overwrites them through tracker.read.
        tracker.setupMission(0);
        try {
            // A missing file throws here and is ignored; a file cut short keeps the values read
            // before the failure.
            DataInputStream in = new DataInputStream(new FileInputStream(file()));
            balance = in.readInt();
            selectedJet = in.readInt();
            mission = in.readInt();
            for (int i = 0; i < 5; ++i) {
                owned[i] = in.readBoolean();
                items[i] = in.readInt();
            }
            stats.read(in);
            tracker.read(in);
            in.close();
        } catch (IOException e) {
        }
    }
}
