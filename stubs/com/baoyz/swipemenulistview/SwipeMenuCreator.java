// Stands for SwipeMenuCreator (com.baoyz.swipemenulistview, not served): fills the swipe menu of a row type.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
