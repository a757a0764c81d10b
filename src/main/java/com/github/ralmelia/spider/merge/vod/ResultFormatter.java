/*
 * Builds the host's response JSON by filling only the fields one answer needs and serialising with
 * Gson, which drops the null ones. The static helpers cover the one-shot shapes: home, list and
 * detail. Player results and paged lists start from create(), take setters, and end in format() or
 * toString().
 */
package com.github.ralmelia.spider.merge.vod;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The JSON a spider answers the host with: home (classes, filters, list), a page of vods, a detail, or a player
 * result (url, header, subs). Fields left null are not written.
 */
public class ResultFormatter {

    @SerializedName("class")
    private List<?> types;
    @SerializedName("filters")
    private Map<?, ?> filters;
    @SerializedName("list")
    private List<?> list;
    @SerializedName("page")
    private Integer page;
    @SerializedName("pagecount")
    private Integer pagecount;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("total")
    private Integer total;
    @SerializedName("code")
    private Integer code;
    @SerializedName("parse")
    private Integer parse;
    /** A String, or for several qualities the list [name, url, name, url, ...]. */
    @SerializedName("url")
    private Object url;
    @SerializedName("header")
    private Map<?, ?> header;
    @SerializedName("subs")
    private List<?> subs;

    public static ResultFormatter create() {
        return new ResultFormatter();
    }

    public static String formatHome(List<?> types, Map<?, ?> filters) {
        ResultFormatter result = new ResultFormatter();
        result.types = types;
        result.filters = filters;
        return result.toString();
    }

    /** Home page with classes only (XingZhiGe: home). */
    public static String home(List<?> types) {
        // Null filters are omitted, so the output has only the "class" key.
        return formatHome(types, null);
    }

    /** Home page with classes and vods (Leijing: forHome). */
    public static String forHome(List<?> types, List<?> list) {
        ResultFormatter result = new ResultFormatter();
        result.types = types;
        result.list = list;
        return result.toString();
    }

    public static String formatList(List<?> list) {
        ResultFormatter result = new ResultFormatter();
        result.list = list;
        return result.toString();
    }

    /** One vod's detail: {"list":[vod]}. */
    public static String formatDetail(ParseResult vod) {
        // Wraps the vod in a fixed-size list of one, giving {"list":[{...}]}.
        return formatList(Arrays.asList(vod));
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /** page, pagecount, limit, total */
    public void setPage(int page, int pagecount, int limit, int total) {
        // The int arguments are boxed, so once this is called all four keys are written, zeros
        // included.
        this.page = page;
        this.pagecount = pagecount;
        this.limit = limit;
        this.total = total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    // url: one, or several (setUrls)
    public void setUrl(String url) {
        // setUrl and setUrls share one field, so the later call wins. Gson writes it by its
        // runtime type, as a string or as a JSON array.
        this.url = url;
    }

    public void setUrls(List<String> urls) {
        this.url = urls;
    }

    public void setHeader(Map<?, ?> header) {
        this.header = header;
    }

    public void setSubs(List<?> subs) {
        this.subs = subs;
    }

    /** true: the host must parse (sniff) the url before playing it. */
    public void setFlag(boolean parse) {
        // Stored as 1 or 0. Until this is called, parse stays null and the key is left out.
        this.parse = parse ? 1 : 0;
    }

    public String format() {
        return toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
