// Stand-in for the wearable data layer's entry point: one message client stand-in for the process.
package com.google.android.gms.wearable;

import android.content.Context;

public final class Wearable {
  private static final MessageClient MESSAGE_CLIENT = new MessageClient();

  public static MessageClient getMessageClient(Context context) {
    // Context is ignored; every call shares one client, unlike the library's.
    return MESSAGE_CLIENT;
  }
}
