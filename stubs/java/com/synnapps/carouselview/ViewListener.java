/*
 * Stand-in for com.synnapps.carouselview.ViewListener (the CarouselView library, which the registry
 * does not serve): gives the carousel the view of each page.
 */
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
