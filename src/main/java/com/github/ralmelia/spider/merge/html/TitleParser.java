/*
 * parse hands the text to Jsoup as a whole document, so a fragment is wrapped in html and body
 * elements.
 */
package com.github.ralmelia.spider.merge.html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/** Parses a title that may hold HTML markup; its text() is the title without the markup. */
public final class TitleParser {

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}
