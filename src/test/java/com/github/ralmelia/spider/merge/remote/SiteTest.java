/*
 * Runs Site against a LocalServer whose every reply is the current value of answer, and counts
 * requests to prove caching. site() parses three entries, two sharing the server's url, checks
 * that they reduce to two distinct sites, and returns the first. getCategories then fetches and
 * parses the category list, keeps it until clearCache is called, and gives an empty list when the
 * reply is not JSON. Signer is checked on its own.
 */
package com.github.ralmelia.spider.merge.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.spider.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** Site's categories fetched from a local server; the path after the site's url is hidden, so it asks the url itself. */
@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    private LocalServer server;
    /**
     * Volatile because the server's thread reads it while the test thread sets it.
     */
    private volatile String answer;

    @Before
    public void start() throws Exception {
        // The handler ignores the uri and returns whatever answer holds at the moment the request
        // arrives.
        server = new LocalServer(uri -> answer);
    }

    @After
    public void stop() {
        server.close();
    }

    // sites are one by url
    private Site site() {
        String url = server.url("/");
        List<Site> sites = Site.parseList("[{\"name\":\"Home\",\"url\":\"" + url + "\"},{\"name\":\"Other\",\"url\":\"http://127.0.0.1:1/\"},{\"name\":\"Home again\",\"url\":\"" + url + "\"}]");
        // Entries 0 and 2 differ in name but share a url, and the set holds two, so equality rests
        // on the url alone.
        assertEquals(2, new HashSet<>(sites).size());
        return sites.get(0);
    }

    @Test
    public void categoriesAreFetchedOnceUntilTheCacheIsCleared() {
        answer = "{\"data\":[{\"id\":\"1\",\"name\":\"News\"},{\"id\":\"2\",\"name\":\"Sport\"}]}";
        Site site = site();
        List<StreamNode> categories = site.getCategories();
        assertEquals(Arrays.asList("News", "Sport"), categories.stream().map(StreamNode::getName).collect(Collectors.toList()));
        // The second call returns the very same list object without a new request.
        assertSame(categories, site.getCategories());
        assertEquals(1, server.requests.size());
        site.clearCache();
        // After clearCache the next call goes back to the server, so the request count rises to 2.
        assertEquals(2, site.getCategories().size());
        assertEquals(2, server.requests.size());
    }

    @Test
    public void anAnswerThatIsNoJsonGivesNoCategories() {
        answer = "<html>busy</html>";
        assertTrue(site().getCategories().isEmpty());
    }

    @Test
    public void signingStopsAtTheHiddenFormat() {
        Signer signer = new Signer("secret", "nonce");
        // the request format and the answer's pattern are hidden (empty): the empty pattern has no group 1
        assertThrows(IndexOutOfBoundsException.class, () -> signer.sign("42"));
        // The signature stays empty after the failed sign, so no partial value is kept.
        assertEquals("", signer.getSignature());
    }
}
