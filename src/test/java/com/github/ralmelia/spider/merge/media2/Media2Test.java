package com.github.ralmelia.spider.merge.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Media2Test {

    @Test
    public void dashManifestListsItsStreams() {
        DashManifest dash = new Gson().fromJson("{\"video\":[{\"id\":80},{\"id\":64}],\"audio\":[{\"id\":30280},{\"id\":30216},{\"id\":30232}]}", DashManifest.class);
        assertEquals(2, dash.getVideo().size());
        assertEquals(3, dash.getAudio().size());
        // a manifest without streams answers empty lists
        DashManifest empty = new Gson().fromJson("{}", DashManifest.class);
        assertTrue(empty.getVideo().isEmpty() && empty.getAudio().isEmpty());
    }

    @Test
    public void partsGiveTheirCid() {
        VideoPart[] parts = new Gson().fromJson("[{\"cid\":\"101\",\"part\":\"P1\"},{\"cid\":202,\"part\":\"P2\"},{\"part\":\"P3\"}]", VideoPart[].class);
        assertEquals(Arrays.asList("101", "202", ""), Arrays.stream(parts).map(VideoPart::getCid).collect(Collectors.toList()));
    }

    @Test
    public void titlesFollowTheHiddenFormat() {
        SearchResult[] results = new Gson().fromJson("[{\"mid\":\"7\",\"name\":\"Up\"},{\"mid\":\"8\",\"name\":\"Down\"}]", SearchResult[].class);
        // the format string is hidden (empty here), so every title comes out empty
        assertEquals(Arrays.asList("", ""), Arrays.stream(results).map(SearchResult::formatTitle).collect(Collectors.toList()));
    }

    @Test
    public void signingStopsAtTheEmptiedKeyTable() {
        RequestSigner signer = new Gson().fromJson("{\"img_url\":\"https://i0/bfs/wbi/7cd08494.png\",\"sub_url\":\"https://i0/bfs/wbi/4932caff.png\"}", RequestSigner.class);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("mid", 7);
        params.put("keyword", "a b");
        // mixinKeyIndex is an emptied array: picking the mixin key fails before the caller's map is touched
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> signer.signParams(params));
        assertEquals(2, params.size());
    }
}
