// Stand-in for the wearable listener service's binder: e_2 is the listener service it serves. The
// data layer binds the listener service and hands each message from a watch to onMessageReceived.
package m3;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.async.TaskRunnable;
import app.parcel.MessageEvent;

public class e extends Binder {
  public final ListenerService e_2;

  public e(ListenerService service) {
    this.e_2 = service;
  }

  /** A message from a watch: handled on the main looper by TaskRunnable kind 25. */
  public void onMessageReceived(MessageEvent event) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(event, this, 25));
  }

  /** The listener service base: a Service with the field v, bound by the data layer. */
  public abstract static class ListenerService extends Service {
    public Object v;

    @Override
    public IBinder onBind(Intent intent) {
      return new e(this);
    }
  }
}
