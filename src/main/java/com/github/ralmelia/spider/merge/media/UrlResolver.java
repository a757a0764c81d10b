package com.github.ralmelia.spider.merge.media;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.callback.CloudClient;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL 解析器。
 */
public final class UrlResolver extends Spider {

    public static final Pattern PATTERN_PRIMARY = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_ALT1 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_ALT2 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_ALT3 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_URL_PARAM = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 判断 URL 解码后是否包含标记
     */
    public static boolean containsMarker(String urlFinal) {
        try {
            urlFinal = URLDecoder.decode(urlFinal);
        } catch (Exception ignored) {
        }
        return urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 解析 URL，返回结果对象；未识别时返回空结果
     */
    public final ParseResult resolve(String url) {
        String urlFinal;
        try {
            urlFinal = URLDecoder.decode(url);
        } catch (Exception e) {
            urlFinal = url;
        }

        String videoName = "";
        String description = "";
        String lineName = "";

        Uri uri = Uri.parse(urlFinal);
        Matcher primaryMatcher = PATTERN_PRIMARY.matcher(urlFinal);
        Matcher alt1Matcher = PATTERN_ALT1.matcher(urlFinal);
        Matcher alt2Matcher = PATTERN_ALT2.matcher(urlFinal);
        Matcher alt3Matcher = PATTERN_ALT3.matcher(urlFinal);

        if (primaryMatcher.find()) {
            lineName = primaryMatcher.group(1);
            String temp = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (temp == null) {
                temp = "";
            }
            if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    temp = value == null ? "" : value;
                }
            }
            videoName = temp;
            if (primaryMatcher.groupCount() < 3) {
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = primaryMatcher.group(3);
                if (part == null) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    description = afterPlatform[afterPlatform.length - 1];
                }
            }
        } else if (alt1Matcher.find()) {
            lineName = alt1Matcher.group(1);
            String temp = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (temp == null) {
                temp = "";
            }
            if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    temp = value == null ? "" : value;
                }
            }
            videoName = temp;
            if (alt1Matcher.groupCount() < 3) {
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = alt1Matcher.group(3);
                if (part == null) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    description = afterPlatform[afterPlatform.length - 1];
                }
            }
        } else if (alt2Matcher.find()) {
            lineName = alt2Matcher.group(1);
            String temp = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (temp == null) {
                temp = "";
            }
            if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    temp = value == null ? "" : value;
                }
            }
            videoName = temp;
            if (alt2Matcher.groupCount() < 3) {
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = alt2Matcher.group(3);
                if (part == null) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    description = afterPlatform[afterPlatform.length - 1];
                }
            }
        } else if (alt3Matcher.find()) {
            lineName = alt3Matcher.group(1);
            String temp = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (temp == null) {
                temp = "";
            }
            if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    temp = value == null ? "" : value;
                }
            }
            videoName = temp;
            if (alt3Matcher.groupCount() < 3) {
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = alt3Matcher.group(3);
                if (part == null) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    description = afterPlatform[afterPlatform.length - 1];
                }
            }
        }

        if (TextUtil.isEmpty(lineName)) {
            return new ParseResult();
        }
        return CloudClient.getInstance().buildSearchResult(urlFinal, lineName, videoName, description);
    }

    @Override
    public final void init(Context context, String extend) {
        // 无初始化操作
    }

    @Override
    public final String detailContent(List<String> ids) {
        if (ids == null || ids.isEmpty() || !Config.getConfigCache().isEnabled()) {
            return "";
        }
        try {
            String urlFinal = ids.get(0).trim();
            try {
                urlFinal = URLDecoder.decode(urlFinal);
            } catch (Exception ignored) {
            }

            String videoName = "";
            String description = "";
            String lineName = "";

            Uri url = Uri.parse(urlFinal);
            Matcher primaryMatcher = PATTERN_PRIMARY.matcher(urlFinal);
            Matcher alt1Matcher = PATTERN_ALT1.matcher(urlFinal);
            Matcher alt2Matcher = PATTERN_ALT2.matcher(urlFinal);
            Matcher alt3Matcher = PATTERN_ALT3.matcher(urlFinal);

            if (primaryMatcher.find()) {
                lineName = primaryMatcher.group(1);
                String temp = url.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (temp == null) {
                    temp = "";
                }
                if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        temp = value == null ? "" : value;
                    }
                }
                videoName = temp;
                if (primaryMatcher.groupCount() < 3) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = primaryMatcher.group(3);
                    if (part == null) {
                        description = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        description = afterPlatform[afterPlatform.length - 1];
                    }
                }
            } else if (alt1Matcher.find()) {
                lineName = alt1Matcher.group(1);
                String temp = url.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (temp == null) {
                    temp = "";
                }
                if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        temp = value == null ? "" : value;
                    }
                }
                videoName = temp;
                if (alt1Matcher.groupCount() < 3) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = alt1Matcher.group(3);
                    if (part == null) {
                        description = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        description = afterPlatform[afterPlatform.length - 1];
                    }
                }
            } else if (alt2Matcher.find()) {
                lineName = alt2Matcher.group(1);
                String temp = url.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (temp == null) {
                    temp = "";
                }
                if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        temp = value == null ? "" : value;
                    }
                }
                videoName = temp;
                if (alt2Matcher.groupCount() < 3) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = alt2Matcher.group(3);
                    if (part == null) {
                        description = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        description = afterPlatform[afterPlatform.length - 1];
                    }
                }
            } else if (alt3Matcher.find()) {
                lineName = alt3Matcher.group(1);
                String temp = url.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (temp == null) {
                    temp = "";
                }
                if (TextUtil.isEmpty(temp) && urlFinal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(urlFinal.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        temp = value == null ? "" : value;
                    }
                }
                videoName = temp;
                if (alt3Matcher.groupCount() < 3) {
                    description = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = alt3Matcher.group(3);
                    if (part == null) {
                        description = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] afterPlatform = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        description = afterPlatform[afterPlatform.length - 1];
                    }
                }
            }

            if (TextUtil.isEmpty(lineName)) return "";
            lineName = lineName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? lineName.substring(1) : lineName;

            return ResultFormatter.formatDetail(CloudClient.getInstance().buildSearchResult(urlFinal, lineName, videoName, description));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        if (TextUtil.isEmpty(flag) || TextUtil.isEmpty(id)) return "";
        try {
            return CloudClient.getInstance().resolveFromParts(flag, id.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return "";
        }
    }
}
