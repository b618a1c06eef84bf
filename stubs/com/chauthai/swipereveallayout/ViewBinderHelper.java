// Stands for ViewBinderHelper (com.chauthai.swipereveallayout, not served): keeps each row's open/closed state across RecyclerView rebinding.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Restores open/closed only; the library's bind also reapplies each id's drag lock.
 */
public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        Boolean open = openStates.get(id);
        layout.stateListener = null;
        if (open != null && open) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.stateListener = isOpen -> openStates.put(id, isOpen);
    }
}
