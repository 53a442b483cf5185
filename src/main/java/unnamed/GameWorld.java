package unnamed;

/**
 * Holds the actor table of the current scene.
 */
public final class GameWorld {
    private static GameWorld instance;
    private ActorTable actors = new ActorTable();

    public static GameWorld getInstance() {
        if(instance == null) {
            instance = new GameWorld();
        }
        return instance;
    }

    // A new scene starts with an empty table.
    public static void reset() {
        getInstance().actors = new ActorTable();
    }

    public final ActorTable getActors() {
        return actors;
    }

    public final ActorTable getActorTable() {
        return actors;
    }
}
