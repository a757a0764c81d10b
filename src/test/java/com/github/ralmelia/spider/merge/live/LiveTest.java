/*
 * Checks equality of Channel and ChannelGroup as a HashSet sees it. Channels collapse by name,
 * with null equal to the empty name, while groups with the same name collapse only once they hold
 * the same number of channels.
 */
package com.github.ralmelia.spider.merge.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The live list's identity rules (XtreamCodeTest shows channels merged by name in liveContent). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void channelsAreOneByNameAndGroupsByNameAndChannelCount() {
        // equal channels share a hash, and a missing name counts as the empty one
        assertEquals(2, new HashSet<>(Arrays.asList(new Channel("CCTV"), new Channel("CCTV"), new Channel("BTV"))).size());
        assertEquals(new Channel(null), new Channel(""));
        ChannelGroup a = new ChannelGroup("N");
        ChannelGroup b = new ChannelGroup("N");
        a.getChannels().add(new Channel("CCTV"));
        // Same name, but one channel against none: the groups differ.
        assertNotEquals(a, b);
        b.getChannels().add(new Channel("BTV"));
        // Both groups now hold one channel, though different ones, and the set keeps one, so the
        // channels' names take no part in a group's identity.
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
    }
}
