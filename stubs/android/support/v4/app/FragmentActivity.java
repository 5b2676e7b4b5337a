package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentActivity (not served): Glide 3's Glide.with overloads name
 * it, so javac must see it to pick Glide.with(Context). Nothing in the app uses it.
 */
public class FragmentActivity {
}
