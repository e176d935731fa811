package dormerix.game;

public final class GameConfig {
    // Objects further away than this are not drawn.
    public float limit = 1200.0f;
}
