/*
 * Builds a live-channel list from an account. init parses the JSON config into an XtreamAccount,
 * using a default one when parsing gives null. liveContent then sets the account URL and fetches
 * category and stream lists for live and VOD, as the account allows. It merges the streams into
 * ChannelGroups keyed by category name and returns them serialized with Gson. init must run before
 * liveContent, because account is dereferenced there without a check.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.json.JsonParser;
import com.github.ralmelia.spider.merge.live.Channel;
import com.github.ralmelia.spider.merge.live.ChannelGroup;
import com.github.ralmelia.spider.merge.xtream.ChannelPair;
import com.github.ralmelia.spider.merge.xtream.LiveEntry;
import com.github.ralmelia.spider.merge.xtream.XtreamAccount;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class XtreamCode extends Spider {
    /**
     * Created in init and kept across calls; liveContent overwrites its URL each time.
     */
    private XtreamAccount account;
    /**
     * Rebuilt at the start of every liveContent call, so groups never carry over from an earlier
     * URL.
     */
    private ArrayList groups;

    private static String buildUrl(XtreamAccount account, String action) {
        // Adds the action under one decoded query parameter name to the account's base HTTP URL.
        return account.getHttpUrl().newBuilder().addQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), action).build().toString();
    }

    @Override
    public void init(Context context, String extend) {
        XtreamAccount account = (XtreamAccount) JsonParser.parse(extend, XtreamAccount.class);
        this.account = account == null ? new XtreamAccount() : account;
        this.groups = new ArrayList();
    }

    public String liveContent(String url) {
        this.groups = new ArrayList();
        this.account.setUrl(url);
        ArrayList categories = new ArrayList();
        if (this.account.hasLive()) {
            categories.addAll(ChannelPair.parse(HttpClient.get(buildUrl(this.account, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        if (this.account.hasVod()) {
            categories.addAll(ChannelPair.parse(HttpClient.get(buildUrl(this.account, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        ArrayList streams = new ArrayList();
        if (this.account.hasLive()) {
            streams.addAll(LiveEntry.parse(HttpClient.get(buildUrl(this.account, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        if (this.account.hasVod()) {
            streams.addAll(LiveEntry.parse(HttpClient.get(buildUrl(this.account, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        // Maps category id to name. Live categories are added before VOD ones, so on a shared id
        // the VOD name is the one kept.
        HashMap categoryNames = new HashMap();
        Iterator it = categories.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChannelPair category = (ChannelPair) it.next();
            categoryNames.put(category.getId(), category.getName());
        }
        Iterator it2 = streams.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            LiveEntry stream = (LiveEntry) it2.next();
            // Streams whose category id is not in the map are dropped without a group.
            if (categoryNames.containsKey(stream.getCategoryId())) {
                // Groups are matched by name rather than id, so two categories with the same name
                // end up in one group.
                ChannelGroup group = new ChannelGroup((String) categoryNames.get(stream.getCategoryId()));
                // Reuse an existing group with the same name, or add the new one
                Iterator it3 = this.groups.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        ChannelGroup existing = (ChannelGroup) it3.next();
                        if (existing.getName().equals(group.getName())) {
                            group = existing;
                            break;
                        }
                    } else {
                        this.groups.add(group);
                        break;
                    }
                }
                Channel channel = new Channel(stream.getTitle());
                // A channel that indexOf finds equal to the new one is reused, so its URL list
                // gathers lines from every matching stream.
                int index = group.getChannels().indexOf(channel);
                if (index != -1) {
                    channel = (Channel) group.getChannels().get(index);
                } else {
                    group.getChannels().add(channel);
                }
                // Logo and EPG id are set only when not empty, so a later stream with blanks keeps
                // the values from an earlier one.
                if (!stream.getLogo().isEmpty()) {
                    channel.setLogo(stream.getLogo());
                }
                if (!stream.getEpgChannelId().isEmpty()) {
                    channel.setTvgName(stream.getEpgChannelId());
                }
                channel.getUrls().addAll(stream.getLines(this.account));
            }
        }
        // Number the channels that have no number yet, counting across all groups
        Iterator it4 = this.groups.iterator();
        // Example: two unnumbered channels in the first group get 1 and 2, and the next unnumbered
        // channel in the second group gets 3. Channels that already have a number do not advance
        // the count.
        int number = 0;
        while (it4.hasNext()) {
            for (Channel channel : ((ChannelGroup) it4.next()).getChannels()) {
                if (channel.getNumber().isEmpty()) {
                    number++;
                    channel.setNumber(number);
                }
            }
        }
        return new Gson().toJson(this.groups);
    }
}
