package com.github.ralmelia.spider.merge.url;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.spider.merge.query.QueryAppender;

import org.junit.Test;

public class UrlBuilderTest {

    // the hidden text decodes to "" (stand-in), so only the builder and the value show
    @Test
    public void buildAppendsTheValueAndAnswersTheWholeText() {
        StringBuilder sb = new StringBuilder("http://h/api");
        QueryAppender.append(new byte[]{}, new byte[]{}, sb, "a=1");
        assertEquals("http://h/apia=1", sb.toString());
        assertEquals("http://h/apia=1b=2", UrlBuilder.build(new byte[]{}, new byte[]{}, sb, "b=2"));
    }
}
