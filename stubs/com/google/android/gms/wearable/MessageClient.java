// Stand-in for the wearable data layer's message client: no watch is reached; each message sent is
// kept, in order, in sentMessages where a run can read it.
package com.google.android.gms.wearable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageClient {
  public final List<SentMessage> sentMessages = new CopyOnWriteArrayList<>();

  /** Returns the request id of the message. */
  public int sendMessage(String nodeId, String path, byte[] data) {
    // The real client returns a Task<Integer>; here the id comes back at once.
    sentMessages.add(new SentMessage(nodeId, path, data));
    return sentMessages.size();
  }

  public static final class SentMessage {
    public final String nodeId;
    public final String path;
    public final byte[] data;

    SentMessage(String nodeId, String path, byte[] data) {
      this.nodeId = nodeId;
      this.path = path;
      this.data = data;
    }
  }
}
