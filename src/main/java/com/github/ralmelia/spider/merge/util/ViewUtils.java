package com.github.ralmelia.spider.merge.util;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.ralmelia.spider.merge.binary.SharePanel;

// The input dialogs' panel under the EditText: binary.SharePanel's address layout.
public final class ViewUtils {
    public static LinearLayout createInputView(EditText editText) {
        return SharePanel.createAddressLayout(editText);
    }

    public static LinearLayout createActions(EditText editText) {
        return createInputView(editText);
    }
}
