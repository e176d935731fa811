package dormerix.game;

public final class JetInfo {
    public int price;
    // Speed added, boost speed added in %, power-up time added in s.
    public int stats[];

    public JetInfo(int price, int speed, int boost, int powerupTime) {
        this.price = price;
        this.stats = new int[] {speed, boost, powerupTime};
    }
}
