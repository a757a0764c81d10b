package com.github.ralmelia.spider.merge.bean;

import com.github.ralmelia.spider.merge.vod.ResultFormatter;

/** The name XingZhiGe, Leijing and the search spiders call vod.ResultFormatter by. */
public class ResultBuilder extends ResultFormatter {
}
