/*
 * Runs a primary job chosen by mode, with the target cast to the type each case expects. Modes 0
 * to 3, 8 and the default case call primary-action routines on spiders, the downloader or the
 * activity. Mode 4 runs a shell command built around the installed config file's path. Mode 5
 * starts the presenter. Modes 6 and 7 write an item's toString output to a cache file after
 * null-checking it.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.debug.MainActivity;
import com.github.ralmelia.spider.Market;
import com.github.ralmelia.spider.PanShare115;
import com.github.ralmelia.spider.PanShareBaidu;
import com.github.ralmelia.spider.PanShareThunder;
import com.github.ralmelia.spider.merge.binary.BinaryInstaller;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.binary.ToolUtil;
import com.github.ralmelia.spider.merge.callback.Presenter;
import com.github.ralmelia.spider.merge.callback.QrLoginHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.download.Downloader;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.model.PlayItem;
import com.github.ralmelia.spider.merge.result.ResultItem;

import java.util.HashMap;

public final class TypedTask implements Runnable {
    public final int mode;
    public final Object target;

    public TypedTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
public final void run() {
    Object target = this.target;

        switch (mode) {
            case 0:
                Market.runPrimaryAction((Market) target);
                return;

            case 1:
                PanShare115.runPrimaryAction((PanShare115) target);
                return;

            case 2:
                PanShareBaidu.runPrimaryAction((PanShareBaidu) target);
                return;

            case 3:
                PanShareThunder.runPrimaryAction((PanShareThunder) target);
                return;

            case 4:
                // A decoded prefix plus the config file's absolute path, extended by
                // TextFormatter.appendDecoded. The target is passed as a raw HashMap second
                // argument.
                StringBuilder builder = new StringBuilder();

                ToolUtil.execCommandWithEnv(TextFormatter.appendDecoded(new byte[]{}, new byte[]{},
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(BinaryInstaller.configFile.getAbsolutePath())), (HashMap) target);

                return;
            case 5:
                Presenter.start((Presenter) target);
                return;

            case 6:
                ResultItem item = (ResultItem) target;
                // null checks
                item.getClass();
                // The presenter singleton is checked the same way before its cache file is
                // written.
                Presenter.getInstance().getClass();
                FileHelper.writeString(Presenter.getCacheFile(), item.toString());
                return;

            case 7:
                PlayItem playItem = (PlayItem) target;
                // The play item and the QR login helper instance are both null-checked before the
                // item's text goes to that helper's cache file.
                playItem.getClass();
                QrLoginHelper.getInstance().getClass();
                FileHelper.writeString(QrLoginHelper.getCacheFile(), playItem.toString());
                return;

            case 8:
                Downloader.runPrimaryAction((Downloader) target);
                return;

            // Any mode above 8, or below 0, is treated as the activity's primary action.
            default:
                ((MainActivity) target).runPrimaryAction();
        }
    }}
