package com.github.ralmelia.spider.merge.bean;

/** The name XingZhiGe and Leijing call vod.TypeItem by. */
public class TypeItem extends com.github.ralmelia.spider.merge.vod.TypeItem {

    public TypeItem(String typeId, String typeName, String typeFlag) {
        super(typeId, typeName, typeFlag);
    }
}
