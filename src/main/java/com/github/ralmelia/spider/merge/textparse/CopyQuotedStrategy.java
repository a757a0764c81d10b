package com.github.ralmelia.spider.merge.textparse;

import com.github.ralmelia.spider.merge.callbacks.StringFormatter;

import java.text.ParsePosition;
import java.util.Calendar;

final class CopyQuotedStrategy extends Strategy {
    private final String literal;

    CopyQuotedStrategy(String str) {
        super(0);
        this.literal = str;
    }

    @Override
    final boolean parse(ParseContext parseContext, Calendar calendar, String str, ParsePosition parsePosition, int i) {
        int i2 = 0;
        while (true) {
            String str2 = this.literal;
            if (i2 >= str2.length()) {
                break;
            }
            int index = parsePosition.getIndex() + i2;
            if (index == str.length()) {
                parsePosition.setErrorIndex(index);
                return false;
            } else if (str2.charAt(i2) != str.charAt(index)) {
                parsePosition.setErrorIndex(index);
                return false;
            } else {
                i2++;
            }
        }
        parsePosition.setIndex(this.literal.length() + parsePosition.getIndex());
        return true;
    }

    public final String toString() {
        return StringFormatter.concat(new StringBuilder("CopyQuotedStrategy [formatField="), this.literal, "]");
    }
}
