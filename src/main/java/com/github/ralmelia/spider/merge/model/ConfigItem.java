package com.github.ralmelia.spider.merge.model;

import com.github.ralmelia.spider.merge.vod.TypeItem;

/** A share as a home class (id, name, flag): the name SmbShare.toConfig() gives {@link TypeItem}. */
public final class ConfigItem extends TypeItem {

    public ConfigItem(String typeId, String typeName, String typeFlag) {
        super(typeId, typeName, typeFlag);
    }
}
