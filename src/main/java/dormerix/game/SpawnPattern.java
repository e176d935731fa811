package dormerix.game;

// Six rows of three lanes: what each slot spawns.
public final class SpawnPattern {
    public int slots[] = new int[18];

    public final void setSlots(int... values) {
        System.arraycopy(values, 0, slots, 0, 18);
    }
}
