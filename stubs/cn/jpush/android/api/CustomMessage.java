// Stand-in for JPush (device push service, not on the JVM): only the members this app calls.
package cn.jpush.android.api;

/** A custom (pass-through) message as the push service hands it to the receiver. */
public class CustomMessage {

    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
