package com.github.ralmelia.spider.merge.textparse;

/** The parse a {@link Strategy} step belongs to. */
final class ParseContext {
}
