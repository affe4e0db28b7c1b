// Stand-in for the base class of the navigation state values.
package android.support.v4.media.session;

public abstract class a_2 {
}
