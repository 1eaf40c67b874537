package app.data;

/** An entry of a server listing, by id and code. */
public final class Listing {
    public int id;
    public int code;
}
