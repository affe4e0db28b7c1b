/*
 * Plain holder of a message's path, payload bytes and sender node id; nothing here checks them for
 * null.
 */
package app.parcel;

/** A message from a watch: its path, its data and the node that sent it. */
public final class MessageEvent {
    public final String path;
    public final byte[] data;
    public final String sourceNodeId;

    public MessageEvent(String path, byte[] data, String sourceNodeId) {
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }
}
