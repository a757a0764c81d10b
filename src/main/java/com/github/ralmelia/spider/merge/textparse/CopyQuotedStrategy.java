/*
 * Matches a fixed literal at the current parse position, character by character, as one step of a
 * text parser. Success moves the position past the literal; failure records where matching
 * stopped.
 */
package com.github.ralmelia.spider.merge.textparse;

import com.github.ralmelia.spider.merge.callbacks.StringFormatter;

import java.text.ParsePosition;
import java.util.Calendar;

final class CopyQuotedStrategy extends Strategy {
    private final String literal;

    CopyQuotedStrategy(String literal) {
        this.literal = literal;
    }

    @Override
    final boolean parse(ParseContext parseContext, Calendar calendar, String source, ParsePosition parsePosition, int maxWidth) {
        int i = 0;
        while (true) {
            if (i >= this.literal.length()) {
                break;
            }
            int index = parsePosition.getIndex() + i;
            if (index == source.length()) {
                parsePosition.setErrorIndex(index);
                return false;
            } else if (this.literal.charAt(i) != source.charAt(index)) {
                parsePosition.setErrorIndex(index);
                return false;
            } else {
                i++;
            }
        }
        parsePosition.setIndex(this.literal.length() + parsePosition.getIndex());
        return true;
    }

    /**
     * Built by StringFormatter.concat from the class prefix, the literal and a closing bracket.
     */
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("CopyQuotedStrategy [formatField="), this.literal, "]");
    }
}
