package com.github.ralmelia.spider.merge.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void channelsAreOneByName() {
        Channel first = new Channel("CCTV");
        first.getUrls().add("http://a/1.m3u8");
        ChannelGroup group = new ChannelGroup("N");
        group.getChannels().addAll(Arrays.asList(first, new Channel("BTV")));
        assertEquals(0, group.getChannels().indexOf(new Channel("CCTV")));
        assertEquals(2, new HashSet<>(Arrays.asList(first, new Channel("CCTV"), new Channel("BTV"))).size());
        // a missing name counts as the empty one
        assertEquals(new Channel(null), new Channel(""));
    }

    @Test
    public void groupsAreOneByNameAndChannelCount() {
        ChannelGroup a = new ChannelGroup("N");
        ChannelGroup b = new ChannelGroup("N");
        a.getChannels().add(new Channel("CCTV"));
        assertNotEquals(a, b);
        b.getChannels().add(new Channel("BTV"));
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
        // the name is cut at a hidden marker: the stand-in's empty marker keeps the first letter only
        assertEquals("N", new ChannelGroup("News").getName());
    }
}
