package app.parcel;

/** A message from a watch: p its path, q its data, r the node that sent it. */
public final class T_2 {
    public final String p;
    public final byte[] q;
    public final String r;

    public T_2(String path, byte[] data, String sourceNodeId) {
        p = path;
        q = data;
        r = sourceNodeId;
    }
}
