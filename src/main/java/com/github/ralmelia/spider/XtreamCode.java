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
    private XtreamAccount account;
    private ArrayList groups;

    private static String buildUrl(XtreamAccount xtreamAccount, String str) {
        return xtreamAccount.getHttpUrl().newBuilder().addQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), str).build().toString();
    }

    @Override
    public void init(Context context, String str) {
        XtreamAccount xtreamAccount = (XtreamAccount) JsonParser.parse(str, XtreamAccount.class);
        this.account = xtreamAccount == null ? new XtreamAccount() : xtreamAccount;
        this.groups = new ArrayList();
    }

    public String liveContent(String str) {
        ArrayList arrayList;
        this.groups = new ArrayList();
        this.account.setUrl(str);
        XtreamAccount xtreamAccount = this.account;
        ArrayList arrayList3 = new ArrayList();
        if (xtreamAccount.hasPrimary()) {
            arrayList3.addAll(ChannelPair.parse(HttpClient.get(buildUrl(xtreamAccount, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        if (xtreamAccount.hasSecondary()) {
            arrayList3.addAll(ChannelPair.parse(HttpClient.get(buildUrl(xtreamAccount, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        XtreamAccount xtreamAccount2 = this.account;
        ArrayList arrayList4 = new ArrayList();
        if (xtreamAccount2.hasPrimary()) {
            arrayList4.addAll(LiveEntry.parse(HttpClient.get(buildUrl(xtreamAccount2, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        if (xtreamAccount2.hasSecondary()) {
            arrayList4.addAll(LiveEntry.parse(HttpClient.get(buildUrl(xtreamAccount2, StringDecoder.decode(new byte[]{}, new byte[]{})), null, null)));
        }
        HashMap hashMap = new HashMap();
        Iterator it = arrayList3.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChannelPair channelPair = (ChannelPair) it.next();
            hashMap.put(channelPair.getKey(), channelPair.getValue());
        }
        Iterator it2 = arrayList4.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            LiveEntry liveEntry = (LiveEntry) it2.next();
            if (hashMap.containsKey(liveEntry.getName())) {
                ArrayList arrayList5 = this.groups;
                ChannelGroup liveGroup = new ChannelGroup((String) hashMap.get(liveEntry.getName()));
                // Reuse an existing group with the same name, or add the new one
                Iterator it3 = arrayList5.iterator();
                while (true) {
                    arrayList = arrayList5;
                    if (it3.hasNext()) {
                        ChannelGroup liveGroup2 = (ChannelGroup) it3.next();
                        if (liveGroup2.getName().equals(liveGroup.getName())) {
                            liveGroup = liveGroup2;
                            break;
                        }
                        arrayList5 = arrayList;
                    } else {
                        arrayList.add(liveGroup);
                        break;
                    }
                }
                Channel liveChannel = new Channel(liveEntry.getTitle());
                int indexOf = liveGroup.getChannels().indexOf(liveChannel);
                if (indexOf != -1) {
                    liveChannel = (Channel) liveGroup.getChannels().get(indexOf);
                } else {
                    liveGroup.getChannels().add(liveChannel);
                }
                if (!liveEntry.getLogo().isEmpty()) {
                    liveChannel.setLogo(liveEntry.getLogo());
                }
                if (!liveEntry.getGroupName().isEmpty()) {
                    liveChannel.setTvgName(liveEntry.getGroupName());
                }
                liveChannel.getUrls().addAll(liveEntry.getLines(this.account));
            }
        }
        // Number the channels that have no number yet, counting across all groups
        Iterator it4 = this.groups.iterator();
        int i = 0;
        while (it4.hasNext()) {
            for (Channel liveChannel2 : ((ChannelGroup) it4.next()).getChannels()) {
                if (liveChannel2.getNumber().isEmpty()) {
                    i++;
                    liveChannel2.setNumber(i);
                }
            }
        }
        return new Gson().toJson(this.groups);
    }
}
