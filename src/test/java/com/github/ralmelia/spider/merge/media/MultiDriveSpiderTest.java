/*
 * Drives MultiDriveSpider and the media spiders it delegates to through their public entry points
 * under Robolectric. Each test feeds in a link, id list or flag and asserts the empty string,
 * empty map or exception where processing stops. It also asserts the few values computed from the
 * input before that point, such as joined play-url fragments, the proxy's first response and the
 * pan vod id. The read helper turns a proxy response body back into text for comparison.
 */
package com.github.ralmelia.spider.merge.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.binary.ResultCache;
import com.github.ralmelia.spider.merge.callbacks.DetailPlayCacheJob;
import com.github.ralmelia.spider.merge.callbacks.PlayUrlBatchTask;
import com.github.ralmelia.spider.merge.callbacks.PlayUrlTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * MultiDriveSpider and the media spiders it hands links to. Their patterns, markers, flags and keys are hidden
 * (empty): an empty pattern matches every link but has no group 1, an empty marker is contained in every link.
 * Each test checks what the code computes from the input up to where a hidden constant ends the job.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDriveSpiderTest {

    /**
     * A share-style link on loopback port 9, carrying a path id and a pwd query parameter for the
     * handlers to parse.
     */
    private static final String LINK = "http://127.0.0.1:9/s/abc?pwd=12";

    @Before
    public void setUp() {
        // Repeated before every test because Robolectric gives each test a fresh application, so
        // Init must be pointed at the current one.
        Init.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void detailContentHandsTheLinkToLinkHandlerWhoseHiddenPatternEndsIt() {
        MultiDriveSpider spider = MultiDriveSpider.get();
        // the first handler asked (LinkHandler, whose empty pattern matches every link) takes it; its parse asks
        // that pattern for the share id (group 2)
        assertEquals("", spider.detailContent(Collections.singletonList(LINK)));
        // A null id list also returns "" rather than throwing.
        assertEquals("", spider.detailContent(null));
    }

    @Test
    public void playerContentRefusesAnEmptyFlagOrIdAndHandsTheRestToTheFileHandler() throws Exception {
        MultiDriveSpider spider = MultiDriveSpider.get();
        // An empty flag or an empty id is turned away with "" before any handler is asked.
        assertEquals("", spider.playerContent("", "a@b", null));
        assertEquals("", spider.playerContent("flag", "", null));
        // every flag contains the first hidden flag name: ProxySpider plays it through DialogController, whose own
        // hidden flag names match none of the flag's parts, so it answers ""
        assertEquals("", spider.playerContent("flag", "a@b", null));
    }

    @Test
    public void playUrlTasksCacheThePlayLinesOfTheirLinks() {
        ArrayList<String> links = new ArrayList<>(Arrays.asList("abc", "xyz"));
        // with the hidden key every handler branch gives nothing; the key's own branch keeps the first two
        // characters of each link (split on the hidden separator), joined; the line names are hidden: ""
        assertEquals("abxy", MultiDriveSpider.get().detailContentVodPlayUrl(links, ""));
        // The play-from value for that play url is the joined line names, which come out empty
        // here.
        assertEquals("", MultiDriveSpider.get().detailContentVodPlayFrom("abxy", links, ""));
        // Every task below must cache exactly this: a single entry mapping the line name "" to the
        // play url "abxy".
        Map<String, String> expected = Collections.singletonMap("", "abxy");
        ResultCache cache = new ResultCache();
        new PlayUrlTask(links, cache, 1).run();
        assertEquals(expected, cache.getPlayMap());
        // PlayUrlBatchTask wrote the same map under the name getResults
        ResultCache batch = new ResultCache();
        // Built with 7 instead of 1, the batch task caches the same map, so that argument does not
        // shape the result for these links.
        new PlayUrlBatchTask(links, batch, 7).run();
        assertEquals(expected, batch.getPlayMap());
        // no links: no play url, nothing cached
        ResultCache none = new ResultCache();
        new DetailPlayCacheJob(new ArrayList<>(), none, 3).run();
        // An empty link list leaves the play map empty rather than holding a "" entry.
        assertTrue(none.getPlayMap().isEmpty());
    }

    @Test
    public void mediaSpidersEndTheirDetailAtGroupOneOfTheirHiddenPatterns() {
        String url = LINK;
        List<String> ids = Collections.singletonList(url);
        // All five spiders return "" for the same link rather than letting the failure escape.
        assertEquals("", new AltMediaSpider().detailContent(ids));
        assertEquals("", new DirectSpider().detailContent(ids));
        assertEquals("", new MediaSpider().detailContent(ids));
        assertEquals("", new ProxySpider().detailContent(ids));
        assertEquals("", new UrlResolver().detailContent(ids));
        // the parse methods MultiDriveSpider calls stop there (it catches this)
        for (Runnable parse : Arrays.<Runnable>asList(
                () -> new AltMediaSpider().resolve(url),
                () -> new MediaSpider().resolve(url),
                () -> new UrlResolver().resolve(url))) {
            try {
                // fail() is reached only if resolve returns normally; Matcher.group(1) on a
                // pattern without that group throws IndexOutOfBoundsException naming "group 1".
                parse.run();
                fail();
            } catch (IndexOutOfBoundsException expected) {
                assertTrue(expected.getMessage().contains("group 1"));
            }
        }
    }

    @Test
    public void urlSpiderReadsItsShareIdFromTheQueryUnderTheHiddenMarker() {
        // the hidden marker is in every link, so the share id and pass code come from the query parameter of the
        // hidden (empty) name; SpiderCore, its client, is not in this tree and answers an empty record
        assertTrue(UrlSpider.isLinkable("http://127.0.0.1:9/s"));
        // The query "=v1" is one parameter with an empty name and value v1; that value serves as
        // the share id, and the client's empty record comes back wrapped as a one-element list.
        assertEquals("{\"list\":[{}]}", new UrlSpider().detailContent(Collections.singletonList("http://127.0.0.1:9/s?=v1")));
        // no such parameter: no share id, no detail
        assertEquals("", new UrlSpider().detailContent(Collections.singletonList("http://127.0.0.1:9/s")));
    }

    @Test
    public void spidersRefuseAnEmptyPlayAndTheirClientsMatchNoHiddenFlag() throws Exception {
        List<com.github.ralmelia.crawler.Spider> spiders = Arrays.asList(new AltMediaSpider(), new DirectSpider(),
                new MediaSpider(), new ProxySpider(), new UrlResolver(), new UrlSpider());
        for (com.github.ralmelia.crawler.Spider spider : spiders) {
            // Every spider answers "" to a non-empty flag and a well-formed id.
            assertEquals("", spider.playerContent("flag", "a@b", null));
        }
        // the four that check for an empty flag or id
        for (com.github.ralmelia.crawler.Spider spider : Arrays.asList(spiders.get(0), spiders.get(3), spiders.get(4), spiders.get(5))) {
            // Indexes 0, 3, 4 and 5 are AltMediaSpider, ProxySpider, UrlResolver and UrlSpider;
            // DirectSpider and MediaSpider are left out of the empty-flag case.
            assertEquals("", spider.playerContent("", "a@b", null));
        }
    }

    @Test
    public void proxyAnswersItsFirstKindAndLeavesOtherRequests() throws Exception {
        Map<String, String> params = new HashMap<>();
        // One entry with an empty key and empty value, which is what ProxySpider reads here.
        params.put("", "");
        // the hidden kind key and name are "": the first branch answers one ready response
        Object[] answer = ProxySpider.proxy(params);
        // The answer is a one-element array holding a 200 response whose body decodes to the empty
        // string.
        assertEquals(1, answer.length);
        NanoHTTPD.Response response = (NanoHTTPD.Response) answer[0];
        assertEquals(200, response.getStatus().getRequestStatus());
        assertEquals("", read(response.getData()));
        // a request without that key is not this spider's: null, so the server asks the next spider
        assertNull(ProxySpider.proxy(Collections.singletonMap("url", "http://127.0.0.1:9/a.mp4")));
    }

    /**
     * Prefix "p", link "/a.mp4" and title "t" come back concatenated in that order with nothing
     * between them: "p" + "/a.mp4" + "t" gives "p/a.mp4t".
     */
    @Test
    public void panVodIdJoinsPrefixLinksAndTitle() {
        // every link contains the first hidden drive marker, so its branch joins them (the separators are hidden)
        assertEquals("p/a.mp4t", MultiDriveSpider.get().getPanVodId("p", "/a.mp4", "t"));
    }

    /**
     * Drains the stream into memory 1024 bytes at a time and decodes the result as UTF-8; the loop
     * ends on the first read that returns 0 or -1.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
