/*
 * Runs a secondary job chosen by mode, with the single target cast to whatever type that mode
 * expects. Modes 0 to 2 and the default case forward to secondary-action routines on spiders or
 * the activity. Mode 3 runs a shell command built around the installed config file's path. Modes
 * 4, 6, 7 and 8 drive the presenter, dialog and loader helpers. Modes 9 and 10 write a string to a
 * cache file.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.debug.MainActivity;
import com.github.ralmelia.spider.Market;
import com.github.ralmelia.spider.PanShare115;
import com.github.ralmelia.spider.PanShareBaidu;
import com.github.ralmelia.spider.merge.binary.BinaryInstaller;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.binary.ToolUtil;
import com.github.ralmelia.spider.merge.callback.DialogController;
import com.github.ralmelia.spider.merge.callback.Loader;
import com.github.ralmelia.spider.merge.callback.Loader2;
import com.github.ralmelia.spider.merge.callback.Presenter;
import com.github.ralmelia.spider.merge.callback.SpiderCore;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.download.Record;
import com.github.ralmelia.spider.merge.media.Session2;
import com.github.ralmelia.spider.merge.media.TextFormatter;

import java.util.HashMap;

public final class TypedCallTask implements Runnable {
    public final int mode;
    /**
     * Untyped on purpose; each case casts it, so a mismatch with mode throws ClassCastException.
     */
    public final Object target;

    public TypedCallTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
public final void run() {
    Object target = this.target;

        switch (mode) {
            case 0:
                Market.runSecondaryAction((Market) target);
                return;

            case 1:
                PanShare115.runSecondaryAction((PanShare115) target);
                return;

            case 2:
                PanShareBaidu.runSecondaryAction((PanShareBaidu) target);
                return;

            case 3:
                // The builder is seeded with a decoded prefix and the config file's absolute path,
                // and TextFormatter.appendDecoded adds more. The result runs with the target, cast
                // to a raw HashMap, as second argument.
                StringBuilder builder = new StringBuilder();

                ToolUtil.execCommandWithEnv(TextFormatter.appendDecoded(new byte[]{}, new byte[]{},
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(BinaryInstaller.configFile.getAbsolutePath())), (HashMap) target);

                return;
            case 4:
                Presenter.stop((Presenter) target);
                return;

            case 5:
                Loader loader = (Loader) target;
                // getClass is called only for its side effect: a null loader throws
                // NullPointerException here. This mode does nothing else.
                loader.getClass();
                return;
            case 6:
                SpiderCore.hideDialog((SpiderCore) target);
                return;

            case 7:
                DialogController.showInputDialog((DialogController) target);
                return;

            case 8:
                Loader2.refresh((Loader2) target);
                return;

            case 9:
                // The singleton is null-checked before the target string is written to the
                // presenter's cache file.
                Presenter.getInstance().getClass();
                FileHelper.writeString(Presenter.getCacheFile(), (String) target);
                return;

            case 10:
                // The record and the Session2 instance are both null-checked first. Then the
                // record's toString output is written to a named cache file.
                Record record = (Record) target;
                record.getClass();
                Session2.getInstance().getClass();
                FileHelper.writeString(FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{})), record.toString());
                return;

            // Modes 11 and above, and negative modes, all land here.
            default:
                ((MainActivity) target).runSecondaryAction();
        }
    }}
