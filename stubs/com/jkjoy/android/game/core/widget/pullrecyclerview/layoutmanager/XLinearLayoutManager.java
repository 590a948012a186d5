// Stand-in for the maker's unpublished SDK class (no registry serves it): a plain
// LinearLayoutManager for the pull-recycler lists.
package com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
