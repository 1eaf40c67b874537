package app.data;

/** An object in the world, by id and type. */
public final class WorldObject {
    public int objectId;
    public byte type;
}
