// Stand-in for the support library's Fragment: the ARouter route compiler looks this type up; the app
// uses no support-library fragments.
package android.support.v4.app;

/**
 * No members, unlike the support library's full Fragment.
 */
public class Fragment {
}
