/*
 * Forwards each click to SearchController.onOptionClick with the held controller and the clicked
 * view. The constructor's type argument is not stored.
 */
package com.github.ralmelia.spider.merge.search;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final SearchController controller;

    public ButtonClickListener(int type, SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        SearchController.onOptionClick(this.controller, view);
    }
}
