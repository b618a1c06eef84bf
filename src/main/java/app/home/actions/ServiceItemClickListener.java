/*
 * Service grid click listener that only stores the home fragment passed to its constructor.
 */
package app.home.actions;

public class ServiceItemClickListener implements ServiceGridAdapter.ServiceClickListener {
    public final HomeFragment2 fragment;

    public ServiceItemClickListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }
}
