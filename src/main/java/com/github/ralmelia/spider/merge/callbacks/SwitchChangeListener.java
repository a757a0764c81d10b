/*
 * Adds nothing to ToggleListener: the constructor passes config, the shared states map, the key
 * and the pair straight to the superclass.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.util.Pair;

import com.github.ralmelia.spider.Config;

import java.util.HashMap;

/** A switch of the TG-search dialog (TgSearchDialogTask): a ToggleListener. */
public final class SwitchChangeListener extends ToggleListener {

    public SwitchChangeListener(Config config, HashMap hashMap, String key, Pair pair) {
        super(config, hashMap, key, pair);
    }
}
