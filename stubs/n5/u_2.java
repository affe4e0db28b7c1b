// Stand-in for the coroutine exception handler: hands the throwable to the thread's handler.
package n5;

public final class u_2 {
  public static void e(Object context, Throwable error) {
    Thread thread = Thread.currentThread();
    thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
  }
}
