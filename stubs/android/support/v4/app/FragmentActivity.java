package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentActivity (not served): Glide 3's Glide.with overloads name
 * it, so javac must see it to pick Glide.with(Context). Nothing in the app uses it. It is an Activity, as
 * the real one is: Glide's RequestManagerRetriever hands it on as one, and the class fails verification
 * (so every Glide.with call fails) when it is not.
 */
public class FragmentActivity extends android.app.Activity {
}
